package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

/**
 * キーテーブル
 */
data class KeyAttributeEntity(
    val fw_key: String
) : Serializable
