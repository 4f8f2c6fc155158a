/*
 * Decodes one raw motion sample taken before casting into three gyroscope axes, three acceleration
 * axes and a reserved value. The constructor walks a single ByteBuffer over the input. It takes
 * two bytes per field in declaration order and turns each pair into a Short with the toShort
 * extension.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.utils.toShort
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.nio.ByteBuffer

/**
 * The input needs at least 14 bytes, or ByteBuffer.get throws BufferUnderflowException during
 * construction. Any bytes past the fourteenth are ignored.
 */
data class BeforeCastingMeasuredData(val data: ByteArray) : Serializable {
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
        // One shared buffer so each value reads the next two bytes in order
        val buffer = ByteBuffer.wrap(data)

        // Offsets follow assignment order: gyroX reads bytes 0-1, gyroY 2-3, gyroZ 4-5, the three
        // accelerations 6-11 and reserve 12-13, so reordering these blocks changes which bytes
        // each field gets.
        gyroX =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        gyroY =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        gyroZ =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        accelerationX =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        accelerationY =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        accelerationZ =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()

        reserve =
            buffer.let {
                val bytes = ByteArray(2)
                it.get(bytes)
                bytes
            }.toShort()
    }
}
