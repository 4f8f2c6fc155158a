package com.lanvalin.official.mreel.utils

/**
 * 数値が 1 の場合は true、その他の場合は false を返します。
 *
 * @return 1がtrue
 */
fun UByte.toBoolean(): Boolean {
    // Only exactly 1 is true; 2 or 255 give false.
    return (this == 1U.toUByte())
}
