/*
 * Pairs a line id with its list of thickness and length variations.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelLineAttributeEntity(
    val line_id: String,
    val line_variations: List<ReelLineVariationEntity>
) : Serializable
