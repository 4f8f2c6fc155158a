package com.lanvalin.official

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListInitialPopupFragment
import com.lanvalin.official.mreel.fragment.setting.BackLight
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitTabPagerFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingUserConfigFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragment
import com.lanvalin.official.newx.NewXMyTackleManager
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInMReel
import stubs.cloud.LocalCloudServer
import java.time.Duration

/**
 * An MReel over Bluetooth LE, registered from the connected-reel area (as in MReelTest), for the
 * reel's settings screens. Only the first MReel test in a JVM can connect (the reel manager keeps
 * the first test's Application), so each job has its own class, and each class runs in its own JVM.
 */
private class MReelSettingArea(private val online: Boolean = false) {
    companion object {
        const val TACKLE_NAME = "My jigging reel"
    }

    val app get() = ApplicationProvider.getApplicationContext<Application>()
    lateinit var reel: StandInMReel
    private var current: FragmentActivity? = null

    fun start() {
        LocalCloudServer.start()
        CrArea.start()
        CrArea.signIn()
        // online, the cloud registers only a model it sells (the seed's MReel product)
        reel = if (online) StandInMReel("D0:00:00:00:01:12", "MREEL-300-12", model = "MREEL-300", serial = "SN0012", fwVersion = "1.0.3")
        else StandInMReel("D0:00:00:00:01:11", "MREEL-TIERRA-11", model = "H10304J", fwVersion = "00.00.01.01")
        // The reel manager is built once per JVM, on the Application of the test that first used it:
        // the phone that application stands for gets the same reel and network state.
        for (phone in setOf(app, MReelManager.instance.context.applicationContext as Application)) {
            if (!online) {
                // the phone is offline (no transport)
                val cm = phone.getSystemService(ConnectivityManager::class.java)
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            }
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
            if (System.currentTimeMillis() >= end) {
                dump()
                error("timed out")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** On a timeout: the screen's fragments and the dialogs on screen. */
    private fun dump() {
        val a = current ?: return
        fun walk(fm: FragmentManager, d: String) {
            fm.fragments.forEach { println("DUMP $d${it.javaClass.simpleName} ${it.isResumed}"); walk(it.childFragmentManager, "$d  ") }
        }
        walk(a.supportFragmentManager, "")
        println("DUMP reel ${reel.receivedRequests}")
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DUMP dialog $it " + it.window?.decorView?.let { v -> allTexts(v) }) }
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** The alert dialog on screen (the app builds both kinds), if any. */
    fun alert(): android.app.Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && (it is android.app.AlertDialog || it is androidx.appcompat.app.AlertDialog) }

    /** Taps OK on the alert dialog on screen. */
    fun tapOk() {
        when (val d = alert()) {
            is android.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog")
        }
    }

    /** The texts of the alert dialog on screen. */
    fun alertTexts(): List<String> = alert()?.window?.decorView?.let { allTexts(it) } ?: emptyList()

    fun click(f: Fragment, id: Int) = f.requireView().findViewById<View>(id).performClick()

    /** The controller of the last screen built by [startedActivity]. */
    var startedController: ActivityController<*>? = null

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
        return Robolectric.buildActivity(cls, intent!!).setup().also { startedController = it }.get()
    }

    /** CR area ▸ My Tackle ▸ Register ▸ Scan ▸ the reel ▸ caution OK ▸ register screen. */
    private fun scanAndConnect(): ActivityController<NewXActivity> {
        val controller = Robolectric.buildActivity(NewXActivity::class.java).setup()
        val activity = controller.get()
        current = activity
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
        tapOk()
        runUntil(40) { activity.shown<MReelInitialRegisterFragment>() != null }
        return controller
    }

    /** J40: the reel is registered; ▸ My Tackle reopens the area on the reel list. */
    fun registerReel(): NewXActivity {
        val controller = scanAndConnect()
        val activity = controller.get()
        val register = activity.shown<MReelInitialRegisterFragment>()!!
        register.requireView().findViewById<EditText>(R.id.tackleNameEditText).setText(TACKLE_NAME)
        click(register, R.id.registerButton)
        runUntil(60) { activity.shown<MReelInitialCompleteFragment>() != null }
        click(activity.shown<MReelInitialCompleteFragment>()!!, R.id.myTacklesButton)
        // the first visit's clock notice
        runUntil { alert() != null }
        tapOk()
        runUntil { true }
        val area = startedActivity(NewXActivity::class.java)
        current = area
        // the new area replaces the old one (the app clears the task down to Top)
        controller.pause().stop().destroy()
        runUntil { area.shown<MReelMyTackleReelListFragment>() != null }
        return area
    }

    /** Taps the view [id] in the first row of the list in [f]'s view. */
    private fun clickInList(f: Fragment, id: Int) {
        val list = firstList(f.requireView())!!
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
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

    /** Detail ▸ Live (J54), once the reel's depth shows. */
    fun openLive(area: NewXActivity): MReelLiveFragment {
        click(openDetail(area), R.id.liveButton)
        runUntil { area.shown<MReelLiveFragment>() != null }
        reel.setDepth(12.3)
        val live = area.shown<MReelLiveFragment>()!!
        val depth = live.requireView().findViewById<TextView>(R.id.waterDepthTextView)
        runUntil { depth.text.toString() == "12.3" }
        return live
    }

    /** The tackle id the app gave the registered reel. */
    fun tackleId(): String =
        com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }.tackleId

    /** The user's tackles as the cloud lists them (fetched as the app does), once they arrive. */
    fun tacklesInCloud(): List<com.lanvalin.official.newx.model.entity.NewXMyTackleEntity> {
        var tackles: List<com.lanvalin.official.newx.model.entity.NewXMyTackleEntity>? = null
        NewXMyTackleManager.instance.getDevices().subscribe({ tackles = it }, { throw it })
        runUntil { tackles != null }
        return tackles!!
    }

    /** The texts of [v]'s TextViews. */
    fun allTexts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allTexts(g.getChildAt(it)) } } ?: emptyList()
}

/** J56: main-unit settings ▸ Send writes the chosen backlight to the reel and says so. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingTest {
    private val m = MReelSettingArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun mainUnitSettingsAreSentToTheReel() = with(m) {
        val area = registerReel()
        click(openDetail(area), R.id.settingMainUnitTabPagerButton)
        runUntil { area.shown<MReelSettingMainUnitFragment>() != null }
        val settings = area.shown<MReelSettingMainUnitFragment>()!!
        // the screen first reads the reel's settings (the backlight is off)
        runUntil { reel.receivedRequests.contains(0x0020.toShort()) }
        CrArea.run(2000)
        click(settings, R.id.screenBackLightOnSwitch)
        click(settings, R.id.screenBackLightOnAlwaysButton)
        click(settings, R.id.sendButton)
        runUntil { alertTexts().contains(app.getString(R.string.main_unit_setting_sending_completion_message)) }
        // the backlight byte comes before five flags, three two-byte line values, the sum and CR LF
        val sent = reel.userConfig!!
        assertEquals(BackLight.TypeAlways.value, sent[sent.size - 15].toInt())
    }
}

/** J59: the live screen's wearable settings keep the chosen drag sound for the phone to play. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingWearableTest {
    private val m = MReelSettingArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun dragSoundIsKept() = with(m) {
        val area = registerReel()
        click(openLive(area), R.id.settingWearableButton)
        runUntil { area.shown<MReelSettingWearableFragment>() != null }
        CrArea.run(1000)
        val wearable = area.shown<MReelSettingWearableFragment>()!!.requireView()
        wearable.findViewById<View>(R.id.dragSound).findViewById<View>(R.id.button2).performClick()
        val settings = MReelManager.instance.localStorageRepository.userOfflineSettingDao
        runUntil { settings.get(tackleId()).blockingGet().reelWearableParams?.dragSound == DragSoundType.Type2 }
    }
}

/** J57: the reel-info tab saves the new name and series to the cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingUserConfigTest {
    private val m = MReelSettingArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun nameIsSavedInTheCloud() = with(m) {
        val area = registerReel()
        click(openDetail(area), R.id.settingMainUnitTabPagerButton)
        runUntil { area.shown<MReelSettingMainUnitFragment>() != null }
        area.shown<MReelSettingMainUnitTabPagerFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        runUntil { area.shown<MReelSettingUserConfigFragment>() != null }
        CrArea.run(2000)
        val info = area.shown<MReelSettingUserConfigFragment>()!!
        info.requireView().findViewById<EditText>(R.id.tackleNameEditText).setText("Deep jig reel")
        click(info, R.id.registerButton)
        runUntil { alertTexts().contains(app.getString(R.string.mreel_setting_user_config_update_success_online)) }
        val id = tackleId()
        val inCloud = tacklesInCloud().single { it.tackleId == id }
        assertEquals("Deep jig reel", inCloud.tackleName)
    }
}

/** J57: Unregister disconnects the reel and removes the tackle from the cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingUnregisterTest {
    private val m = MReelSettingArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun unregisterRemovesTheTackle() = with(m) {
        val area = registerReel()
        val id = tackleId()
        click(openDetail(area), R.id.settingMainUnitTabPagerButton)
        runUntil { area.shown<MReelSettingMainUnitFragment>() != null }
        area.shown<MReelSettingMainUnitTabPagerFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        runUntil { area.shown<MReelSettingUserConfigFragment>() != null }
        CrArea.run(2000)
        click(area.shown<MReelSettingUserConfigFragment>()!!, R.id.unregisterButton)
        tapOk() // unregister? OK
        runUntil { alertTexts().contains(app.getString(R.string.main_unit_setting_reel_info_delete_success)) }
        assertFalse(reel.isConnected)
        // the cloud keeps the tackle, marked deleted
        assertTrue(tacklesInCloud().single { it.tackleId == id }.deletedAt != null)
    }
}

/**
 * J61: the live stream is kept in Room, and the sync that uploads sensor data shows the header's communicating
 * indicator until it ends. (A ten-minute bucket of samples is uploaded only once it is full or ten minutes old.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSensorUploadTest {
    private val m = MReelSettingArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun sensorStreamIsRecordedAndSynced() = with(m) {
        val area = registerReel()
        val id = tackleId()
        openLive(area)
        // the app saves the reel's 100 ms samples in batches of 100
        val sensors = MReelManager.instance.localStorageRepository.reelSensorDao
        runUntil { sensors.getAllCount(id).blockingGet() >= 100 }
        // the phone is put aside and taken up again: the area listens to the reel manager again (the
        // registration screens' area, destroyed after this one resumed, took its listener away)
        startedController!!.pause().resume()
        // My Data ▸ pull to refresh: the app syncs with the cloud, sensor data included
        area.changeTab(1)
        runUntil { area.shown<com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment>() != null }
        val pull = area.shown<com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment>()!!.requireView()
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh() // as the pull gesture does
        val indicator = area.findViewById<View>(R.id.duringCommunicationView)
        var communicating = false
        runUntil(90) {
            communicating = communicating || indicator.visibility == View.VISIBLE
            communicating && indicator.visibility != View.VISIBLE
        }
    }
}
