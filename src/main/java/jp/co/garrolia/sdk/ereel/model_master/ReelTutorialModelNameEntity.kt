/*
 * Serializable wrapper around one model name, used as an item in the tutorial config list.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ReelTutorialModelNameEntity(
    val model_name: String
) : Serializable
