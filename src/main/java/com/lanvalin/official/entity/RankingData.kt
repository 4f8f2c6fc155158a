/*
 * Pairs a header string with its list of Video items for one ranking.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RankingData(
    var header: String,
    var data: List<Video>
)
: Serializable
