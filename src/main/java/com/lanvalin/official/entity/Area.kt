/*
 * Gson model for one area that maps the JSON keys areaID and areaName; both default to empty
 * strings.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Area(
    @SerializedName("areaID")
    var areaId:String = "",
    @SerializedName("areaName")
    var areaName:String ="",
): Serializable
