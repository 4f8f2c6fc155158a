/*
 * Applies a bit-rotation transform to byte arrays and supplies the little-endian integer
 * conversions that it and the buffer helpers use. newXEncrypt and newXDecrypt walk the input in
 * 4-byte words through a ByteBuffer and handle the 1 to 3 leftover bytes separately, so the output
 * keeps the input's length. Each word is read big-endian through toUInt and written back through
 * UInt.toByteArray reversed, so the bytes stay in big-endian order.
 */
package com.lanvalin.official.newx.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun ByteArray.newXEncrypt(): ByteArray {
    val bytesIn = ByteBuffer.wrap(this)
    val bytesOut = ByteBuffer.allocate(this.size)

    // Each full 4-byte block is rotated left by 3 bits and written in reversed byte order
    val wordCount = size / 4
    for (i in 0 until wordCount) {
        val bytes = ByteArray(4)
        bytesIn.get(bytes).array()
        val value = bytes.toUInt(ByteOrder.BIG_ENDIAN)
        // Example: bytes 00 00 00 01 give 0x00000001, which rotates left by 3 to 0x00000008;
        // toByteArray yields 08 00 00 00, and reversing gives 00 00 00 08.
        bytesOut.put(((value shl 3) or (value shr 29)).toByteArray().reversedArray())
    }

    // The remaining 1 to 3 bytes are shifted within their own width
    when (size % 4) {
        // The byte sits in the low 8 bits, so shl 3 plus shr 5 becomes an 8-bit rotation once only
        // the low byte is kept: 0x81 becomes 0x0C.
        1 -> {
            val bytes = ByteArray(4)
            bytes[0] = bytesIn.get()
            val value = bytes.toUInt(ByteOrder.LITTLE_ENDIAN)
            bytesOut.put(
                ((value shl 3) or (value shr 5)).toByteArray()[0]
            )
        }
        // Bytes 01 80 read little-endian as 0x8001; shl 3 gives 0x40008 and shr 13 gives 0x4, and
        // the low two bytes of the OR are 0C 00, a 16-bit left rotation.
        2 -> {
            val bytes = ByteArray(2)
            bytesIn.get(bytes).array()
            val value = (bytes + byteArrayOf(0, 0)).toUInt(ByteOrder.LITTLE_ENDIAN)
            bytesOut.put(
                ((value shl 3) or (value shr 13)).toByteArray()
                    .sliceArray(
                        0..1
                    )
            )
        }
        // The three bytes fill the top 24 bits of the word with a zero low byte, and only the top
        // three bytes of the shifted word are written out.
        3 -> {
            val bytes = ByteArray(3)
            bytesIn.get(bytes).array()
            val value = (bytes + 0.toByte()).toUInt(ByteOrder.BIG_ENDIAN)
            bytesOut.put(
                ((value shl 3) or (value shr 29)).toByteArray().reversedArray().sliceArray(0..2)
            )
        }
    }
    return bytesOut.array()
}

fun ByteArray.newXDecrypt(): ByteArray {
    val bytesIn = ByteBuffer.wrap(this)
    val bytesOut = ByteBuffer.allocate(this.size)

    // Each full 4-byte block is rotated right by 3 bits and written in reversed byte order
    val wordCount = size / 4
    for (i in 0 until wordCount) {
        val bytes = ByteArray(4)
        bytesIn.get(bytes).array()
        val value = bytes.toUInt(ByteOrder.BIG_ENDIAN)
        bytesOut.put(((value shr 3) or (value shl 29)).toByteArray().reversedArray())
    }

    // The remaining 1 to 3 bytes are shifted within their own width
    when (size % 4) {
        1 -> {
            val bytes = ByteArray(4)
            bytes[0] = bytesIn.get()
            val value = bytes.toUInt(ByteOrder.LITTLE_ENDIAN)
            // This reverses the encrypt case: 0x0C gives 0x01 from shr 3 and 0x80 from shl 5 in
            // the low byte, which restores 0x81.
            bytesOut.put(
                ((value shr 3) or (value shl 5)).toByteArray()[0]
            )
        }
        2 -> {
            val bytes = ByteArray(2)
            bytesIn.get(bytes).array()
            val value = (bytes + byteArrayOf(0, 0)).toUInt(ByteOrder.LITTLE_ENDIAN)
            bytesOut.put(
                ((value shr 3) or (value shl 13))
                    .toByteArray()
                    .sliceArray(0..1)
            )
        }
        3 -> {
            val bytes = ByteArray(3)
            bytesIn.get(bytes).array()
            val value = (bytes + 0.toByte()).toUInt(ByteOrder.BIG_ENDIAN)
            bytesOut.put(
                ((value shr 3) or (value shl 29)).toByteArray().reversedArray().sliceArray(0..2)
            )
        }
    }
    return bytesOut.array()
}

/**
 * Reads only it[0] and it[1] as a little-endian Short and ignores any later bytes; an array of
 * fewer than two bytes throws an index exception.
 */
fun ByteArray.toShort() = let {
    val buffer = ByteBuffer.allocate(2)
    buffer.order(ByteOrder.LITTLE_ENDIAN).put(it[0]).put(it[1]).rewind()
    buffer.getShort()
}

/**
 * Assembles the bytes low byte first; with 3 or 4 bytes, the upper ones land above bit 15 and the
 * final toUShort drops them.
 */
fun ByteArray.toUShort(): UShort {
    var value = 0x00000000
    forEachIndexed { index, byte ->
        value = value.or(byte.toInt().and(0xff).shl(index * 8))
    }
    return value.toUShort()
}

/**
 * BIG_ENDIAN shifts each byte in from the right, so 12 34 56 78 gives 0x12345678, while the
 * little-endian default gives 0x78563412; an empty array gives 0.
 */
fun ByteArray.toUInt(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): UInt {
    var value = 0x00000000u
    forEachIndexed { index, byte ->
        val byteValue = byte.toUByte().toUInt()
        if (order == ByteOrder.BIG_ENDIAN) {
            value = value.shl(8).or(byteValue)
        } else {
            value = value.or(byteValue.shl(index * 8))
        }

    }
    return value
}

fun ByteArray.toULong(): ULong {
    var value = 0x00000000L
    forEachIndexed { index, byte ->
        value = value.or(byte.toLong().and(0xffL).shl(index * 8))
    }
    return value.toULong()
}

// Little-endian byte representation
fun UInt.toByteArray() = byteArrayOf(
    (this).and(0xFFu).toByte(),
    (this shr 8).and(0xFFu).toByte(),
    (this shr 16).and(0xFFu).toByte(),
    (this shr 24).and(0xFFu).toByte()
)
