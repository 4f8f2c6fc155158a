package com.lanvalin.official

import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanvalin.official.mreel.database.MReelRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice

/**
 * J72: a cast on the connected IMZ100 (the IMZ100 seed user's tackle t-0004) is fetched by the reel request service,
 * stored in Room and uploaded to S3 (reel-sensingData).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class IMZ100CastLogTest {
    private val m = NewXReelArea.imz100()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun castLogIsStoredAndUploaded() = with(m) {
        connect()
        reel.recordCast(3, List(30) { 2.toShort() })
        runUntil(60) { reel.logs.isEmpty() && castRows.any { it.uploadedAt != null && it.decryptBaseInfo?.tentativeCastNum == 3L } }
        // (the cloud's own casts of the tackle may be restored beside it)
        val row = castRows.single { it.decryptBaseInfo?.tentativeCastNum == 3L }
        val cast = uploaded("reel-sensingData/$cognitoId").filter { it.parentFile.name == "cast" }
        assertTrue(cast.any { row.createdAtCast!! in it.readText() })
    }
}

/** J73: an IMZ100 alert (on its information characteristic) is recorded and uploaded to S3 (reel-AlertData). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class IMZ100AlertTest {
    private val m = NewXReelArea.imz100()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun temperatureAlertIsUploaded() = with(m) {
        connect()
        reel.informationAlert(temperatureWarning = true)
        runUntil { uploaded("reel-AlertData").any { tackleId in it.path && "\"temperatureWarning\":true" in it.readText() } }
    }
}

/**
 * J73: a warning the IMZ100 kept while not connected (low battery, in its status) is uploaded to S3 (reel-AlertData)
 * when the app connects, and recorded in Room (IMZ100Alert) as uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class IMZ100StatusAlertTest {
    private val m = NewXReelArea.imz100()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun pendingBatteryWarningIsUploadedAndRecorded() = with(m) {
        reel.diagnostics = 4 // battery warning
        connect()
        runUntil { uploaded("reel-AlertData").any { tackleId in it.path && "\"batteryWarning\":true" in it.readText() } }
        val query = SimpleSQLiteQuery("SELECT uploadedAt FROM imz100_alert WHERE tackleId = ? AND battery = 1", arrayOf(tackleId))
        runUntil {
            runBlocking(Dispatchers.IO) { MReelRoomDatabase.getDatabase(app).query(query).use { c -> c.moveToFirst() && c.getInt(0) == 1 } }
        }
    }
}
