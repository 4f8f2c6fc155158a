package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        if (!ready()) dump()
        assertTrue("timed out", ready())
    }

    private var current: NewXActivity? = null
    private fun dump() {
        val a = current ?: return
        fun walk(fm: androidx.fragment.app.FragmentManager, d: String) {
            fm.fragments.forEach { println("DUMP $d${it.javaClass.simpleName} ${it.isResumed}"); walk(it.childFragmentManager, "$d  ") }
        }
        walk(a.supportFragmentManager, "")
        println("DUMP texts " + CrArea.texts(a.window.decorView))
        a.findViewById<RecyclerView>(R.id.myTackleListLayout)?.let { l -> println("DUMP list ${l.adapter?.itemCount} ${l.childCount} ${l.isShown} ${l.width}x${l.height}"); (0 until (l.adapter?.itemCount ?: 0)).forEach { i -> println("DUMP row $i " + row(l, i)?.let { v -> CrArea.texts(v) }) } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DUMP dialog $it " + it.window?.decorView?.let { v -> CrArea.texts(v) }) }
    }

    /** Row [index] of [list], laid out as on a screen. */
    private fun row(list: RecyclerView, index: Int): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.getChildAt(index)
    }

    /** Taps OK on the dialog shown last. */
    private fun tapOk() {
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        when (val dialog = shown.lastOrNull { it is AlertDialog || it is androidx.appcompat.app.AlertDialog }) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog: $shown")
        }
        CrArea.run(500)
    }

    /** CR area ▸ My Tackle ▸ Register ▸ Scan ▸ the reel ▸ OK ▸ name ▸ Register; the completion screen. */
    private fun register(reel: StandInWakasagiReel, tackleName: String): NewXActivity {
        StandInBle.install(app, reel)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = CrArea.open(2)
        current = activity
        activity.findViewById<View>(R.id.registerButton).performClick()
        CrArea.run(1000)
        activity.findViewById<View>(R.id.scanButton).performClick()
        // the app scans for 20 s, then lists the reels found
        until { activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView)?.adapter?.itemCount == 1 }
        row(activity.findViewById(R.id.bleDeviceRecyclerView), 0)!!.findViewById<View>(R.id.deviceListLayout).performClick()
        CrArea.run(1000)
        tapOk()
        until { activity.findViewById<EditText>(R.id.tackleNameEditText) != null }
        activity.findViewById<EditText>(R.id.tackleNameEditText).setText(tackleName)
        activity.findViewById<View>(R.id.registerButton).performClick()
        until { activity.supportFragmentManager.fragments.any { it is MReelInitialCompleteFragment } || activity.findViewById<View>(R.id.myTacklesButton) != null }
        return activity
    }

    /** The last started screen of class [cls] among those not yet taken, or null. */
    private fun started(cls: Class<*>): Intent? {
        var i = shadowOf(app).nextStartedActivity
        while (i != null && i.component?.className != cls.name) i = shadowOf(app).nextStartedActivity
        return i
    }

    /** Signed in: registers [reel] on the server (J40 online), then ▸ My Tackle opens the list again. */
    private fun registerOnline(reel: StandInWakasagiReel, tackleName: String): NewXActivity {
        CrArea.signIn()
        register(reel, tackleName).findViewById<View>(R.id.myTacklesButton).performClick()
        CrArea.run(1000)
        tapOk() // the first-launch notice on the reel's clock
        var intent: Intent? = null
        until { intent = intent ?: started(NewXActivity::class.java); intent != null }
        val activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
        current = activity
        CrArea.run(3000)
        return activity
    }

    /** The My Tackle row of [tackleName]. */
    private fun tackleRow(activity: NewXActivity, tackleName: String): View {
        lateinit var found: View
        until {
            val list = activity.findViewById<RecyclerView>(R.id.myTackleListLayout) ?: return@until false
            val count = list.adapter?.itemCount ?: 0
            (0 until count).map { row(list, it) }.firstOrNull { it != null && tackleName in CrArea.texts(it) }?.also { found = it } != null
        }
        return found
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
