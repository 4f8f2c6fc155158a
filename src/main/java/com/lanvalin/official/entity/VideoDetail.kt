/*
 * Holds one video's detail as JSON-mapped fields, including lists of related places, products,
 * types, channels, genres, tags and related video digests, and supports Java serialization. Its
 * one method reformats the videoDate string from a fixed input layout into a pattern the caller
 * chooses.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.format.DateTimeFormatter

data class VideoDetail(
    @SerializedName("videoID")
    var videoId: String,
    @SerializedName("youtubeID")
    var youtubeId: String,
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
    @SerializedName("favoriteStatus")
    var favoriteStatus: Int,
    @SerializedName("favoriteCount")
    var favoriteCount: Int,
    @SerializedName("places")
    var places: List<Place>,
    @SerializedName("products")
    var products: List<Product>,
    @SerializedName("videoTypes")
    var videoTypes: List<VideoType>,
    @SerializedName("channel")
    var channel: List<Channel>,
    @SerializedName("genres")
    var genres: List<Genre>,
    @SerializedName("tags")
    var tags: List<Tag>,
    @SerializedName("relations")
    var relations: List<VideoDigest>,
    @SerializedName("media_gather_flg")
    var mediaGatherFlag: String
) : Serializable {
    fun videoDateString(pattern: String): String {
        // Parsing throws DateTimeParseException when videoDate does not match this layout, for
        // example if seconds are missing.
        val date = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss").parse(videoDate)
        // Only fields parsed above can be printed, so "yyyy/MM/dd" turns "2021-03-05 10:00:00"
        // into "2021/03/05".
        return DateTimeFormatter.ofPattern(pattern).format(date)
    }
}
