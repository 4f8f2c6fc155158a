package com.lanvalin.official

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanvalin.official.mreel.fragment.mytackle.MReelVersionUpFragment
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.services.DfuService
import com.lanvalin.official.repository.DownLoadToS3Repository
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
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
 * J60: the MReel's detail page ▸ Version up ▸ Download ▸ Update: the firmware the product master names is saved
 * from S3 where the app keeps it, the reel is asked to enter its update mode, and the app hands the reel and the
 * file to the DFU library's service (DfuService), which the system runs: the library sends the package to the
 * reel's update loader, the reel restarts on the new firmware, the app shows the completion and the cloud's tackle
 * takes the new version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelVersionUpTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun firmwareIsDownloadedAndInstalledThroughTheDfuService() = with(m) {
        // the maker's bucket holds the firmware the MReel product master names (appSourceUrl firmware/mreel-1.0.3.bin):
        // a DFU package of the image (two loader objects long) and its init packet (the image's size and CRC32, as the
        // stand-in reels' loader takes it); the reel runs an older firmware
        val image = ByteArray(5000) { (it % 251).toByte() }
        val initPacket = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(image.size).putInt(CRC32().apply { update(image) }.value.toInt()).array()
        val firmware = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                zip.putNextEntry(ZipEntry("manifest.json"))
                zip.write("""{"manifest":{"application":{"bin_file":"mreel.bin","dat_file":"mreel.dat"}}}""".toByteArray())
                zip.putNextEntry(ZipEntry("mreel.bin")); zip.write(image)
                zip.putNextEntry(ZipEntry("mreel.dat")); zip.write(initPacket)
            }
        }.toByteArray()
        File(NewXReelArea.S3_BUCKET, "firmware/mreel-1.0.3.bin").apply { parentFile!!.mkdirs() }.writeBytes(firmware)
        reel.fwVersion = "1.0.2"
        reel.fwVersionAfterUpdate = "1.0.3"
        val area = registerReel()
        val detail = openDetail(area)
        val versionUpButton = detail.requireView().findViewById<View>(R.id.versionUpButton)
        runUntil { versionUpButton.isShown }
        versionUpButton.performClick()
        runUntil { area.shown<MReelVersionUpFragment>() != null }
        val versionUp = area.shown<MReelVersionUpFragment>()!!
        click(versionUp, R.id.downloadButton)
        val comment = versionUp.requireView().findViewById<TextView>(R.id.downloadIndicatorComment)
        runUntil { comment.text.toString() == app.getString(R.string.version_up_indicator_download_completed) }
        val saved = File(app.cacheDir, "SN0012" + DownLoadToS3Repository.FIRMWARE_FILENAME)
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
        Robolectric.buildService(DfuService::class.java, intent).create().startCommand(0, 1)
        val update = versionUp.requireView().findViewById<TextView>(R.id.updateIndicatorComment)
        runUntil(90) { update.text.toString() == app.getString(R.string.mreel_version_up_indicator_completion) }
        assertTrue(update.isShown)
        assertTrue(reel.installedFirmware!!.contentEquals(image))
        runUntil { tacklesInCloud().single { it.tackleId == tackleId() }.firmwareVersion == "1.0.3" }
        // the app reconnects to the reel, which reports the new firmware
        runUntil { reel.isConnected }
        assertEquals("1.0.3", reel.fwVersion)
    }
}
