/*
 * Immutable, serializable record of one model's name, identifying codes, firmware version and URL,
 * and product, image and support URLs; every field is a non-null String.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class ModelAttributeEntity(
    // 識別名
    val name: String,
    // 識別コード
    val model_code: String,
    val mf_code: String,
    val un_code: String,
    // ファームウェアバージョン
    val fw_version: String,
    // ファームウェアURL
    val fw_url: String,
    val a_code: String,
    // 商品説明URL
    val product_url: String,
    // 商品画像URL
    val product_image_url: String,
    // サポートURL
    val product_support_url: String
) : Serializable
