/*
 * Stores per-user and per-tackle settings in private SharedPreferences, with one preferences file
 * per setting, named by the companion constants. Inside each file the key is the user id or tackle
 * id, so each user or tackle keeps its own value. Badge lists are saved as a Gson JSON array
 * string and read back as a List<String>. The three switches are plain booleans, and each getter
 * reads the same file its setter writes.
 */
package com.lanvalin.official.newx

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NewXLocalStorage(private val context: Context) {

    fun getAcquiredBadgeList(cognitoId: String): List<String> {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_ACQUIRED_BADGE_LIST,
            Context.MODE_PRIVATE
        )
        // A user with no saved entry gets "[]", which parses to an empty list rather than null.
        val json = pref.getString(cognitoId, "[]")
        // The anonymous TypeToken subclass keeps the List<String> type argument at runtime, so
        // Gson knows the element type.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }
    fun saveAcquiredBadgeList(cognitoId: String, acquiredBadgeList: List<String>) {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_ACQUIRED_BADGE_LIST,
            Context.MODE_PRIVATE
        )
        val json = Gson().toJson(acquiredBadgeList)
        // The whole stored list for this id is replaced. apply() updates the in-memory values at
        // once and writes to disk in the background, so an immediate read already returns the new
        // list.
        pref.edit().putString(cognitoId, json).apply()
    }

    fun getNewXSettingBrakeModeNotice(tackleID: String): Boolean {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_BRAKE_MODE_NOTICE,
            Context.MODE_PRIVATE
        )
        // Defaults to true, so the notice is on for a tackle whose value was never set.
        return pref.getBoolean(tackleID, true)
    }
    fun setNewXSettingBrakeModeNotice(tackleID: String, brakeModeNotice: Boolean) {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_BRAKE_MODE_NOTICE,
            Context.MODE_PRIVATE
        )
        pref.edit().putBoolean(tackleID, brakeModeNotice).apply()
    }

    fun getNewXSettingBrakeModeRelease(tackleID: String): Boolean {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_BRAKE_MODE_RELEASE,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(tackleID, true)
    }
    fun setNewXSettingBrakeModeRelease(tackleID: String, brakeModeRelease: Boolean) {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_BRAKE_MODE_RELEASE,
            Context.MODE_PRIVATE
        )
        pref.edit().putBoolean(tackleID, brakeModeRelease).apply()
    }

    fun getNewXSettingFlyingDistanceNotification(tackleID: String): Boolean {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_FLYING_DISTANCE_NOTIFICATION,
            Context.MODE_PRIVATE
        )
        return pref.getBoolean(tackleID, true)
    }
    fun setNewXSettingFlyingDistanceNotification(tackleID: String, flyingDistanceNotification: Boolean) {
        val pref = context.getSharedPreferences(
            NEWX_SETTING_FLYING_DISTANCE_NOTIFICATION,
            Context.MODE_PRIVATE
        )
        pref.edit().putBoolean(tackleID, flyingDistanceNotification).apply()
    }

    companion object {
        /**
         * Each constant names a separate preferences file, not a key. Renaming one makes the
         * values saved earlier unreachable, so reads fall back to their defaults.
         */
        private const val NEWX_SETTING_ACQUIRED_BADGE_LIST = "NEWX_SETTING_ACQUIRED_BADGE_LIST"
        private const val NEWX_SETTING_BRAKE_MODE_NOTICE = "NEWX_SETTING_BRAKE_MODE_NOTICE"
        private const val NEWX_SETTING_BRAKE_MODE_RELEASE = "NEWX_SETTING_BRAKE_MODE_RELEASE"
        private const val NEWX_SETTING_FLYING_DISTANCE_NOTIFICATION = "NEWX_SETTING_FLYING_DISTANCE_NOTIFICATION"
    }
}
