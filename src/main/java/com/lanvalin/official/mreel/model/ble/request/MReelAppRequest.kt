package com.lanvalin.official.mreel.model.ble.request

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** ByteBuffer 生成ショートカットファンクション */
fun createByteBuffer(size: Int): ByteBuffer =
    ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

/** バックバッファ中の値の合計を取得するショートカットファンクション */
fun ByteBuffer.getSum(): UByte =
    array().fold(0) { sum, byte ->
        sum + byte.toUByte().toInt()
    }.toByte().toUByte()
