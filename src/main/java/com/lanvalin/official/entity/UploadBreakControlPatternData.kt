/*
 * Converts the brake control pattern in a cast log message into an upload object. The format
 * version and supported brake control ID are copied as they are, and the twelve pattern parameters
 * become one flat Int list.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest

import java.io.Serializable

/**
 * ブレーキコントロールパターンデータクラス
 */
data class UploadBreakControlPatternData(
    // フォーマットバージョン
    val version: UInt,

    // サポートされるブレーキコントロールID
    val executionMode: UShort,

    // ブレーキコントロールパターンデータ
    val data: List<Int>

) : Serializable {

    companion object {

        /**
         * [NewXReelRequest.LogDataSend.LogData.CastingData]から[UploadBreakControlPatternData]を作成
         * @param castingData 実投測定データ
         * @return [UploadBreakControlPatternData]
         */
        fun createFromLogData(castingData: NewXReelRequest.LogDataSend.LogData.CastingData): UploadBreakControlPatternData = with(castingData.breakControlPattern) {
            // The list order is fixed as B1 to B5, T1 to T4, then X1 to X3, so readers must go by
            // position. Masking with 0xFFFF keeps only the low 16 bits as a non-negative Int: a
            // value whose toInt() is -1 becomes 65535, while 0x1234 stays 4660.
            UploadBreakControlPatternData(
                version = formatVersion,
                executionMode = supportBreakId,
                data = listOf(
                    B1.toInt() and 0xFFFF, B2.toInt() and 0xFFFF, B3.toInt() and 0xFFFF, B4.toInt() and 0xFFFF, B5.toInt() and 0xFFFF,
                    T1.toInt() and 0xFFFF, T2.toInt() and 0xFFFF, T3.toInt() and 0xFFFF, T4.toInt() and 0xFFFF,
                    X1.toInt() and 0xFFFF, X2.toInt() and 0xFFFF, X3.toInt() and 0xFFFF
                )
            )
        }
    }
}
