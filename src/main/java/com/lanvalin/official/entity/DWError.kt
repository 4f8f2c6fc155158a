package com.lanvalin.official.entity

import java.io.Serializable

/**
 * エラーのエンティティー
 */
data class DWError(
        var code: Int,
        var message: String
): Serializable
