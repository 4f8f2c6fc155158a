/*
 * Gson-mapped pattern with a version, an execution mode and an integer list. With no defaults, all
 * three are required by the constructor.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RelatedDataPattern(
    @SerializedName("version")
    var version: Int,

    @SerializedName("executionMode")
    var executionMode: Int,

    @SerializedName("data")
    var data: List<Int>

) : Serializable
