/*
 * Serializable holder for one mutable double value, serialized under the key carry.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Carry(
    @SerializedName("carry") var carry: Double
) : Serializable
