/*
 * Serializable record of one video's metadata whose properties map to the JSON keys named in
 * @SerializedName. videoDateString turns the stored videoDate text into any other date pattern the
 * caller passes in.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.format.DateTimeFormatter

data class VideoDigest(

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
    var videoTime: String

    ): Serializable{

            fun videoDateString(pattern: String): String{
                // videoDate must match this pattern, where kk is hour 1 to 24, or parse throws.
                // For example, "2021-03-05 14:30:00" with the pattern "dd.MM" gives "05.03".
                val timeStamp = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm:ss")
                    .parse(videoDate)
                return DateTimeFormatter.ofPattern(pattern).format(timeStamp)
            }

}
