/*
 * Pairs a header and a data object under the JSON keys "header" and "data". Neither has a default.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RelatedDataSet(
    @SerializedName("header")
    var header: RelatedDataSetHeader,

    @SerializedName("data")
    var data: RelatedDataSetData
) : Serializable
