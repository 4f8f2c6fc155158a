/*
 * Turns a reel's casting log record into a serializable upload payload by copying its fields one
 * for one, with the break-control pattern built from the same record. Arguments are passed by
 * position, so the order in the factory must match the order of the constructor's parameters.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import java.io.Serializable

data class UploadCastingData(
    val condition: UShort,
    val executionMode: UShort,
    var version: UInt,
    val castBreakPowerNum: UByte,
    val period2DataCount: UShort,
    val type: UShort,
    val size: UShort,
    val samplingPeriod2: UShort,
    val pattern: UploadBreakControlPatternData,
    val dummyNumber: UInt,
    val period1DataCount: UShort,
    val data: List<Short>,
    val samplingPeriod1: UShort,
) : Serializable {
    companion object {
        /**
         * Some fields are renamed on the way: lineCondition becomes condition, breakActionMode
         * becomes executionMode, tentativeCastNum becomes dummyNumber and spoolRotationCounts
         * becomes data. Only version can be changed after the object is built.
         */
        fun createFromLogData(castingData: NewXReelRequest.LogDataSend.LogData.CastingData): UploadCastingData {
            return UploadCastingData(
                castingData.lineCondition,
                castingData.breakActionMode,
                castingData.formatVersion,
                castingData.breakPowerNum,
                castingData.samplingPeriod2DataCount,
                castingData.lineType,
                castingData.lineSize,
                castingData.samplingPeriod2,
                UploadBreakControlPatternData.createFromLogData(castingData),
                castingData.tentativeCastNum,
                castingData.samplingPeriod1DataCount,
                castingData.spoolRotationCounts,
                castingData.samplingPeriod1
            )
        }
    }
}
