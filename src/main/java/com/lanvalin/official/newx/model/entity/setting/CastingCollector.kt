/*
 * Turns each Preferences snapshot into a MasterLineSetting by reading the JSON string stored under
 * the repository's casting key and parsing it with Gson. The result, which may be null, is passed
 * on to the wrapped downstream collector.
 */
package com.lanvalin.official.newx.model.entity.setting

import androidx.datastore.preferences.core.Preferences

import com.google.gson.Gson
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

class CastingCollector(
    private val collector: FlowCollector<MasterLineSetting?>,
    private val masterLineSettingRepository: MasterLineSettingRepository
) : FlowCollector<Preferences> {

    // Emits the stored setting, or null when it is missing or cannot be parsed
    override suspend fun emit(preferences: Preferences) {
        val entity = try {
            val jsonString = preferences[masterLineSettingRepository.CASTING_KEY]
            if (jsonString != null) {
                val gson = Gson()
                Logger.d("loadCasting JsonString:$jsonString")
                gson.fromJson(jsonString, MasterLineSetting::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.message?.let { Logger.e(it) }
            null
        }
        // The emit sits outside the try, so only lookup and parsing failures turn into null, while
        // an error thrown downstream still reaches the caller.
        collector.emit(entity)
    }
}
