/*
 * Maps each tackle setting kind to the dataCode used in register inputs.
 */
package com.lanvalin.official.newx.model.entity.setting

enum class TackleSettingDataType(val dataCode: Int) {
    DEVICE(1),
    LINE(2),
    BRAKE(4),
    PRODUCT(5),
    MREEL_SERIES(6),
    MREEL_DEVICE(7);
}
