/*
 * Holds a place's ID, name, phone number and URL. Gson reads them from the keys placeID,
 * placeName, placeTel and placeURL.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Place(
    @SerializedName("placeID")
    var placeId: String,
    @SerializedName("placeName")
    var placeName: String,
    @SerializedName("placeTel")
    var placeTel: String,
    @SerializedName("placeURL")
    var placeUrl: String,
) : Serializable
