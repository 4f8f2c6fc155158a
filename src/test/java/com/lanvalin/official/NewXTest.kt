package com.lanvalin.official

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelPairingRecyclerViewAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInNewXReel
import stubs.cloud.LocalCloudServer

/** J37–J52: NewX reels over Bluetooth LE, from Top ▸ connected reels (NewXActivity, tab 2). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // a reel of the model the cloud sells (IMZ-LB-TW-C); the seed user's tackle has serial SN0001
    private val reel = StandInNewXReel("D0:00:00:00:00:01", "NEWX-REEL-0001", model = "IMZ-LB-TW-C", serial = "SN0100")

    @Before fun start() {
        CrArea.start()
        StandInBle.install(app, reel)
    }

    /** The screen shown in the setting tab's container (the scan puts the next ones in through the activity). */
    private fun NewXActivity.settingScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_setting_container)
            ?: supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
                f.childFragmentManager.findFragmentById(R.id.fragment_setting_container)
            }

    /** Setting tab ▸ Register ▸ Scan; the scan runs for 20 s (real time, an Rx timer). */
    private fun scan(): NewXActivity {
        val activity = CrArea.open(2)
        activity.findViewById<View>(R.id.registerButton).performClick()
        CrArea.run(1000)
        activity.findViewById<View>(R.id.scanButton).performClick()
        waitFor(30) { activity.settingScreen() is ReelPairingFragment }
        CrArea.run(1000)
        return activity
    }

    /** The list of found reels, laid out (the tab's container has no height under Robolectric). */
    private fun foundReels(activity: NewXActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView).apply {
            measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
            layout(0, 0, 320, 480)
        }

    @Test
    fun scanListsTheNearbyReel() {
        val activity = scan()
        val list = foundReels(activity)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as ReelPairingRecyclerViewAdapter.ViewHolder
        assertEquals(reel.name, row.deviceNameTextView.text.toString())
    }
}
