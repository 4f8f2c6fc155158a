package com.lanvalin.official.newx.model.ble.request

// 1 のときのみ true
private fun UByte.toBoolean(): Boolean = this == 1.toUByte()
