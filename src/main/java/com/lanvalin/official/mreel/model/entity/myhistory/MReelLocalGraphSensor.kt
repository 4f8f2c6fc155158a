/*
 * Builds one graph sensor sample from a stored minimal sensor record. The public constructor hands
 * the timestamp and raw bytes to the private one, which decrypts them and fills the fields by
 * their position in the list. Fields that are not parsed keep their defaults, and hit is never set
 * here.
 */
package com.lanvalin.official.mreel.model.entity.myhistory

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao

data class MReelLocalGraphSensor(
    override val createdAt: Long = 0,
    override var msec: Byte = 0,
    override var depth: Int = 0,
    override var acZ: Short = 0,
    override var anX: Short = 0,
    override var anY: Short = 0,
    override var clutch: Byte = 0,
    @Transient override var hit: Int = 0
) : MReelGraphSensorData {

    constructor(sensor: MReelSensorDao.Companion.MinimalSensorData
    ) : this(sensor.createdAt, sensor.sensor)

    private constructor(
        createdAt: Long,
        params: ByteArray
    ) : this(createdAt) {

        // The stored sensor record is an encrypted, comma-separated list of values.
        val values = MReelCrypto.instance.decrypt(params).split(",")

        // Positions 2–4, 8 and 9 are skipped. A missing or out-of-range value falls back to 0, so
        // "300" for the Byte msec gives 0.
        msec = values.getOrNull(0)?.toByteOrNull() ?: 0
        depth = values.getOrNull(1)?.toIntOrNull() ?: 0
        acZ = values.getOrNull(5)?.toShortOrNull() ?: 0
        anX = values.getOrNull(6)?.toShortOrNull() ?: 0
        anY = values.getOrNull(7)?.toShortOrNull() ?: 0
        clutch = values.getOrNull(10)?.toByteOrNull() ?: 0
    }
}
