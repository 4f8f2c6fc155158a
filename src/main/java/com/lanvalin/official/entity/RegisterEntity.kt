/*
 * Wraps a count and a RegisterData payload, both defaulting to empty values.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RegisterEntity(
    var count: Int = 0,
    var data: RegisterData = RegisterData()
) : Serializable
