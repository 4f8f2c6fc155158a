/*
 * Carries video IDs to delete; Gson writes them under the key videoIDs.
 */
package com.lanvalin.official.webapi.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class DeleteRequest (
    @SerializedName("videoIDs")
    var videoIds: ArrayList<String>
) : Serializable
