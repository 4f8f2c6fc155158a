/*
 * Holds a list of Genre and a separate count that is not computed from the list.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class GenreDataEntity(
    var count: Int = 0,
    var data: List<Genre> = emptyList()
) : Serializable
