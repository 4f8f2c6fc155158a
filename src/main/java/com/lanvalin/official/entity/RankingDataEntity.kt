/*
 * Wraps a single RankingData under data, which has no default value.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RankingDataEntity(
    var data: RankingData
): Serializable
