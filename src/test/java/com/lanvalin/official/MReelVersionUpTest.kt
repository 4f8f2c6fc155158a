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
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice

/**
 * J60: the MReel's detail page ▸ Version up ▸ Download ▸ Update: the firmware the product master names is saved
 * from S3 where the app keeps it, the reel is asked to enter its update mode, and the app hands the reel and the
 * file to the DFU library's service (DfuService). The library's transfer is not run: no stand-in reel speaks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelVersionUpTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun firmwareIsDownloadedAndHandedToTheDfuService() = with(m) {
        // the maker's bucket holds the firmware the MReel product master names (appSourceUrl firmware/mreel-1.0.3.bin,
        // a placeholder package here); the reel runs an older one
        val firmware = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("placeholder.txt")); it.write("placeholder firmware".toByteArray()) }
        }.toByteArray()
        File(NewXReelArea.S3_BUCKET, "firmware/mreel-1.0.3.bin").apply { parentFile!!.mkdirs() }.writeBytes(firmware)
        reel.fwVersion = "1.0.2"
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
    }
}
