/*
 * Keeps two MasterLineSetting values, IMZ100 and casting, as Gson JSON strings under separate keys
 * in a preferences DataStore reached through the application context. Each load flow decodes every
 * emission of the whole Preferences, so saving either entry also makes the other flow emit again.
 * Failed saves are only logged.
 */
package com.lanvalin.official.newx.model.entity.setting

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.lanvalin.official.utils.LanvalinApplication
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.Flow

class MasterLineSettingRepository {

    private val context: Context = LanvalinApplication.instance

    internal val IMZ100_KEY = stringPreferencesKey("IMZ100")

    /**
     * The flow gets this and reads IMZ100_KEY only while it is being collected, which always
     * happens after construction has finished.
     */
    val loadIMZ100: Flow<MasterLineSetting?> = Imz100Flow(context.dataStore.data, this)

    suspend fun saveIMZ100(masterLineSetting: MasterLineSetting) {
        try {
            val gson = Gson()
            val jsonString = gson.toJson(masterLineSetting)
            Logger.d("saveIMZ100 JSONString:$jsonString")
            // Inside edit only this key is replaced, and other entries stay as they were. The
            // catch below logs any serialization or write failure, and the caller sees no error.
            context.dataStore.edit { preferences ->
                preferences[IMZ100_KEY] = jsonString
                Logger.d("JSON saveIMZ100 success")
            }
        } catch(e: Exception) {
            e.message?.let { Logger.e("JSON saveIMZ100 Exception$it") }
        }
    }

    internal val CASTING_KEY = stringPreferencesKey("CASTING")
    val loadCasting: Flow<MasterLineSetting?> = CastingFlow(context.dataStore.data, this)

    suspend fun saveCasting(masterLineSetting: MasterLineSetting) {
        try {
            val gson = Gson()
            val jsonString = gson.toJson(masterLineSetting)
            Logger.d("saveCasting JSONString:$jsonString")
            context.dataStore.edit { preferences ->
                preferences[CASTING_KEY] = jsonString
                Logger.d("JSON saveCasting success")
            }
        } catch (e: Exception) {
            e.message?.let { Logger.e("JSON saveCasting Exception$it") }
        }
    }
}
