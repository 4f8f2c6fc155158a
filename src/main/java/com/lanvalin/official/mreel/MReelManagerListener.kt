/*
 * Callbacks for S3 upload start and stop, and sensor-data alerts.
 */
package com.lanvalin.official.mreel

interface MReelManagerListener {
    fun startedS3Upload()
    fun stoppedS3Upload()
    fun presentSensorDataAlert(type: MReelManager.SensorDataAlertType, registered: Boolean)
}
