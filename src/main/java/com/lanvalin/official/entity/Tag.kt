package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * キャストログ登録API
 * タグデータクラス
 */
data class Tag(
    @SerializedName("tagID")
    var tagId: String,

    @SerializedName("tagName")
    var tagName: String
) : Serializable
