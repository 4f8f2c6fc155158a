/*
 * Pairs a list of videos with a count that is stored alongside it.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class VideoDataEntity(
    var count: Int,
    var data: List<Video>,
) : Serializable
