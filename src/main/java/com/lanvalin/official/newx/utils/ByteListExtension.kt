package com.lanvalin.official.newx.utils

fun List<Byte>.toShort(): Short {
    var int = 0x00000000
    forEachIndexed { index, byte ->
        int = int.or(byte.toInt().and(0xff).shl(index * 8))
    }
    return int.toShort()
}
