/*
 * Decodes one fixed-layout sensor record into eight 16-bit values: spool rotation count, three
 * gyro axes, three acceleration axes and a reserved word. All parsing happens in init, and each
 * SerializedName key matches its field name.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.utils.toShort
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.nio.ByteBuffer

data class RetrieveMeasuredData(
    val data: ByteArray
) : Serializable {
    @SerializedName("spoolRotationCount")
    val spoolRotationCount: Short

    @SerializedName("gyroX")
    val gyroX: Short

    @SerializedName("gyroY")
    val gyroY: Short

    @SerializedName("gyroZ")
    val gyroZ: Short

    @SerializedName("accelerationX")
    val accelerationX: Short

    @SerializedName("accelerationY")
    val accelerationY: Short

    @SerializedName("accelerationZ")
    val accelerationZ: Short

    @SerializedName("reserve")
    val reserve: Short

    init {
        // Each get advances the buffer by two bytes, so the order of these reads fixes the offsets
        // (spoolRotationCount at 0, reserve at 14); data needs at least 16 bytes or get throws
        // BufferUnderflowException, and extra bytes are ignored.
        val bytes = ByteBuffer.wrap(data)
        var byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        spoolRotationCount = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        gyroX = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        gyroY = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        gyroZ = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        accelerationX = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        accelerationY = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        accelerationZ = byteRead.toShort()

        byteRead = ByteArray(2)
        bytes.get(byteRead)         // 2
        reserve = byteRead.toShort()
    }
}
