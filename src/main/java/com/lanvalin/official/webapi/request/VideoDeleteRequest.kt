/*
 * Lists video IDs to delete, written by Gson as videoIDs.
 */
package com.lanvalin.official.webapi.request

import com.google.gson.annotations.SerializedName

data class VideoDeleteRequest (
    @SerializedName("videoIDs")
    var videoIds: List<String>
)
