/*
 * Versioned tutorial config with an expiry string and a list of model name entries.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelTutorialConfigEntity(
    val data_version: Int,
    val format_version: Int,
    val expire_date: String,
    val operation_model_data: List<ReelTutorialModelNameEntity>
) : Serializable
