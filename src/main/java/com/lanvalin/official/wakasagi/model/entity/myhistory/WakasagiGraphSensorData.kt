package com.lanvalin.official.wakasagi.model.entity.myhistory

import com.lanvalin.official.common.HasCreatedAt
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent

import java.io.Serializable

/**
 * One sensor sample drawn on the Wakasagi charts, whether read from the local database or
 * downloaded from S3.
 */
interface WakasagiGraphSensorData: Serializable, HasCreatedAt {
    override val createdAt: Long
    val msec: UByte
    /**
     * Example: depth 1234 gives depthMeter 12.34.
     */
    val depth: Int
    val acZ: Short
    val anX: Short
    val anY: Short
    val clutch: UByte
    /**
     * The catch drawn at this sample, set by the day screen after filtering; null for none.
     */
    var catchAt: WakasagiFishingEvent.FishingCatchAt?

    // depth is stored in centimetres
    val depthMeter: Float
        get() = depth.toFloat() / 100f
}
