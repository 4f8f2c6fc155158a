/*
 * Turns a minimal stored sensor row into a graph sample. The public constructor passes the row's
 * timestamp and encrypted payload to a private constructor. That constructor first sets every
 * reading to zero through the primary constructor, then overwrites the readings from the decrypted
 * fields. catchAt always starts null and is marked transient.
 */
package com.lanvalin.official.wakasagi.model.entity.myhistory

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent

data class WakasagiLocalGraphSensor(
    override val createdAt: Long = 0,
    override var msec: UByte = 0u,
    override var depth: Int = 0,
    override var acZ: Short = 0,
    override var anX: Short = 0,
    override var anY: Short = 0,
    override var clutch: UByte = 0u,
    @Transient
    override var catchAt: WakasagiFishingEvent.FishingCatchAt?
) : WakasagiGraphSensorData {
    constructor(sensor: WakasagiSensorDao.Companion.WakasagiMinimalSensorData) : this(
        createdAt = sensor.createdAt,
        params = sensor.sensor
    )

    /**
     * Delegating to the primary constructor with zero defaults means any reading the payload lacks
     * stays zero.
     */
    private constructor(createdAt: Long, params: ByteArray) : this(
        createdAt = createdAt,
        msec = 0u,
        depth = 0,
        acZ = 0,
        anX = 0,
        anY = 0,
        clutch = 0u,
        catchAt = null
    ) {
        // The stored sensor record is an encrypted comma-separated list of values
        val param =
            MReelCrypto.getInstance().decrypt(params).split(",")
        // Fields are picked by position, not in order: 10 is msec, 9 is depth, 2 to 4 are acZ, anX
        // and anY, and 8 is clutch, while positions 0, 1 and 5 to 7 are ignored. A missing or
        // unparsable field falls back to zero, as does a value outside the type's range, such as
        // "300" for a UByte.
        msec = param.getOrNull(10)?.toUByteOrNull() ?: 0u
        depth = param.getOrNull(9)?.toIntOrNull() ?: 0
        acZ = param.getOrNull(2)?.toShortOrNull() ?: 0
        anX = param.getOrNull(3)?.toShortOrNull() ?: 0
        anY = param.getOrNull(4)?.toShortOrNull() ?: 0
        clutch = param.getOrNull(8)?.toUByteOrNull() ?: 0u
    }
}
