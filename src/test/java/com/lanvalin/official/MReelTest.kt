package com.lanvalin.official

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.common.dialog.WhiteFillDialog
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.dialog.MReelInformationAlertSensorDataNotRegisteredDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertSensorDataRegisteredDialog
import com.lanvalin.official.mreel.dialog.MReelReelRequestDialog
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListInitialPopupFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingExplanationFragment
import com.lanvalin.official.mreel.linechart.MReelDynamicLineChart
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInMReel
import stubs.cloud.LocalCloudServer
import java.time.Duration

/** J53, J54: the reel's detail ▸ Live shows the depth as the reel reports it, and the winding speed's band. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so every test gets an area
     * of its own and shares no reel or screen with the others.
     */
    private val m = MReelArea()
    /**
     * start runs before each test and stop runs after it, even when the test fails, so the next
     * test does not inherit a running area.
     */
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun liveShowsTheDepth() = with(m) {
        val live = openLive(registerReel())
        reel.windingSpeed = 1.0
        val depth = live.requireView().findViewById<TextView>(R.id.waterDepthTextView)
        // winding in at 1 m/s: the depth shrinks
        runUntil { depth.text.toString().toDouble() < 11.0 }
        // the speed gauge follows the direction: letting the line out, then winding in again
        val gauge = live.requireView().findViewById<TextView>(R.id.reelingSpeedTitle)
        // The titles are compared as literal text rather than through getString, so they must
        // match the labels the screen sets for a negative and a positive speed.
        reel.windingSpeed = -1.0
        runUntil { gauge.text.toString() == "落下スピード" }
        reel.windingSpeed = 1.0
        runUntil { gauge.text.toString() == "巻き上げスピード" }
        assertTrue(gauge.isShown)
        // winding in from 30 m at 3 m/s, over 2 m a second (the fastest band): the winding bar fills that band most
        val bands = live.requireView().findViewById<View>(R.id.windingSpeedPercentagesLayout).findViewById<ViewGroup>(R.id.percentagesLayout)
        // The band layout's child at index 4 is the fastest band, as the comment above says. Its
        // first child is that band's percentage text.
        val fastest = (bands.getChildAt(4) as ViewGroup).getChildAt(0) as TextView
        reel.setDepth(30.0)
        reel.windingSpeed = 3.0
        // Text that cannot be parsed after the % is removed counts as 0, so the wait goes on
        // instead of throwing. Above 50 means this band holds most of the bar.
        runUntil { fastest.isShown && (fastest.text.toString().removeSuffix("%").toIntOrNull() ?: 0) > 50 }
        // scrollTo hands back the view it scrolled to, so the assertion checks that the band is
        // still shown once it is brought into view.
        assertTrue(scrollTo(fastest).isShown)
    }
}

/** J54: the phone put aside and taken up again, the live chart gains one point per sample, not one per resume. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelLiveResumeTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun resumedLiveAddsEachSampleOnce() = with(m) {
        val live = openLive(registerReel())
        // Two pause and resume cycles. If each resume added another listener, each sample would
        // reach the chart two or three times with the same x.
        repeat(2) { startedController!!.pause().resume() }
        var ticks = 0
        // The condition ignores the screen and first becomes true on its 41st evaluation. This
        // gives the reloaded samples time to be charted before the count is taken.
        runUntil { ++ticks > 40 } // the reloaded stored samples are charted
        val chart = live.requireView().findViewById<MReelDynamicLineChart>(R.id.lineChart)
        val before = chart.visibleEntryList.size
        runUntil { chart.visibleEntryList.size >= before + 20 }
        val xs = chart.visibleEntryList.takeLast(20).map { it.x }
        // The last 20 x values must all differ. With a doubled listener they would arrive in equal
        // pairs, for example 10 distinct values out of 20.
        assertEquals(xs.size, xs.distinct().size)
    }
}

/** J55: the hit button on the live screen marks a catch. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelHitMarkTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun hitMarkShowsTheCongratulations() = with(m) {
        val area = registerReel()
        click(openLive(area), R.id.fishingMarkRegisterButton)
        runUntil { area.shown<MReelLiveFishingCatchCongratulationsFragment>() != null }
    }
}

/** J40: a reel registered offline is listed under its name and stays connected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelRegisterTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun registeredReelIsListed() = with(m) {
        val area = registerReel()
        // firstList may find no list in the fragment's view; the !! then fails the test at once.
        val list = firstList(area.shown<MReelMyTackleReelListFragment>()!!.requireView())!!
        runUntil { list.childCount > 0 }
        // The failure message carries every text in the list, so a missing name shows what was
        // listed instead.
        assertTrue(allTexts(list).toString(), MReelArea.TACKLE_NAME in allTexts(list))
        assertTrue(reel.isConnected)
    }
}

/** J62: the reel's low-battery alert shows the reel request dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelAlertTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun lowBatteryShowsADialog() = with(m) {
        // The same warnOfLowBattery step also brings the dialog up in MReelDialogTurnTest before
        // the phone turns.
        warnOfLowBattery(registerReel())
    }
}

/** J58: line-winding correction mode is sent to the reel. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelLineWindingTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun correctionModeIsSentToTheReel() = with(m) {
        val area = registerReel()
        sendCorrectionMode(area)
        // sendCorrectionMode must leave the explanation fragment showing; the !! fails the test
        // otherwise.
        click(area.shown<MReelSettingLineWindingExplanationFragment>()!!, R.id.startButton)
        val correction = app.getString(R.string.mreel_setting_line_winding_mode_correction)
        // The expected message is the success string formatted with the correction-mode label as
        // its argument.
        runUntil { alertMessage() == app.getString(R.string.mreel_setting_line_winding_mode_input_success_message, correction) }
        assertTrue(MReelEventCode.LINE_SETTING_MODE.code in reel.receivedRequests)
    }
}

/** J58, J62: the reel's dialogs keep their texts when the phone turns while they show. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelDialogTurnTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun dialogsKeepTheirTextsWhenThePhoneTurns() = with(m) {
        val area = registerReel()
        sendCorrectionMode(area)
        warnOfLowBattery(area)
        // the unsent sensor data alerts the reel manager raises, and a notice
        area.presentSensorDataAlert(MReelManager.SensorDataAlertType.Type100, true)
        area.presentSensorDataAlert(MReelManager.SensorDataAlertType.Type100, false)
        // The second argument comes back as the dialog's message text, which the last assertion
        // reads.
        WhiteFillDialog.show(area.supportFragmentManager, "notice")
        runUntil { area.shown<WhiteFillDialog>() != null }

        // recreate stands for the turn and yields a new activity. Every lookup after this goes
        // through turned, not the old area.
        val turned = startedController!!.recreate().get() as NewXActivity
        runUntil { turned.shown<MReelReelRequestDialog>() != null && turned.shown<MReelSettingLineWindingExplanationFragment>() != null }
        // Reads a shown dialog's message view. A dialog that is missing after the turn fails here
        // with a NullPointerException.
        fun text(f: DialogFragment?) = f!!.dialog!!.findViewById<TextView>(R.id.messageTextView).text.toString()
        assertEquals(app.getString(R.string.mreel_setting_line_winding_explanation_correction_message), text(turned.shown<MReelSettingLineWindingExplanationFragment>()))
        assertEquals(app.getString(R.string.mreel_information_alert_battery_warning_message), text(turned.shown<MReelReelRequestDialog>()))
        assertEquals(app.getString(R.string.mreel_information_alert_sensor_data_100_registered), text(turned.shown<MReelInformationAlertSensorDataRegisteredDialog>()))
        assertEquals(app.getString(R.string.mreel_information_alert_sensor_data_100_not_registered), text(turned.shown<MReelInformationAlertSensorDataNotRegisteredDialog>()))
        assertEquals("notice", text(turned.shown<WhiteFillDialog>()))
    }
}
