/*
 * Converts the pre-cast measurement block from a reel log message into an upload object. The
 * factory copies each header value unchanged into a renamed property. It then turns every sensor
 * sample into an UploadBeforeCastingMeasuredData through that class's own factory, so one call
 * builds the whole block.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest

import java.io.Serializable

/**
 * キャストログ登録
 * 投入測定データクラス
 */
data class UploadBeforeCastingData(
    // フォーマットバージョン
    val version: UInt,

    // 試投番号
    val dummyNumber: UInt,

    // ラインタイプ
    val type: UShort,

    // ラインサイズ
    val size: UShort,

    // ラインコンディション
    val cond: UShort,

    // サンプリング周期
    val samplingPeriod: UShort,

    // ジャイロレンジ
    val gyroscopeRange: UShort,

    // ジャイロ分解能
    val gyroscopeResolution: UByte,

    // 加速度レンジ
    val accelRange: UByte,

    // 加速度分解能
    val accelResolution: UByte,

    // センサーデータ
    val sensorData: List<UploadBeforeCastingMeasuredData>
) : Serializable {

    /**
     * The factory does no checks or scaling: each unsigned header value keeps its type and only
     * changes name, such as tentativeCastNum becoming dummyNumber.
     */
    companion object {

        /**
         * [NewXReelRequest.LogDataSend.LogData.BeforeCastingData]から[UploadBeforeCastingData]を作成
         * @param beforeCastingData 投入測定データ
         * @return [UploadBeforeCastingData]
         */
        fun createFromLogData(beforeCastingData: NewXReelRequest.LogDataSend.LogData.BeforeCastingData): UploadBeforeCastingData = UploadBeforeCastingData(
            version = beforeCastingData.formatVersion,
            dummyNumber = beforeCastingData.tentativeCastNum,
            type = beforeCastingData.lineType,
            size = beforeCastingData.lineSize,
            cond = beforeCastingData.lineCondition,
            samplingPeriod = beforeCastingData.samplingPeriod,
            gyroscopeRange = beforeCastingData.gyroRange,
            gyroscopeResolution = beforeCastingData.gyroResolution,
            accelRange = beforeCastingData.accelerationRange,
            accelResolution = beforeCastingData.accelerationResolution,
            sensorData = beforeCastingData.measuredData.map {
                // map keeps the samples in their received order and count, and an empty
                // measuredData list gives an empty sensorData list.
                UploadBeforeCastingMeasuredData.createFromMeasuredData(it)
            }
        )
    }
}
