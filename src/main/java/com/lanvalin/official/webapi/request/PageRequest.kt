/*
 * Carries a page number, held as a string, for paged requests.
 */
package com.lanvalin.official.webapi.request

import java.io.Serializable

data class PageRequest (
    var page: String,
) : Serializable
