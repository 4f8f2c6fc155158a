/*
 * Immutable device-settings record whose fields Gson fills from the JSON keys given in each
 * @SerializedName; being Serializable, it can be passed whole.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MasterDeviceSetting(
    @SerializedName("autoSleep")
    val autoSleep: List<Int>,
    @SerializedName("alertSound")
    val alertSound: Boolean,
    @SerializedName("deviceSound")
    val deviceSound: Boolean,
    @SerializedName("notification")
    val notification: Boolean,
    @SerializedName("formatVersion")
    val formatVersion: Int,
) : Serializable
