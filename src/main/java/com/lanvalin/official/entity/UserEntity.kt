/*
 * Holds a user's profile as Gson reads it from JSON. @SerializedName maps server keys such as
 * userNotificationFlg and fishing_area onto Kotlin names, and birth date, sex and the notification
 * flag stay strings.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEntity(
    @SerializedName("userName")
    var userName: String,
    @SerializedName("userBirthYear")
    var birthYear: String,
    @SerializedName("userBirthMonth")
    var birthMonth: String,
    @SerializedName("userSex")
    var sex: String,
    @SerializedName("userNotificationFlg")
    var notificationFlag: String,
    @SerializedName("areaID")
    var areaId: String,
    @SerializedName("areaName")
    var areaName: String,
    @SerializedName("genre")
    var genre: List<Genre>,
    @SerializedName("fishing_area")
    var fishingArea: List<Area>
) : Serializable
