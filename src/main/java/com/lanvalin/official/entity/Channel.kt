package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 部屋単体のチャネルのエンティティ
 */
data class Channel(
    @SerializedName("channelID")
    var channelId: String="",
    @SerializedName("channelName")
    var channelName: String="")
    : Serializable
