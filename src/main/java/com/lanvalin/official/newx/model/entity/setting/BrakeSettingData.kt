package com.lanvalin.official.newx.model.entity.setting

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** A wrapper for the info of a brake setting slot */
data class BrakeSettingData(
    /** The numeric ID of this slot */
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String
) : Serializable
