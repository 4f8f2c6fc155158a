/*
 * Immutable, serializable record of a line's name, product page and image URLs, and firmware model
 * code.
 */
package jp.co.garrolia.sdk.ereel.model_master

import java.io.Serializable

data class LineAttributeEntity(
    // ライン名
    val name: String,
    // 商品説明URL
    val product_url: String,
    // 商品画像URL
    val product_image_url: String,
    // FWモデルコード
    val fw_model_code: String
) : Serializable
