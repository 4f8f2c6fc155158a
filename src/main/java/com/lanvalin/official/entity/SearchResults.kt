/*
 * Serializable wrapper for a list of Record results, empty when none are given.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class SearchResults
    (
    var record: List<Record> = emptyList()
) : Serializable
