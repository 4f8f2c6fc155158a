package com.lanvalin.official.newx.model.ble

/**
 *　キャスト種別
 */
enum class CastDataType(val type: UInt) {

    /// キャスト前
    BEFORE_CASTING(1u),

    /// キャスト
    CASTING(2u)
}
