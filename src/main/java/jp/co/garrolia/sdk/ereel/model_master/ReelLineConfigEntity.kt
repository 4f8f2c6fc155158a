/*
 * Versioned line config with an expiry string and a list of line data entries.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelLineConfigEntity(
    val data_version: Int,
    val format_version: Int,
    val expire_date: String,
    val model_data: List<LineDataEntity>
) : Serializable
