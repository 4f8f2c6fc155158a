/*
 * Carries a video type and page number, both as strings.
 */
package com.lanvalin.official.webapi.request

import java.io.Serializable

data class VideoDataRequest (
    var type: String,
    var page: String
) : Serializable
