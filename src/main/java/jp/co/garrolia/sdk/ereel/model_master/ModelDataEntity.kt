/*
 * Joins a model's id, type and locale with its model and map attributes and its lists of line and
 * setting attributes.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ModelDataEntity(
    // モデル識別ID
    val id: String,
    // モデル分類
    val model_type: String,
    // ロケール(対応言語)
    val locale: String,
    val model_attribute: ModelAttributeEntity,
    val line_attribute: List<ReelLineAttributeEntity>,
    val map_attribute: MapAttributeEntity,
    val setting_attribute: List<ReelSettingAttributeEntity>
) : Serializable
