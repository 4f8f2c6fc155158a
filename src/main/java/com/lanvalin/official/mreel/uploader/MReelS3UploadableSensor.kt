/*
 * Flattens one sensor reading, taken from either a stored database row or a live packet, into a
 * record tagged with its tackle ID that Gson serializes to JSON. Both create factories copy the
 * same fourteen fields; the stored-row version reads them through getSensorParams first. The hit
 * field is not copied and keeps its default of 0. fromNdJson reads back a newline-delimited batch
 * of these records.
 */
package com.lanvalin.official.mreel.uploader

import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class MReelS3UploadableSensor(
    val tackleId: String,
    override val createdAt: Long,
    override val msec: Byte = 0,
    override val depth: Int = 0,
    val pulse: Short = 0,
    val acX: Short = 0,
    val acY: Short = 0,
    override val acZ: Short = 0,
    override val anX: Short = 0,
    override val anY: Short = 0,
    val anZ: Short = 0,
    val button: Byte = 0,
    override val clutch: Byte = 0,
    val battery: Byte = 0,
    @Transient override var hit: Int = 0
) : MReelGraphSensorData {
    /**
     * Gson skips transient fields, so hit never appears in the JSON output.
     */
    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun create(sensor: MReelSensor, tackleId: String): MReelS3UploadableSensor {
            val sensorParams = sensor.getSensorParams()
            return MReelS3UploadableSensor(
                tackleId = tackleId,
                createdAt = sensor.createdAt,
                msec = sensorParams.msec,
                depth = sensorParams.depth,
                pulse = sensorParams.pulse,
                acX = sensorParams.acX,
                acY = sensorParams.acY,
                acZ = sensorParams.acZ,
                anX = sensorParams.anX,
                anY = sensorParams.anY,
                anZ = sensorParams.anZ,
                button = sensorParams.button,
                clutch = sensorParams.clutch,
                battery = sensorParams.battery
            )
        }

        fun create(sensor: MReelSensorPacket, tackleId: String) = MReelS3UploadableSensor(
            tackleId = tackleId,
            createdAt = sensor.createdAt,
            msec = sensor.msec,
            depth = sensor.depth,
            pulse = sensor.pulse,
            acX = sensor.acX,
            acY = sensor.acY,
            acZ = sensor.acZ,
            anX = sensor.anX,
            anY = sensor.anY,
            anZ = sensor.anZ,
            button = sensor.button,
            clutch = sensor.clutch,
            battery = sensor.battery
        )

        fun fromJson(json: String): MReelS3UploadableSensor = Gson().fromJson(json, MReelS3UploadableSensor::class.java)

        // Blank lines are dropped and the remaining lines are wrapped as array elements, so
        // "{a}\n\n{b}\n" becomes "[{a},{b}]".
        fun fromNdJson(json: String): List<MReelS3UploadableSensor> {
            // Turn newline-delimited JSON into a JSON array
            val jsonStr = "[${json.lines().filter { it.isNotBlank() }.joinToString(",")}]"
            // A TypeToken keeps the List element type that erasure would drop, so Gson builds
            // MReelS3UploadableSensor objects rather than generic maps.
            val listReelSensorType = object : TypeToken<List<MReelS3UploadableSensor>>() {}.type
            // A parse failure on any line makes the whole batch return an empty list, not just the
            // lines that did parse.
            return runCatching { Gson().fromJson<List<MReelS3UploadableSensor>>(jsonStr, listReelSensorType) }.getOrDefault(listOf())
        }
    }
}
