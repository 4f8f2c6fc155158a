/*
 * Versioned model config with an expiry string and a list of model data entries.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelModelConfigEntity(
    val data_version: Int,
    val format_version: Int,
    val expire_date: String,
    val model_data: List<ModelDataEntity>
) : Serializable
