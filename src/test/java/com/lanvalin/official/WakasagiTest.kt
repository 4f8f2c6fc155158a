package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInWakasagiReel
import stubs.cloud.LocalCloudServer
import java.time.Duration

/** J40, J53, J63–J71: Wakasagi reels over BLE (stand-in reels), from registration to the day review. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class WakasagiTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun start() { CrArea.start() }

    /** Runs the main looper in step with the clock until [ready] or [seconds]. */
    private fun until(seconds: Long = 40, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!ready() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100)
        }
        assertTrue("timed out", ready())
    }

    /** CR area ▸ My Tackle ▸ Register ▸ Scan ▸ the reel ▸ OK ▸ name ▸ Register; the completion screen. */
    private fun register(reel: StandInWakasagiReel, tackleName: String): NewXActivity {
        StandInBle.install(app, reel)
        val activity = CrArea.open(2)
        activity.findViewById<View>(R.id.registerButton).performClick()
        CrArea.run(1000)
        activity.findViewById<View>(R.id.scanButton).performClick()
        // the app scans for 20 s, then lists the reels found
        until { activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView)?.childCount == 1 }
        activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView).getChildAt(0)
            .findViewById<View>(R.id.deviceListLayout).performClick()
        CrArea.run(1000)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.findViewById<EditText>(R.id.tackleNameEditText) != null }
        activity.findViewById<EditText>(R.id.tackleNameEditText).setText(tackleName)
        activity.findViewById<View>(R.id.registerButton).performClick()
        until { activity.supportFragmentManager.fragments.any { it is MReelInitialCompleteFragment } || activity.findViewById<View>(R.id.myTacklesButton) != null }
        return activity
    }

    @Test
    fun registerOfflineKeepsTheTackleInRoom() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:01", "WAKASAGI-REEL-01")
        register(reel, "My smelt reel")
        val bonded = BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }
        assertEquals("My smelt reel" to NewXMyTackleReelType.WAKASAGI, bonded.tackleName to bonded.reelType)
        val saved = MReelManager.getInstance().localStorageRepository.wakasagiuserOfflineSettingDao.get(bonded.tackleId).blockingGet()
        assertEquals("My smelt reel", saved.reelInfoParams?.reelInfoName)
    }
}
