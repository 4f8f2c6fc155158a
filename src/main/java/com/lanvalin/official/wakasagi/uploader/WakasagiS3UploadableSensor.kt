package com.lanvalin.official.wakasagi.uploader

import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One sensor sample in the form uploaded to S3, one JSON object per line. Gson skips the
 * transient catchAt field in both directions, so it never appears in the uploaded JSON.
 * Unsigned fields are written as their signed byte values and read back the same way.
 */
data class WakasagiS3UploadableSensor(
    val tackleId: String,
    val formatVer: UShort = 0u,
    val unixTimeSec: Long,
    override val msec: UByte = 0u,
    override val depth: Int = 0,
    val pulse: Short = 0,
    val acX: Short = 0,
    val acY: Short = 0,
    override val acZ: Short = 0,
    override val anX: Short = 0,
    override val anY: Short = 0,
    val anZ: Short = 0,
    val sw: UByte = 0u,
    override val clutch: UByte = 0u,
    val battery: UByte = 0u,
    val sound: UByte = 0u,
    val viewMode: UByte = 0u,
    val checksum: UByte = 0u,
    val connectedAt: Long? = null,
    val sdCardStatus: Int? = null,
) : WakasagiGraphSensorData {
    override val createdAt: Long
        get() = unixTimeSec

    @Transient
    override var catchAt: WakasagiFishingEvent.FishingCatchAt? = null

    /**
     * Default Gson output is compact and has no newlines, so results can be joined one object per
     * line.
     */
    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun create(sensor: WakasagiSensor, tackleId: String): WakasagiS3UploadableSensor =
            sensor.toUploadable().copy(tackleId = tackleId)

        // Same mapping as the database overload, for live packets.
        fun create(sensor: WakasagiSensorPacket, tackleId: String) = WakasagiS3UploadableSensor(
            tackleId = tackleId,
            formatVer = sensor.formatver,
            unixTimeSec = sensor.createdAt.toLong(),
            msec = sensor.msec,
            depth = sensor.depth,
            pulse = sensor.pulse,
            acX = sensor.acX,
            acY = sensor.acY,
            acZ = sensor.acZ,
            anX = sensor.anX,
            anY = sensor.anY,
            anZ = sensor.anZ,
            sw = sensor.sw,
            clutch = sensor.clutch,
            battery = sensor.battery,
            sound = sensor.sound,
            viewMode = sensor.view_mode,
            checksum = sensor.checksum
        )

        // Input is one JSON object per line, e.g. "{..}\n{..}" becomes "[{..},{..}]".
        fun fromNdJson(json: String): List<WakasagiS3UploadableSensor> {
            val jsonStr = "[${json.lines().filter { it.isNotBlank() }.joinToString(",")}]"
            val listType = object : TypeToken<List<WakasagiS3UploadableSensor>>() {}.type
            // Any parse error yields an empty list rather than an exception, so bad input looks
            // the same as no data.
            return runCatching { Gson().fromJson<List<WakasagiS3UploadableSensor>>(jsonStr, listType) }.getOrDefault(listOf())
        }
    }
}
