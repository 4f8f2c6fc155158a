/*
 * Holds one pre-cast sensor sample as seven signed 16-bit readings. Its factory builds it field by
 * field from a BeforeCastingMeasuredData, and UploadBeforeCastingData calls that factory once per
 * sample.
 */
package com.lanvalin.official.entity

import java.io.Serializable

/**
 * 投入測定データクラス
 */
data class UploadBeforeCastingMeasuredData(
    // Gyro X
    val gyroscopeX: Short,

    // Gyro Y
    val gyroscopeY: Short,

    // Gyro Z
    val gyroscopeZ: Short,

    // 加速度X
    val accelX: Short,

    // 加速度Y
    val accelY: Short,

    // 加速度Z
    val accelZ: Short,

    // 角度
    val elevation: Short
) : Serializable{

    /**
     * Each value is copied unchanged. Elevation is filled from the source's reserve field, and the
     * gyro and acceleration axes map to their counterparts.
     */
    companion object {

        /**
         *  [BeforeCastingMeasuredData]から[UploadBeforeCastingMeasuredData]を作成
         *  @param measureData センサーの測定データ
         *  @return [UploadBeforeCastingMeasuredData]
         */
        fun createFromMeasuredData(measureData: BeforeCastingMeasuredData): UploadBeforeCastingMeasuredData = UploadBeforeCastingMeasuredData(
            gyroscopeX = measureData.gyroX,
            gyroscopeY = measureData.gyroY,
            gyroscopeZ = measureData.gyroZ,
            accelX = measureData.accelerationX,
            accelY = measureData.accelerationY,
            accelZ = measureData.accelerationZ,
            elevation = measureData.reserve
        )
    }
}
