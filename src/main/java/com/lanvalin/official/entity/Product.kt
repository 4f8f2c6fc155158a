/*
 * Holds a product's thumbnail, title and URL. Gson reads them from the keys productThumbnail,
 * productTitle and productURL.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product(
    @SerializedName("productThumbnail")
    var thumbnail: String,
    @SerializedName("productTitle")
    var title: String,
    @SerializedName("productURL")
    var url: String
) : Serializable
