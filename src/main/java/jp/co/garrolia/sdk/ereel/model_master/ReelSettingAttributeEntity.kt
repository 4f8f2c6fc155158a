/*
 * Serializable wrapper holding a single design block string.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelSettingAttributeEntity(
    val designblock: String
) : Serializable
