package com.lanvalin.official.utils

/** Two lowercase hex digits per byte, no separators: [0x0a, 0xff] gives "0aff". */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
