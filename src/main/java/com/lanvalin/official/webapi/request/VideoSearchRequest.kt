/*
 * Holds search filters as optional string lists plus a required page; default Gson omits null
 * filters.
 */
package com.lanvalin.official.webapi.request

import com.google.gson.annotations.SerializedName

data class VideoSearchRequest (
    var genres: List<String>?,
    var channels: List<String>?,
    @SerializedName("videoTypes")
    var videoTypes: List<String>?,
    var tags: List<String>?,
    var page: String
)
