/*
 * Models one video as Gson parses it from JSON, with @SerializedName mapping server keys onto
 * property names. Only videoDateString interprets a field, turning the raw videoDate text into a
 * formatted date.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

data class Video(
    @SerializedName("videoID")
    var videoId: String,
    @SerializedName("videoTitle")
    var videoTitle: String,
    @SerializedName("videoDescription")
    var videoDescription: String,
    @SerializedName("videoURL")
    var videoUrl: String,
    @SerializedName("videoDateTimestamp")
    var videoDateTimestamp: String,
    @SerializedName("videoDate")
    var videoDate: String,
    @SerializedName("videoThumbnail")
    var videoThumbnail: String,
    @SerializedName("videoTime")
    var videoTime: String,
    @SerializedName("newFlg")
    var newFlag: String,
    @SerializedName("favoriteStatus")
    var favoriteStatus: Int,
    @SerializedName("favoriteCount")
    var favoriteCount: Int,
    @SerializedName("media_gather_flg")
    var mediaGatherFlag: String
) : Serializable {
    // Reformats videoDate (as sent by the server) into the given pattern
    fun videoDateString(pattern: String): String {
        // videoDate must match this pattern exactly, where the kk hour field runs from 1 to 24;
        // any other shape makes parse throw DateTimeParseException.
        val accessor: TemporalAccessor = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss").parse(videoDate)
        return accessor.let { DateTimeFormatter.ofPattern(pattern).format(it) }
    }
}
