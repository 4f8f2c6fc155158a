/*
 * Video category with an id and a name read from the annotated JSON keys; both default to empty
 * strings.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoType(
    @SerializedName("videoTypeID")
    var videoTypeId: String = "",

    @SerializedName("videoTypeName")
    var videoTypeName: String = "",
): Serializable
