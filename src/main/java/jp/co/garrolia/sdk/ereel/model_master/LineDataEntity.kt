/*
 * Pairs a line's id, model type and locale with its nested LineAttributeEntity details.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class LineDataEntity(
    // ライン識別ID
    val line_id: String,
    // モデル分類
    val model_type: String,
    // ロケール(対応言語)
    val locale: String,
    val model_attribute: LineAttributeEntity
) : Serializable
