/*
 * Registration payload with a status, an information list, URLs and a force-update flag read from
 * the "force_update" key; each field defaults to an empty value.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterData(

    var status: Int = 0,
    var infomation: List<RegisterInformation> = listOf(),
    var urls: RegisterUrls = RegisterUrls(),

    @SerializedName("force_update")
    var forceUpdate: Int = 0
) : Serializable
