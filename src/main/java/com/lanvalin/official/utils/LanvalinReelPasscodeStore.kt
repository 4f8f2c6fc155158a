/*
 * Looks up the passcode bytes for a reel in the JSON model config kept in Settings. Each fetch
 * parses the config, finds the first entry matching the trimmed model name and un code, and
 * converts that entry's a_code with str2data. The overloads differ only in how the un code is
 * built. A missing entry is rethrown as the SDK's NoSuchPasscodeException.
 */
package com.lanvalin.official.utils

import android.content.Context

import com.google.gson.Gson

import java.util.NoSuchElementException

import jp.co.garrolia.sdk.ereel.NoSuchPasscodeException
import jp.co.garrolia.sdk.ereel.ReelPasscodeStore
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2
import jp.co.garrolia.sdk.ereel.str2data

class LanvalinReelPasscodeStore(private val gson: Gson) : ReelPasscodeStore {

    override fun fetch(context: Context, shippingData: ShippingDataParams): ByteArray {
        // The config is read and parsed again on every call; nothing is cached between calls.
        val reelModelConfigEntity: ReelModelConfigEntity = gson.fromJson(
            Settings.getReelModelConfig(context).reelModelConfig,
            ReelModelConfigEntity::class.java
        )
        val modelName = shippingData.modelName.trim()
        val unCode = shippingData.counterType.trim()

        // Only the NoSuchElementException from first() is translated, and its message is carried
        // over. JSON parse errors and null config fields propagate unchanged.
        val aCode = try {
            reelModelConfigEntity.model_data.first {
                modelName == it.model_attribute.model_code && unCode == it.model_attribute.un_code
            }.model_attribute.a_code
        } catch (e: NoSuchElementException) {
            throw NoSuchPasscodeException(e.message)
        }
        // If several entries match, the a_code of the earliest one is used.
        return aCode.str2data()
    }

    /**
     * Same as above, except un_code is serialNo0, serialNo1 and serialNo2 trimmed and
     * concatenated, as in LanvalinReelDataMapStore.
     */
    override fun fetch(context: Context, shippingData: ShippingDataParams2): ByteArray {
        val reelModelConfigEntity: ReelModelConfigEntity = gson.fromJson(
            Settings.getReelModelConfig(context).reelModelConfig,
            ReelModelConfigEntity::class.java
        )
        val modelName = shippingData.modelName.trim()
        // Each part is trimmed before joining, so padding inside a serial field never enters the
        // key.
        val unCode =
            shippingData.serialNo0.trim() + shippingData.serialNo1.trim() + shippingData.serialNo2.trim()

        val aCode = try {
            reelModelConfigEntity.model_data.first {
                modelName == it.model_attribute.model_code && unCode == it.model_attribute.un_code
            }.model_attribute.a_code
        } catch (e: NoSuchElementException) {
            throw NoSuchPasscodeException(e.message)
        }
        return aCode.str2data()
    }
}
