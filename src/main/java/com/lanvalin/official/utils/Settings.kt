/*
 * Persists app state in the Context's default SharedPreferences and reads it back under fixed
 * string keys held in the companion object. Many getters copy one stored value into a single
 * shared Settings instance and return that instance, so a caller should read only the field that
 * getter just loaded. getBrakeModeName fills its field from a fixed table instead of storage, and
 * the remaining getters return the stored value itself. Record lists and the URL configuration are
 * stored as Gson JSON, while reel NFC tag sections are stored as JSON text by setReelNfcTag or
 * setReelNfcTag2 and read back unparsed by the matching getters.
 */
package com.lanvalin.official.utils

import android.content.Context
import android.preference.PreferenceManager
import com.lanvalin.official.entity.Record
import com.lanvalin.official.webapi.UrlsConfigEntity
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag2
import kotlin.jvm.JvmStatic

/**
 * Only the companion object can construct this, so every getter whose return type is Settings
 * hands back the same object held in instance.
 */
class Settings private constructor() {
    /**
     * Each field holds the value last loaded by its matching getter, not a live view of storage;
     * setters write only to preferences and never touch these fields, so call the getter again
     * after writing.
     */
    var uuid: String = ""
    var tutorial: Boolean = false
    /**
     * Stays as the initial empty list until getHistory runs; getHistory replaces the whole list
     * rather than adding to it.
     */
    var history: List<Record> = listOf()
    var favorite: List<Record> = listOf()
    var settingsChanged: Boolean = false
    var favoriteChanged: Boolean = false
    /**
     * The fields from here through reelLineInputHistoryData hold JSON text as written by the NFC
     * tag methods and stay as text; nothing here parses them.
     */
    var reelShippingData: String = ""
    var reelSoftVerData: String = ""
    var reelModuleData: String = ""
    var reelRegistName: String = ""
    var reelLogData: String = ""
    var reelTemporaryData: String = ""
    var reelSettingData: String = ""
    var reelRepairHistoryData: String = ""
    var reelLineInputHistoryData: String = ""
    /**
     * The fields from here through reelModelConfig are loaded as plain strings with a default of
     * "", which is also what they hold when nothing was stored.
     */
    var reelAppConfig: String = ""
    var reelTutorialConfig: String = ""
    var reelTutorialVersion: String = ""
    var reelLineConfig: String = ""
    var reelModelConfig: String = ""
    var reelName: String = ""
    /**
     * Filled by getBrakeModeName from BRAKE_MODE_NAME, never from preferences.
     */
    var brakeModeName:String = ""
    /**
     * Stored and read as the text "true" or "false" rather than a Boolean, so compare it as a
     * string.
     */
    var isNewXFirstLaunch:String = ""

    /**
     * Each key string names where a value sits in the preferences file, so renaming one leaves
     * anything already saved under the old name unread.
     */
    companion object {
        private const val KEY_UUID = "com.lanvalin.official.UUID"
        private const val TUTORIAL = "com.lanvalin.official.TUTORIAL"
        private const val HISTORY = "com.lanvalin.official.HISTORY"
        private const val FAVORITE = "com.lanvalin.official.FAVORITE"
        private const val SETTINGS_CHANGED = "com.lanvalin.official.SETTINGS_CHANGED"
        private const val FAVORITE_CHANGED = "com.lanvalin.official.FAVORITE_CHANGED"
        private const val URLS_CONFIG_ENTITY = "com.lanvalin.official.URLS_CONFIG"
        private const val REGISTERED = "com.lanvalin.official.REGISTERED"
        private const val SHOWED_SENSOR_ALERT_TYPE80 = "com.lanvalin.official.SHOWED_SENSOR_ALERT_TYPE80"
        private const val SHOWED_SENSOR_ALERT_TYPE100 = "com.lanvalin.official.SHOWED_SENSOR_ALERT_TYPE100"
        private const val REEL_SHIPPING_DATA = "com.lanvalin.official.REEL_SHIPPING_DATA"
        private const val REEL_SOFT_VER_DATA = "com.lanvalin.official.REEL_SOFT_VER_DATA"
        private const val REEL_MODULE_DATA = "com.lanvalin.official.REEL_MODULE_DATA"
        private const val REEL_REGIST_NAME = "com.lanvalin.official.REEL_REGIST_NAME"
        private const val REEL_LOG_DATA = "com.lanvalin.official.REEL_LOG_DATA"
        private const val REEL_TEMPORARY_DATA = "com.lanvalin.official.REEL_TEMPORARY_DATA"
        private const val REEL_SETTING_DATA = "com.lanvalin.official.REEL_SETTING_DATA"
        private const val REEL_REPAIR_HISTORY_DATA = "com.lanvalin.official.REEL_REPAIR_HISTORY_DATA"
        private const val REEL_LINE_INPUT_HISTORY_DATA = "com.lanvalin.official.REEL_LINE_INPUT_HISTORY_DATA"
        private const val REEL_APP_CONFIG = "com.lanvalin.official.REEL_APP_CONFIG"
        private const val REEL_TUTORIAL_CONFIG = "com.lanvalin.official.REEL_TUTORIAL_CONFIG"
        private const val REEL_TUTORIAL_VERSION = "com.lanvalin.official.REEL_TUTORIAL_VERSION"
        private const val REEL_LINE_CONFIG = "com.lanvalin.official.REEL_LINE_CONFIG"
        private const val REEL_MODEL_CONFIG = "com.lanvalin.official.REEL_MODEL_CONFIG"
        private const val REEL_NAME = "com.lanvalin.official.REEL_NAME"
        /**
         * Unlike the other keys this one has no package prefix and is matched exactly as
         * "isFirstLaunch" in the shared default preferences file.
         */
        private const val IS_NEWX_FIRST_LAUNCH = "isFirstLaunch"
        private const val MREEL_IS_PRESENT_LIVE_LOGIN_FLAG = "com.lanvalin.official.MREEL_IS_PRESENT_LIVE_LOGIN_FLAG"
        private const val CONNECTING_SYSTEM_OFFLINE_CHECKED = "com.lanvalin.official.CONNECTING_SYSTEM_OFFLINE_CHECKED"
        private const val MREEL_FISHING_CATCH_CONGRATULATIONS_CHECKED_VERSION = "com.lanvalin.official.MREEL_FISHING_CATCH_CONGRATULATIONS_CHECKED_VERSION"
        private const val MREEL_LOGIN_FLAG = "com.lanvalin.official.MREEL_LOGIN_FLAG"
        private const val LANVALIN_COGNITO_ID = "com.lanvalin.official.LANVALIN_COGNITO_ID"
        private const val LANVALIN_MENU_ACCOUNT_NAME = "com.lanvalin.official.LANVALIN_MENU_ACCOUNT_NAME"
        private const val LANVALIN_SIGN_IN_EMAIL = "com.lanvalin.official.LANVALIN_SIGN_IN_EMAIL"
        private const val LANVALIN_SIGN_IN_PASSWORD = "com.lanvalin.official.LANVALIN_SIGN_IN_PASSWORD"

        /**
         * Maps brake mode numbers 1 to 6 to display names; any other number has no entry.
         */
        private val BRAKE_MODE_NAME: Map<Int, String> = mapOf(
            1 to "スタンダード",
            2 to "PE/BRAID",
            3 to "ロングキャスト",
            4 to "MAXブレーキ",
            5 to "PEロングキャスト",
            6 to "ビッグベイト"
        )
        /**
         * The single object that every Settings-returning getter fills and returns; it is created
         * once along with the companion object.
         */
        private val instance: Settings = Settings()
        /**
         * With nothing stored, the default "" is returned, so the !! does not fail for a missing
         * key.
         */
        fun getUuid(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.uuid = preferences.getString(KEY_UUID, "")!!
            return instance
        }

        /**
         * commit writes synchronously on the calling thread; its Boolean result is ignored.
         */
        fun setUuid(context: Context, uuid: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(KEY_UUID, uuid).commit()
        }

        /**
         * Returns an instance whose tutorial field is false when the key has never been written.
         */
        fun getTutorial(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.tutorial = preferences.getBoolean(TUTORIAL, false)
            return instance
        }

        fun setTutorial(context: Context, tutorial: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(TUTORIAL, tutorial).commit()
        }

        /**
         * Decodes the JSON array stored under HISTORY into a list of Record. When the key is
         * missing the default "[]" gives an empty list; text Gson cannot parse throws, and nothing
         * here catches it, so the exception reaches the caller.
         */
        fun getHistory(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val array = Gson().fromJson(preferences.getString(HISTORY, "[]"), Array<Record>::class.java)
            instance.history = array.toList()
            return instance
        }

        /**
         * Replaces the whole stored history with the given list as one JSON array; an empty list
         * stores "[]", which reads back as an empty list.
         */
        fun setHistory(context: Context, history: List<Record>) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val string = Gson().toJson(history)
            preferences.edit().putString(HISTORY, string).commit()
        }

        /**
         * Decodes favorites the same way as getHistory; a missing key gives an empty list.
         */
        fun getFavorite(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val array = Gson().fromJson(preferences.getString(FAVORITE, "[]"), Array<Record>::class.java)
            instance.favorite = array.toList()
            return instance
        }

        /**
         * Replaces the stored favorites with the given list serialized as one JSON array.
         */
        fun setFavorite(context: Context, favorite: List<Record>) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val string = Gson().toJson(favorite)
            preferences.edit().putString(FAVORITE, string).commit()
        }

        /**
         * Defaults to false; once it has been set to true, only setSettingsChanged can turn it off
         * again.
         */
        fun getSettingsChanged(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.settingsChanged = preferences.getBoolean(SETTINGS_CHANGED, false)
            return instance
        }

        /**
         * Written with commit, so a getSettingsChanged call right after this sees the new value.
         */
        fun setSettingsChanged(context: Context, changed: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(SETTINGS_CHANGED, changed).commit()
        }

        /**
         * Defaults to false when never written; setFavoriteChanged is the only way to change it.
         */
        fun getFavoriteChanged(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.favoriteChanged = preferences.getBoolean(FAVORITE_CHANGED, false)
            return instance
        }

        fun setFavoriteChanged(context: Context, changed: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(FAVORITE_CHANGED, changed).commit()
        }

        /**
         * JvmStatic lets Java code call this as a static method on Settings.
         */
        @JvmStatic
        fun getUrlsConfigEntity(context: Context):UrlsConfigEntity? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key yields "", and Gson returns null for empty input, so an unset
            // configuration comes back as null.
            val json = preferences.getString(URLS_CONFIG_ENTITY, "")
            // Malformed JSON throws inside runCatching and onFailure turns that into null; on
            // success the return inside the lambda leaves the whole function.
            runCatching {
                val gson = Gson()
                return gson.fromJson(json,UrlsConfigEntity::class.java)
            }.onFailure {
                return null
            }
            // Reached only if neither of the returns above runs.
            return null
        }

        /**
         * Serializes with the declared type UrlsConfigEntity, the same class getUrlsConfigEntity
         * decodes into.
         */
        fun setUrlsConfigEntity(context: Context, urlsConfig: UrlsConfigEntity) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json = gson.toJson(urlsConfig, UrlsConfigEntity::class.java)
            preferences.edit().putString(URLS_CONFIG_ENTITY, json).commit()
        }

        /**
         * Returns the Boolean directly rather than going through the shared instance; false when
         * unset.
         */
        fun getRegistered(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getBoolean(REGISTERED, false)
        }

        fun setRegistered(context: Context, registered: Boolean) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // following getRegistered already sees the new value.
            prefs.edit().putBoolean(REGISTERED, registered).apply()
        }

        /**
         * The TYPE80 and TYPE100 flags are separate keys and each stays false until its own setter
         * runs.
         */
        fun getShowedSensorAlertType80(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getBoolean(SHOWED_SENSOR_ALERT_TYPE80, false)
        }

        fun setShowedSensorAlertType80(context: Context, showedSensorAlert: Boolean) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putBoolean(SHOWED_SENSOR_ALERT_TYPE80, showedSensorAlert).apply()
        }

        /**
         * Independent of the TYPE80 flag; false until setShowedSensorAlertType100 stores true.
         */
        fun getShowedSensorAlertType100(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getBoolean(SHOWED_SENSOR_ALERT_TYPE100, false)
        }

        fun setShowedSensorAlertType100(context: Context, showedSensorAlert: Boolean) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putBoolean(SHOWED_SENSOR_ALERT_TYPE100, showedSensorAlert).apply()
        }

        /**
         * The reel getters below follow one pattern: load the string under their key, default "",
         * into their field on the shared instance and return it.
         */
        fun getReelShippingData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelShippingData = preferences.getString(REEL_SHIPPING_DATA, "")!!
            return instance
        }

        /**
         * Any string is stored as given; the NFC tag methods call this with JSON text.
         */
        fun setReelShippingData(context: Context, reelShippingData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_SHIPPING_DATA, reelShippingData).commit()
        }

        fun getReelSoftVerData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelSoftVerData = preferences.getString(REEL_SOFT_VER_DATA, "")!!
            return instance
        }

        fun setReelSoftVerData(context: Context, reelSoftVerData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_SOFT_VER_DATA, reelSoftVerData).commit()
        }

        fun getReelModuleData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelModuleData = preferences.getString(REEL_MODULE_DATA, "")!!
            return instance
        }

        fun setReelModuleData(context: Context, reelModuleData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_MODULE_DATA, reelModuleData).commit()
        }

        fun getReelRegistName(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelRegistName = preferences.getString(REEL_REGIST_NAME, "")!!
            return instance
        }

        fun setReelRegistName(context: Context, reelRegistName: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_REGIST_NAME, reelRegistName).commit()
        }

        fun getReelLogData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelLogData = preferences.getString(REEL_LOG_DATA, "")!!
            return instance
        }

        fun setReelLogData(context: Context, reelLogData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_LOG_DATA, reelLogData).commit()
        }

        fun getReelTemporaryData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelTemporaryData = preferences.getString(REEL_TEMPORARY_DATA, "")!!
            return instance
        }

        fun setReelTemporaryData(context: Context, reelTemporaryData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_TEMPORARY_DATA, reelTemporaryData).commit()
        }

        fun getReelSettingData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelSettingData = preferences.getString(REEL_SETTING_DATA, "")!!
            return instance
        }

        fun setReelSettingData(context: Context, reelSettingData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_SETTING_DATA, reelSettingData).commit()
        }

        fun getReelRepairHistoryData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelRepairHistoryData = preferences.getString(REEL_REPAIR_HISTORY_DATA, "")!!
            return instance
        }

        fun setReelRepairHistoryData(context: Context, reelRepairHistoryData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_REPAIR_HISTORY_DATA, reelRepairHistoryData).commit()
        }

        fun getReelLineInputHistoryData(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelLineInputHistoryData = preferences.getString(REEL_LINE_INPUT_HISTORY_DATA, "")!!
            return instance
        }

        fun setReelLineInputHistoryData(context: Context, reelLineInputHistoryData: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_LINE_INPUT_HISTORY_DATA, reelLineInputHistoryData).commit()
        }

        /**
         * The configuration keys from here through REEL_MODEL_CONFIG are not written by the NFC
         * tag methods, so saving a tag leaves them unchanged.
         */
        fun getReelAppConfig(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelAppConfig = preferences.getString(REEL_APP_CONFIG, "")!!
            return instance
        }

        fun setReelAppConfig(context: Context, reelAppConfig: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_APP_CONFIG, reelAppConfig).commit()
        }

        fun getReelTutorialConfig(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelTutorialConfig = preferences.getString(REEL_TUTORIAL_CONFIG, "")!!
            return instance
        }

        fun setReelTutorialConfig(context: Context, reelTutorialConfig: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_TUTORIAL_CONFIG, reelTutorialConfig).commit()
        }

        fun getReelTutorialVersion(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelTutorialVersion = preferences.getString(REEL_TUTORIAL_VERSION, "")!!
            return instance
        }

        fun setReelTutorialVersion(context: Context, reelTutorialVersion: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_TUTORIAL_VERSION, reelTutorialVersion).commit()
        }

        fun getReelLineConfig(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelLineConfig = preferences.getString(REEL_LINE_CONFIG, "")!!
            return instance
        }

        fun setReelLineConfig(context: Context, reelLineConfig: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_LINE_CONFIG, reelLineConfig).commit()
        }

        fun getReelModelConfig(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelModelConfig = preferences.getString(REEL_MODEL_CONFIG, "")!!
            return instance
        }

        fun setReelModelConfig(context: Context, reelModelConfig: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_MODEL_CONFIG, reelModelConfig).commit()
        }

        fun getReelName(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.reelName = preferences.getString(REEL_NAME, "")!!
            return instance
        }

        fun setReelName(context: Context, reelName: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(REEL_NAME, reelName).commit()
        }

        /**
         * A device that never called setIsNewXFirstLaunch reads the default "false"; after that
         * call it reads "true".
         */
        fun getIsNewXFirstLaunch(context: Context): Settings {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            instance.isNewXFirstLaunch = preferences.getString(IS_NEWX_FIRST_LAUNCH, "false")!!
            return instance
        }

        /**
         * Takes no value and can only store "true"; nothing here sets it back to "false".
         */
        fun setIsNewXFirstLaunch(context: Context) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(IS_NEWX_FIRST_LAUNCH, "true").commit()
        }

        /**
         * false when the key has never been written.
         */
        fun getMReelIsPresentLiveLoginFlag(context: Context): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getBoolean(MREEL_IS_PRESENT_LIVE_LOGIN_FLAG, false)
        }

        fun setMReelIsPresentLiveLoginFlag(context: Context, isLogin: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(MREEL_IS_PRESENT_LIVE_LOGIN_FLAG, isLogin).commit()
        }

        /**
         * Needs no Context: looks the number up in BRAKE_MODE_NAME and stores the result on the
         * shared instance, so 2 gives "PE/BRAID" while 0 or 7 gives "".
         */
        fun getBrakeModeName(brakeMode:Int): Settings {
            instance.brakeModeName = BRAKE_MODE_NAME[brakeMode]?: ""
            return instance
        }

        /**
         * Saves all nine sections of a tag by serializing each section's params and passing the
         * JSON to the matching setter. Each setter commits on its own, so if one step throws, the
         * sections before it are already saved while later keys keep their older values.
         */
        fun setReelNfcTag(context: Context, tag: ReelNfcTag) {
            // Uses the Gson from Utils.getUIntGson rather than a plain Gson for every section.
            val gson = Utils.getUIntGson()
            setReelShippingData(context, gson.toJson(tag.shippingData.params))
            setReelSoftVerData(context, gson.toJson(tag.softverData.params))
            setReelModuleData(context, gson.toJson(tag.moduleData.params))
            setReelRegistName(context, gson.toJson(tag.registName.params))
            setReelLogData(context, gson.toJson(tag.logData.params))
            setReelTemporaryData(context, gson.toJson(tag.temporaryData.params))
            setReelSettingData(context, gson.toJson(tag.settingData.params))
            setReelRepairHistoryData(context, gson.toJson(tag.repairHistoryData.params))
            setReelLineInputHistoryData(context, gson.toJson(tag.lineInputHistoryData.params))
        }

        /**
         * Writes the same nine keys as setReelNfcTag, so the reel getters return whichever tag
         * type was saved most recently.
         */
        fun setReelNfcTag2(context: Context, tag: ReelNfcTag2) {
            val gson = Utils.getUIntGson()
            setReelShippingData(context, gson.toJson(tag.shippingData.params))
            setReelSoftVerData(context, gson.toJson(tag.softverData.params))
            setReelModuleData(context, gson.toJson(tag.moduleData.params))
            setReelRegistName(context, gson.toJson(tag.registName.params))
            setReelLogData(context, gson.toJson(tag.logData.params))
            setReelTemporaryData(context, gson.toJson(tag.temporaryData.params))
            setReelSettingData(context, gson.toJson(tag.settingData.params))
            setReelRepairHistoryData(context, gson.toJson(tag.repairHistoryData.params))
            setReelLineInputHistoryData(context, gson.toJson(tag.lineInputHistoryData.params))
        }

        /**
         * false when unset; the setter below uses apply.
         */
        fun getConnectingSystemOfflineChecked(context: Context): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getBoolean(CONNECTING_SYSTEM_OFFLINE_CHECKED, false)
        }

        fun setConnectingSystemOfflineChecked(context: Context, checked: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(CONNECTING_SYSTEM_OFFLINE_CHECKED, checked).apply()
        }

        /**
         * Returns null, not "", when no version has been recorded.
         */
        fun getFishingCatchCongratulationsCheckedVersion(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(MREEL_FISHING_CATCH_CONGRATULATIONS_CHECKED_VERSION, null)
        }

        /**
         * Passing null to putString removes the key, after which the getter returns null again.
         */
        fun setFishingCatchCongratulationsCheckedVersion(context: Context, version: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(MREEL_FISHING_CATCH_CONGRATULATIONS_CHECKED_VERSION, version).apply()
        }

        fun getLoginFlag(context: Context): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getBoolean(MREEL_LOGIN_FLAG, false)
        }

        /**
         * Written with apply, so getLoginFlag sees the new value right away.
         */
        fun setLoginFlag(context: Context, loginFlag: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean(MREEL_LOGIN_FLAG, loginFlag).apply()
        }

        /**
         * null when unset.
         */
        fun getLanvalinCognitoId(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(LANVALIN_COGNITO_ID, null)
        }

        /**
         * A null id removes the stored entry.
         */
        fun setLanvalinCognitoId(context: Context, cognitoId: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(LANVALIN_COGNITO_ID, cognitoId).apply()
        }

        /**
         * Uses localId itself as the key in the same preferences file as all other settings, so an
         * id equal to one of the key constants would read that setting. A missing mapping gives ""
         * rather than null.
         */
        fun getLocalToCloudIDMapping(context: Context, localId: String): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(localId, "")
        }

        /**
         * Written with commit, so the mapping is on disk when this returns.
         */
        fun setLocalToCloudIDMapping(context: Context, localId: String, cloudId: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(localId, cloudId).commit()
        }

        /**
         * null until setLocalMenuAccountName has stored a name.
         */
        fun getLocalMenuAccountName(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(LANVALIN_MENU_ACCOUNT_NAME, null)
        }

        fun setLocalMenuAccountName(context: Context, name: String?) {
            // A null name returns early and leaves any stored name in place instead of removing
            // it.
            name ?: return
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(LANVALIN_MENU_ACCOUNT_NAME, name).apply()
        }

        /**
         * null when no email has been stored.
         */
        fun getAuthSignInEmail(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(LANVALIN_SIGN_IN_EMAIL, null)
        }

        /**
         * A null email removes the stored entry.
         */
        fun setAuthSignInEmail(context: Context, email: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(LANVALIN_SIGN_IN_EMAIL, email).apply()
        }

        /**
         * Returns the stored text as is, or null when unset.
         */
        fun getAuthSignInPassword(context: Context): String? {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(LANVALIN_SIGN_IN_PASSWORD, null)
        }

        /**
         * A null password removes the stored entry.
         */
        fun setAuthSignInPassword(context: Context, password: String?) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putString(LANVALIN_SIGN_IN_PASSWORD, password).apply()
        }

        /**
         * Removes both sign-in entries so getAuthSignInEmail and getAuthSignInPassword return null
         * afterwards; all other keys are left as they are.
         */
        fun resetAuthSignInInfo(context: Context) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.remove(LANVALIN_SIGN_IN_EMAIL).apply()
            editor.remove(LANVALIN_SIGN_IN_PASSWORD).apply()
        }
    }
}
