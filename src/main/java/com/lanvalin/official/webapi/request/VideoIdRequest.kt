/*
 * Carries one video ID, written by Gson under the key videoID.
 */
package com.lanvalin.official.webapi.request

import com.google.gson.annotations.SerializedName

data class VideoIdRequest (
    @SerializedName("videoID")
    var videoId: String,
)
