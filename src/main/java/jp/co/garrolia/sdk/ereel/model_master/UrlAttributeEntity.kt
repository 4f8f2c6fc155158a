/*
 * Holds three config strings, one each for line, model and support config.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class UrlAttributeEntity(
    val line_config: String,
    val model_config: String,
    val support_config: String
) : Serializable
