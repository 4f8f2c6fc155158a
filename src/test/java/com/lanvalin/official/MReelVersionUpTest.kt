package com.lanvalin.official

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.fragment.mytackle.MReelVersionUpFragment
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.services.DfuService
import com.lanvalin.official.repository.DownLoadToS3Repository
import java.io.File
import java.util.zip.ZipInputStream
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice

/**
 * J60: the reel's detail page ▸ Version up ▸ Download ▸ Update, for an MReel and a Wakasagi reel: the firmware
 * the product master names is saved from S3 where the app keeps it, the reel is asked to enter its update mode,
 * and the app hands the reel and the file to the DFU library's service (DfuService), which the system runs: the
 * library sends the package to the reel's update loader, the reel restarts on the new firmware, the app shows the
 * completion, the cloud's tackle takes the new version and the app connects to the reel again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelVersionUpTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun firmwareIsDownloadedAndInstalledThroughTheDfuService() = update(m, "firmware/mreel-1.0.3.bin", from = "1.0.2", to = "1.0.3")
}

/** J60 for a Wakasagi reel, in its own JVM (MReelArea). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class WakasagiVersionUpTest {
    private val m = MReelArea(online = true, wakasagi = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun firmwareIsDownloadedAndInstalledThroughTheDfuService() = update(m, "firmware/wakasagi-1.1.0.bin", from = "1.0.8", to = "1.1.0")
}

/** J60 for an MReel whose user leaves the app while the DFU service updates the reel, in its own JVM (MReelArea). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelVersionUpInBackgroundTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun completionInTheBackgroundShowsOnReturn() = update(m, "firmware/mreel-1.0.3.bin", from = "1.0.2", to = "1.0.3", background = true)
}

/**
 * The maker's bucket holds the firmware the reel's product master names ([path], version [to]): the cloud
 * stand-in's DFU package for the stand-in reels' update loader; the reel runs [from]. If [background], the app is
 * in the background while the service runs.
 */
private fun update(m: MReelArea, path: String, from: String, to: String, background: Boolean = false) = with(m) {
    val firmware = File(NewXReelArea.S3_BUCKET, path).readBytes()
    val image = ZipInputStream(firmware.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.first { it.name == "reel.bin" }
        zip.readBytes()
    }
    reel.fwVersion = from
    reel.fwVersionAfterUpdate = to
    val area = registerReel()
    val detail = openDetail(area)
    val versionUpButton = detail.requireView().findViewById<View>(R.id.versionUpButton)
    runUntil { versionUpButton.isShown }
    tap(versionUpButton)
    runUntil { area.shown<MReelVersionUpFragment>() != null }
    val versionUp = area.shown<MReelVersionUpFragment>()!!
    // neither step's progress shows before its step starts
    for (id in listOf(R.id.downloadIndicatorLayout, R.id.updateIndicatorLayout)) assertFalse(versionUp.requireView().findViewById<View>(id).isShown)
    click(versionUp, R.id.downloadButton)
    val comment = versionUp.requireView().findViewById<TextView>(R.id.downloadIndicatorComment)
    runUntil { comment.text.toString() == app.getString(R.string.version_up_indicator_download_completed) }
    val saved = File(app.cacheDir, reel.serial + DownLoadToS3Repository.FIRMWARE_FILENAME)
    assertTrue(saved.readBytes().contentEquals(firmware))

    click(versionUp, R.id.updateButton)
    var intent: Intent? = null
    runUntil {
        var i = shadowOf(app).nextStartedService
        while (i != null && intent == null) {
            if (i.component?.className == DfuService::class.java.name) intent = i
            i = shadowOf(app).nextStartedService
        }
        intent != null
    }
    assertTrue(MReelEventCode.F_W_UPDATE_REQUEST.code in reel.receivedRequests)
    assertEquals(reel.address, intent!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
    assertEquals(saved.path, intent!!.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))

    // the system runs the service: IntentService hands the intent to its worker thread
    val service = Robolectric.buildService(DfuService::class.java, intent).create().startCommand(0, 1).get()
    if (background) {
        // the user leaves the app while the reel updates, and comes back once the service has ended
        startedController!!.pause().stop()
        runUntil(90) { shadowOf(service).isStoppedBySelf }
        startedController!!.restart().resume()
    }
    val update = versionUp.requireView().findViewById<TextView>(R.id.updateIndicatorComment)
    runUntil(90) { update.text.toString() == app.getString(R.string.mreel_version_up_indicator_completion) }
    scrollTo(update)
    assertTrue(reel.installedFirmware!!.contentEquals(image))
    runUntil { tacklesInCloud().single { it.tackleId == tackleId() }.firmwareVersion == to }
    // the app reconnects to the reel, which reports the new firmware
    runUntil { reel.isConnected && CommonReelStore.instance.connectedTackleId.value?.toNullable() == tackleId() }
    assertEquals(to, reel.fwVersion)
    assertEquals(null, alert())
}
