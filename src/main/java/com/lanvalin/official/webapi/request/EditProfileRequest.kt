/*
 * Carries profile fields to edit, all as nullable strings under the snake_case keys given in the
 * annotations; a default Gson leaves null fields out of the JSON.
 */
package com.lanvalin.official.webapi.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EditProfileRequest (
    var name: String?,
    @SerializedName("birth_year")
    var birthYear: String?,
    @SerializedName("birth_month")
    var birthMonth: String?,
    var sex: String?,
    @SerializedName("area_id")
    var areaId: String?,
    var genres: String?,
    @SerializedName("fishing_areas")
    var fishingAreas: String?
) : Serializable
