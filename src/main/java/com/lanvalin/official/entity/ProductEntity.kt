/*
 * Wraps one ProductResponse, which defaults to a freshly built response when none is given.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class ProductEntity(
    var response: ProductResponse = ProductResponse()
): Serializable
