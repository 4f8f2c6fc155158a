/*
 * One line variation, with thickness and length kept as strings, not numbers.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelLineVariationEntity(
    val thick: String,
    val length: String
) : Serializable
