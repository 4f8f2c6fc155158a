/*
 * Reads and writes unsigned values on a ByteBuffer. The get helpers always decode little-endian
 * through the ByteArray helpers, whatever order the buffer is set to. The put helpers delegate to
 * putLong, putInt and putShort, which follow the buffer's order, big-endian by default.
 */
package com.lanvalin.official.newx.utils

import java.nio.ByteBuffer

fun ByteBuffer.getULong(): ULong {
    val byteArray = ByteArray(8)
    get(byteArray)
    return byteArray.toULong()
}

fun ByteBuffer.getUInt(): UInt {
    val byteArray = ByteArray(4)
    get(byteArray)
    return byteArray.toUInt()
}

fun ByteBuffer.getUShort(): UShort {
    val byteArray = ByteArray(2)
    get(byteArray)
    return byteArray.toUShort()
}

fun ByteBuffer.getUByte() = get().toUByte()

fun ByteBuffer.putULong(uLong: ULong): ByteBuffer = putLong(uLong.toLong())

fun ByteBuffer.putUInt(uInt: UInt): ByteBuffer = putInt(uInt.toInt())

fun ByteBuffer.putUShort(uShort: UShort): ByteBuffer = putShort(uShort.toShort())

fun ByteBuffer.putUByte(uByte: UByte): ByteBuffer = put(uByte.toByte())

/**
 * The JvmName keeps this property getter from clashing on the JVM with the getUByte extension
 * function.
 */
@get:JvmName("uByteValue")
val ByteBuffer.uByte get() = getUByte()

@get:JvmName("uShortValue")
val ByteBuffer.uShort get() = getUShort()

@get:JvmName("uIntValue")
val ByteBuffer.uInt get() = getUInt()
