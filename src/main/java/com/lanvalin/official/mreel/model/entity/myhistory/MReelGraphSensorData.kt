/*
 * Describes one serializable, timestamped reel sensor sample; depthMeter turns depth 250 into
 * 2.5f.
 */
package com.lanvalin.official.mreel.model.entity.myhistory

import com.lanvalin.official.common.HasCreatedAt

import java.io.Serializable

interface MReelGraphSensorData: Serializable, HasCreatedAt {
    val msec: Byte
    val depth: Int
    val acZ: Short
    val anX: Short
    val anY: Short
    /**
     * Only hit is a var, so it can change after creation.
     */
    var hit: Int
    val clutch: Byte
    override val createdAt: Long

    // depth is stored in centimetres
    val depthMeter: Float
        get() = depth.toFloat() / 100f
}
