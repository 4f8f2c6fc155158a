package com.lanvalin.official.mreel

import com.orhanobut.logger.Logger

import java.util.TimerTask

// S3へのアップロードタイマー: 10分間隔
private class MReelManagerS3UploadIntervalTask : TimerTask() {
    /**
     * Runs on the Timer's thread; each tick starts a sync that includes sensor data.
     */
    override fun run() {
        Logger.d("//////////////////////10分間隔の同期処理開始////////////////////////////")
        // first two parameters keep their defaults
        MReelManager.getInstance().mrAmplifyRestorationManager.sync(withSensorData = true)
    }
}
