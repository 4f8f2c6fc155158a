/*
 * Holds one product's master settings as decoded by Gson, with each field filled from the JSON key
 * named in its @SerializedName annotation.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.google.gson.annotations.SerializedName

data class MasterProductSetting(
    @SerializedName("name") val name: String,
    @SerializedName("aCode") val aCode: String?,
    @SerializedName("appVer") val appVer: String,
    @SerializedName("devVer") val drvVer: String?,
    @SerializedName("locale") val locale: String,
    @SerializedName("unCode") val unCode: String,
    @SerializedName("modelType") val modelType: String,
    @SerializedName("expireDate") val expireDate: String,
    @SerializedName("tackleCode") val tackleCode: String,
    @SerializedName("appSourceUrl") val appSourceUrl: String,
    @SerializedName("drvSourceUrl") val drvSourceUrl: String?,
    @SerializedName("formatVersion") val formatVersion: Int,
    @SerializedName("firmwareVersion") val firmwareVersion: String?,
    @SerializedName("lineFormatVersion") val lineFormatVersion: Int?,
    @SerializedName("brakeFormatVersion") val brakeFormatVersion: Int?,
    @SerializedName("deviceFormatVersion") val deviceFormatVersion: Int?,
    val fwVersionUpDescription: String
)
