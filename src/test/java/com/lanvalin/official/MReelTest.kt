package com.lanvalin.official

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.dialog.MReelReelRequestDialog
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListInitialPopupFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingExplanationFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingFragment
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.services.MReelReelRequestReceiveService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

/**
 * An MReel over Bluetooth LE, from the connected-reel area, with the phone offline. Shared by the test classes
 * below: only the first MReel test in a JVM can connect (the reel manager keeps the first test's Application),
 * so each job has its own class, and each class runs in its own JVM.
 */
private class MReelArea {
    companion object {
        const val TACKLE_NAME = "My jigging reel"
    }

    val app get() = ApplicationProvider.getApplicationContext<Application>()
    lateinit var reel: StandInMReel

    fun start() {
        LocalCloudServer.start()
        CrArea.start()
        CrArea.signIn()
        reel = StandInMReel("D0:00:00:00:01:01", "MREEL-TIERRA-01", model = "H10304J", fwVersion = "00.00.01.01")
        // The reel manager is built once per JVM, on the Application of the test that first used it:
        // the phone that application stands for gets the same reel and network state.
        for (phone in setOf(app, MReelManager.instance.context.applicationContext as Application)) {
            // the phone is offline (no transport)
            val cm = phone.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            StandInBle.install(phone, reel)
            // the phone has Bluetooth LE
            shadowOf(phone.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        }
    }

    fun stop() = LocalCloudServer.stop()

    /** Runs the main looper in step with the clock while the reel and background work go on, until [ready] or [seconds]. */
    fun runUntil(seconds: Long = 30, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!ready()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** The alert dialog on screen, if any. */
    private fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    fun click(f: Fragment, id: Int) = f.requireView().findViewById<View>(id).performClick()

    /** The screen of class [cls] started last, built as the system would start it. */
    private fun <A : android.app.Activity> startedActivity(cls: Class<A>): A {
        var intent: android.content.Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && intent == null) {
                if (i.component?.className == cls.name) intent = i
                i = shadowOf(app).nextStartedActivity
            }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent!!).setup().get()
    }

    /** CR area ▸ My Tackle ▸ Register ▸ Scan ▸ the reel ▸ caution OK ▸ register screen. */
    private fun scanAndConnect(): ActivityController<NewXActivity> {
        val controller = Robolectric.buildActivity(NewXActivity::class.java).setup()
        val activity = controller.get()
        runUntil { true }
        activity.changeTab(2)
        runUntil { activity.shown<MReelMyTackleReelListInitialPopupFragment>() != null }
        click(activity.shown<MReelMyTackleReelListInitialPopupFragment>()!!, R.id.registerButton)
        runUntil { activity.shown<ReelScanFragment>() != null }
        click(activity.shown<ReelScanFragment>()!!, R.id.scanButton)
        runUntil(40) { activity.shown<ReelPairingFragment>() != null }
        val list = activity.shown<ReelPairingFragment>()!!.requireView().findViewById<RecyclerView>(R.id.bleDeviceRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deviceListLayout).performClick()
        runUntil { alert() != null }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil(40) { activity.shown<MReelInitialRegisterFragment>() != null }
        return controller
    }

    /** J40 with the phone offline: the reel is registered in local storage; ▸ My Tackle reopens the area on the reel list. */
    fun registerReel(): NewXActivity {
        val controller = scanAndConnect()
        val activity = controller.get()
        val register = activity.shown<MReelInitialRegisterFragment>()!!
        register.requireView().findViewById<EditText>(R.id.tackleNameEditText).setText(TACKLE_NAME)
        click(register, R.id.registerButton)
        runUntil { activity.shown<MReelInitialCompleteFragment>() != null }
        click(activity.shown<MReelInitialCompleteFragment>()!!, R.id.myTacklesButton)
        // the first visit's clock notice
        runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { true }
        val area = startedActivity(NewXActivity::class.java)
        // the new area replaces the old one (the app clears the task down to Top)
        controller.pause().stop().destroy()
        runUntil { area.shown<MReelMyTackleReelListFragment>() != null }
        return area
    }

    /** Taps the view [id] in the first row of the list in [f]'s view. */
    private fun clickInList(f: Fragment, id: Int) {
        val list = firstList(f.requireView())!!
        layOut(list)
        var found: View? = null
        for (i in 0 until list.childCount) found = found ?: list.getChildAt(i).findViewById(id)
        found!!.performClick()
    }

    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    fun firstList(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    /** CR area ▸ My Tackle ▸ the reel's Detail (J53). */
    fun openDetail(area: NewXActivity): MReelMyTackleReelFragment {
        clickInList(area.shown<MReelMyTackleReelListFragment>()!!, R.id.detailMyTackleButton)
        runUntil { area.shown<MReelMyTackleReelFragment>() != null }
        return area.shown<MReelMyTackleReelFragment>()!!
    }

    /** Detail ▸ Live, with the rig at 12.3 m (J54). */
    fun openLive(area: NewXActivity): MReelLiveFragment {
        click(openDetail(area), R.id.liveButton)
        runUntil { area.shown<MReelLiveFragment>() != null }
        reel.setDepth(12.3)
        val live = area.shown<MReelLiveFragment>()!!
        val depth = live.requireView().findViewById<TextView>(R.id.waterDepthTextView)
        runUntil { depth.text.toString() == "12.3" }
        return live
    }

    /** The message of the latest framework alert dialog, while it shows. */
    fun alertMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }

    /** The texts of [v]'s TextViews. */
    fun allTexts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allTexts(g.getChildAt(it)) } } ?: emptyList()
}

/** J53, J54: the reel's detail ▸ Live shows the depth as the reel reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun liveShowsTheDepth() = with(m) {
        val live = openLive(registerReel())
        reel.windingSpeed = 1.0
        val depth = live.requireView().findViewById<TextView>(R.id.waterDepthTextView)
        // winding in at 1 m/s: the depth shrinks
        runUntil { depth.text.toString().toDouble() < 11.0 }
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
        val list = firstList(area.shown<MReelMyTackleReelListFragment>()!!.requireView())!!
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(list)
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
        val area = registerReel()
        // the system runs the alert service the area started
        var intent = shadowOf(app).nextStartedService
        while (intent.component?.className != MReelReelRequestReceiveService::class.java.name) intent = shadowOf(app).nextStartedService
        Robolectric.buildService(MReelReelRequestReceiveService::class.java, intent).create().startCommand(0, 1)
        reel.alert(batteryWarning = true)
        runUntil { area.shown<MReelReelRequestDialog>() != null }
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
        click(openDetail(area), R.id.settingLineWindingButton)
        runUntil { area.shown<MReelSettingLineWindingFragment>() != null }
        val winding = area.shown<MReelSettingLineWindingFragment>()!!
        click(winding, R.id.modeCorrectionButton)
        click(winding, R.id.sendButton)
        runUntil { area.shown<MReelSettingLineWindingExplanationFragment>() != null }
        click(area.shown<MReelSettingLineWindingExplanationFragment>()!!, R.id.startButton)
        val correction = app.getString(R.string.mreel_setting_line_winding_mode_correction)
        runUntil { alertMessage() == app.getString(R.string.mreel_setting_line_winding_mode_input_success_message, correction) }
        assertTrue(MReelEventCode.LINE_SETTING_MODE.code in reel.receivedRequests)
    }
}
