/*
 * Holds one genre's id and name, which Gson reads from the genreID and genreName keys.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Genre(
    @SerializedName("genreID")
    var genreId: String = "",
    @SerializedName("genreName")
    var genreName: String = ""
) : Serializable
