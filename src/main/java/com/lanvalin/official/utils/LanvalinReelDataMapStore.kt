/*
 * Picks the reel data map class the SDK should use for a reel, working from the reel's NFC common
 * data. Both fetch overloads follow the same path. They take the firmware version from the tag and
 * find the matching model in the JSON model config kept in Settings. They then compare the
 * firmware with that entry's fw_dependency and build the class named by the chosen alignment
 * suffix through reflection. They differ only in the default map used when no software version is
 * present and in how the un_code key is built.
 */
package com.lanvalin.official.utils

import android.content.Context

import com.google.gson.Gson

import jp.co.garrolia.sdk.ereel.ReelDataMap
import jp.co.garrolia.sdk.ereel.ReelDataMap2
import jp.co.garrolia.sdk.ereel.ReelDataMapStore
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER200
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER500BLE
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon2

class LanvalinReelDataMapStore(private val gson: Gson) : ReelDataMapStore {

    override fun fetch(context: Context, commonData: ReelNfcCommon?): ReelDataMap {
        val fwVersion = ComparableVersion(
            commonData?.softverData?.params?.softVersion?.trim() ?: return ReelDataMapER200()
        )

        val reelModelConfigEntity: ReelModelConfigEntity = gson.fromJson(
            Settings.getReelModelConfig(context).reelModelConfig,
            ReelModelConfigEntity::class.java
        )

        // shippingData is asserted non-null here and throws NullPointerException when absent.
        val modelName = commonData.shippingData!!.params.modelName.trim()
        val unCode = commonData.shippingData!!.params.counterType.trim()

        // The first entry matching both model code and un code wins. When none matches,
        // NoSuchElementException propagates to the caller uncaught.
        val suitableReelModelData = reelModelConfigEntity.model_data.first {
            modelName == it.model_attribute.model_code && unCode == it.model_attribute.un_code
        }
        // Firmware at or above the entry's fw_dependency selects map_attribute.app_alignment;
        // older firmware falls back to model_attribute.mf_code.
        val alignment =
            when (fwVersion >= ComparableVersion(suitableReelModelData.map_attribute.fw_dependency)) {
                true -> suitableReelModelData.map_attribute.app_alignment
                false -> suitableReelModelData.model_attribute.mf_code
            }

        // The alignment is appended to a fixed class-name prefix, so an alignment of "ER200" loads
        // ReelDataMapER200. An unknown suffix throws ClassNotFoundException, and the class needs a
        // public no-argument constructor.
        return Class.forName("jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMap$alignment")
            .newInstance() as ReelDataMap
    }

    override fun fetch(context: Context, commonData: ReelNfcCommon2?): ReelDataMap2 {
        val fwVersion = ComparableVersion(
            commonData?.softverData?.params?.softVersion?.trim() ?: return ReelDataMapER500BLE()
        )

        val reelModelConfigEntity: ReelModelConfigEntity = gson.fromJson(
            Settings.getReelModelConfig(context).reelModelConfig,
            ReelModelConfigEntity::class.java
        )

        val modelName = commonData.shippingData!!.params.modelName.trim()
        // The key is the three serial fields, each trimmed, then joined. For example, " A", "B "
        // and "C" become "ABC".
        val unCode = commonData.shippingData!!.params.serialNo0.trim() +
                commonData.shippingData!!.params.serialNo1.trim() +
                commonData.shippingData!!.params.serialNo2.trim()

        val suitableReelModelData = reelModelConfigEntity.model_data.first {
            modelName == it.model_attribute.model_code && unCode == it.model_attribute.un_code
        }
        val alignment =
            when (fwVersion >= ComparableVersion(suitableReelModelData.map_attribute.fw_dependency)) {
                true -> suitableReelModelData.map_attribute.app_alignment
                false -> suitableReelModelData.model_attribute.mf_code
            }

        // The loaded class must implement ReelDataMap2, or the cast throws ClassCastException.
        return Class.forName("jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMap$alignment")
            .newInstance() as ReelDataMap2
    }
}
