/*
 * Groups the app alignment code and the app and firmware dependency codes with a list of
 * unsupported firmware codes.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class MapAttributeEntity(
    // アプリアラインコード
    val app_alignment: String,
    // アプリ依存コード
    val app_dependency: String,
    // ファームウェア依存コード
    val fw_dependency: String,
    // 非対応ファームウェアコード
    val fw_unsupported: List<String>
) : Serializable
