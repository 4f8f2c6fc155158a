/*
 * Holds two image strings that Gson maps from the pairingImage and myTackleImage keys.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName

data class ImageUrl(@SerializedName("pairingImage") val pairingImage: String,
                    @SerializedName("myTackleImage") val myTackleImage: String)
