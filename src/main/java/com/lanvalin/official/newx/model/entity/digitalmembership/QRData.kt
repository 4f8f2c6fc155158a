/*
 * Holds a user's QR code payload as Gson reads it, and the JSON key ttl fills expiredDate as a
 * string.
 */
package com.lanvalin.official.newx.model.entity.digitalmembership

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QRData(
    @SerializedName("qr_code")
    val qrCode: String, //QRデータ
    @SerializedName("user_name")
    val userName: String, //該当ユーザー名
    val cognitoID: String,
    @SerializedName("ttl")
    val expiredDate: String //有効期限
) : Serializable
