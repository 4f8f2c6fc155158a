/*
 * Holds a total hit count, zero by default, and search results, a new SearchResults by default.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class ProductResponse(
    var totalhits: Int = 0,
    var searchresults: SearchResults = SearchResults()
): Serializable
