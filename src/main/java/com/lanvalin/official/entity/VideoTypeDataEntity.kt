/*
 * Serializable wrapper of a count and a VideoType list, defaulting to zero and empty.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class VideoTypeDataEntity(
    var count: Int = 0,

    var data: List<VideoType> = emptyList()

): Serializable
