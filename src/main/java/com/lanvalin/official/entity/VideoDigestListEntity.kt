/*
 * Serializable wrapper that pairs a count with a list of VideoDigest records.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class VideoDigestListEntity(
    var count: Int,

    var data: List<VideoDigest>
) : Serializable
