/*
 * Pairs a count value with one VideoDetail.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class VideoDetailEntity(
    var count: Int,
    var data: VideoDetail
) : Serializable
