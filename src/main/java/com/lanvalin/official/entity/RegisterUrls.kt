/*
 * Holds terms and company URL strings, each defaulting to empty.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RegisterUrls(
    var terms: String = "",
    var company: String = ""
) : Serializable
