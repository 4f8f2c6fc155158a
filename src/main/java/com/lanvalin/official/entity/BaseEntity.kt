package com.lanvalin.official.entity

import java.io.Serializable

/**
 * API応答共通項目
 */
data class BaseEntity<T>(
    var status: String,
    var error: DWError,
    var response: T
): Serializable
