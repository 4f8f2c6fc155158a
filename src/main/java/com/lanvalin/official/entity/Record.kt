/*
 * Holds one record read through Gson: a URL, title, image and date lists, and a history timestamp.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Images come from the JSON key "text-996". Every field has a default, so absent keys stay empty
 * or zero.
 */
data class Record(
    var url: String = "",
    var title: List<String> = listOf<String>(),

    @SerializedName("text-996")
    var images: List<String> = listOf<String>(),
    var date: List<String> = listOf<String>(),
    var historyTimestamp: Long = 0
) : Serializable
