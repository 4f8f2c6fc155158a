/*
 * Builds a Short from the list little-endian, with the first byte low and the second byte high.
 */
package com.lanvalin.official.newx.utils

fun List<Byte>.toShort(): Short {
    var value = 0x00000000
    forEachIndexed { index, byte ->
        value = value.or(byte.toInt().and(0xff).shl(index * 8))
    }
    return value.toShort()
}
