/*
 * Serializable list of areas; count is stored separately, not derived from data.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class AreaDataEntity(
    var count:Int = 0,
    var data:List<Area> = listOf(),
):Serializable
