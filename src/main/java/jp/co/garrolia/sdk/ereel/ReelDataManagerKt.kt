/*
 * Helpers that decode and encode single fields of the byte image. The bin2data functions read a
 * slice into a Kotlin value; number2data, float2data and str2data build bytes for writing;
 * replaceBin copies those bytes into place; and isRangeValid checks numbers against bounds or a
 * list of allowed values. Multi-byte numbers use little-endian order. Integer helpers accept only
 * 1, 2 or 4 bytes, float only 4 and bool only 1, and any other size throws ReelDataManagerError.
 */
@file:JvmName("ReelDataManagerKt")

package jp.co.garrolia.sdk.ereel

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * string型のデータを読み出す
 *
 * @param data 入力データ
 * @return String 最初のNUL文字までの文字列
 */
fun bin2data_string(data: ByteArray): String{
    var res: String = ""
    res = String(data, Charsets.UTF_8)
    // The whole slice is decoded as UTF-8, then everything from the first NUL on is dropped, so
    // the zero padding written by dic2bin disappears; with no NUL, the full slice is returned.
    if (res.indexOf("\u0000") != -1) {
        val index = res.indexOf("\u0000")
        res = res.substring(0, index)
    }
    return res
}

/**
 * binary型のデータを読み出す
 *
 * @param data 入力データ
 * @return String 16進数の並んだ文字列
 */
fun bin2data_binary(data: ByteArray): String{
    var res: String = ""
    for(i in data.indices) {
        // %02x on a Byte prints its unsigned value as two lowercase digits, so -1 becomes ff,
        // matching what str2data parses.
        res += "%02x".format(data[i])
    }
    return res
}

/**
 * integer型のデータを読み出す
 *
 * @param data 入力データ
 * @return UInt 符号なし整数
 */
fun bin2data_integer(data: ByteArray): UInt {
    var buf = ByteBuffer.wrap(data)
    buf.order(ByteOrder.LITTLE_ENDIAN)
    var res: UInt
    // The slice length picks the width; bytes 01 02 read as 0x0201 = 513. The masks stop 1- and
    // 2-byte reads from sign-extending, so FF reads as 255, and 4-byte values keep their bit
    // pattern.
    when(data.size) {
        1 -> {
            res = (buf.get().toUInt() and 0xFFu)
        }
        2 -> {
            res = (buf.short.toUInt() and 0xFFFFu)
        }
        4 -> {
            res = buf.int.toUInt()
        }
        else -> throw ReelDataManagerError("internal error: unknown size for integer")
    }
    return res
}

/**
 * signedInteger型のデータを読み出す
 *
 * @param data 入力データ
 * @return Int 符号あり整数
 */
fun bin2data_signedInteger(data: ByteArray): Int {
    var buf = ByteBuffer.wrap(data)
    buf.order(ByteOrder.LITTLE_ENDIAN)
    var res: Int
    // Here the narrow reads are sign-extended, so FF reads as -1 and FE FF reads as -2.
    when(data.size) {
        1 -> {
            res = (buf.get().toInt())
        }
        2 -> {
            res = (buf.short.toInt())
        }
        4 -> {
            res = buf.int
        }
        else -> throw ReelDataManagerError("internal error: unknown size for signedInteger")
    }
    return res
}

/**
 * float型のデータを読み出す
 *
 * @param data 入力データ
 * @return Float 浮動小数点数
 */
fun bin2data_float(data: ByteArray): Float {
    var buf = ByteBuffer.wrap(data)
    buf.order(ByteOrder.LITTLE_ENDIAN)
    var res: Float
    when(data.size) {
        4 -> {
            res = buf.float
        }
        else -> throw ReelDataManagerError("internal error: unknown size for float")
    }
    return res
}

/**
 * bool型のデータを読み出す
 *
 * @param data 入力データ
 * @return bool 0の時はfalseになる
 */
fun bin2data_bool(data: ByteArray): Boolean {
    var buf = ByteBuffer.wrap(data)
    buf.order(ByteOrder.LITTLE_ENDIAN)
    val res: Boolean
    when(data.size) {
        1 -> {
            // Any nonzero byte reads as true.
            res = (buf.get() != 0.toByte())
        }
        else -> throw ReelDataManagerError("internal error: unknown size for bool")
    }
    return res
}

/**
 * inDataに合わせてoutDataの一部領域を書き換える
 *
 * @param start 書き換えたい領域の一番先頭
 * @param end 書き換えたい領域の最後（これを含む)
 * @param outData 書き換えられる予定の領域
 * @param inData outDataに書き込む値
 */
fun replaceBin(start: Int, end: Int, outData: ByteArray, inData: ByteArray) {
    // Copies end - start + 1 bytes from the start of inData; inData must be at least that long,
    // and any further bytes are ignored.
    val myRange = IntRange(0, (end - start))
    for(i in myRange){
        outData[start +  i] = (inData[i])
    }
}

/**
 * 数値が範囲内かの確認
 *
 * @param num 数値
 * @param size 数値を格納するサイズ
 * @param min 最小値
 * @param max 最大値
 * @param range 合法な値が記録された配列
 * @return boolean 範囲内(true)・範囲外(false)
 */
fun isRangeValid(num: UInt, size: Int, min: UInt?, max: UInt?, range: List<UInt>?): Boolean {
    //  数値に下限・上限の定義があるか確認する.
    //  rangeに含まれていれば合法値とする
    if (range != null && range.contains(num)) {
        return true
    }
    //  minとmaxで確認する。
    val l_min = min ?: 0u
    // Missing bounds default to 0 and the largest size-byte value, such as 255 for size 1 or
    // 4294967295 for size 4; both bounds are inclusive.
    val l_max = max ?: ((1L shl (8 * size)) - 1L).toUInt()
    return !((num < l_min) || num > l_max)
}

/**
 * A value in range is accepted at once. Otherwise, missing bounds default to the two's-complement
 * limits for size bytes: size 1 gives -128..127. For size 4, the shift gives Int.MIN_VALUE, whose
 * negation wraps back to itself, and subtracting 1 wraps to Int.MAX_VALUE.
 */
fun isRangeValid(num: Int, size: Int, min:Int?, max:Int?, range: List<Int>?): Boolean {
    //  数値に下限・上限の定義があるか確認する.
    //  rangeに含まれていれば合法値とする
    if (range != null && range.contains(num)) {
        return true
    }
    //  minとmaxで確認する。
    val l_min = min ?: -(1 shl (size * 8 - 1))
    val l_max = max ?: ((1 shl (size * 8 - 1)) - 1)
    return !((num < l_min) || num > l_max)
}

fun isRangeValid(num: Float, size: Int, min: Double?, max: Double?, range: List<Float>?): Boolean {
    //  数値に下限・上限の定義があるか確認する.
    //  リストの値が範囲内か返す
    //  範囲定義がある時
    if (range != null && range.contains(num)) {
        return true
    }

    // With no range, min or max, every float passes; the bounds are inclusive after conversion to
    // Float.
    if ((min != null) && (num < min.toFloat())) {
        return false
    } else if ((max != null) && (num > max.toFloat())) {
        return false
    }
    return true
}

fun hexStringToByte(hexString: String): Byte {
    // toInt(16) accepts upper or lower case digits; text that is not hex throws
    // NumberFormatException.
    return hexString.toInt(16).toByte()
}

fun str2data(str: String): ByteArray {
    // len rounds down, so an odd trailing character is ignored.
    val len: Int = (str.length / 2)
    var result: ByteArray = ByteArray(len)
    for (i in 0 until len) {
        var target: String = str.substring(2 * i, 2 * i + 2)
        result[i] = hexStringToByte(target)
    }
    return result
}

/**
 * A distinct JVM name is needed because this extension and the top-level str2data(String) would
 * otherwise compile to the same static signature.
 */
@JvmName("str2dataOf")
fun String.str2data(): ByteArray = str2data(this)

fun number2data(num: Int, len: Int): ByteArray {
    var buf: ByteBuffer
    val res: ByteArray
    // Keeps the low len bytes of num in little-endian order: 0x1234 with len 2 gives 34 12, and
    // 300 with len 1 gives 0x2C.
    when(len){
        1 -> {
            res = byteArrayOf((num and 0xFF).toByte())
        }
        2 -> {
            res = ByteArray(2)
            buf = ByteBuffer.wrap(res)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            buf.putShort((num and 0xFFFF).toShort())
        }
        4 -> {
            res = ByteArray(4)
            buf = ByteBuffer.wrap(res)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            buf.putInt(num)
        }
        else -> throw ReelDataManagerError("internal error invalid size")

    }
    return res
}

fun float2data(num: Float, len: Int): ByteArray {
    var buf: ByteBuffer
    val res: ByteArray
    // Writes the IEEE 754 bits little-endian, so 1.0f gives 00 00 80 3F.
    when(len){
        4 -> {
            res = ByteArray(4)
            buf = ByteBuffer.wrap(res)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            buf.putFloat(num)
        }
        else -> throw ReelDataManagerError("internal error invalid size")

    }
    return res
}
