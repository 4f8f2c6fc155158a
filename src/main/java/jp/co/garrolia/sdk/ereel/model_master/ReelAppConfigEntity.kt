/*
 * Immutable record of two version numbers, an expiry string kept unparsed, and nested URL and key
 * attributes.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelAppConfigEntity(
    val data_version: Int,
    val format_version: Int,
    val expire_date: String,
    val url_attribute: UrlAttributeEntity,
    val key_attribute: KeyAttributeEntity,
) : Serializable
