package com.lanvalin.official

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType
import com.lanvalin.official.mreel.dialog.MReelReelRequestDialog
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListInitialPopupFragment
import com.lanvalin.official.mreel.fragment.setting.BackLight
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingExplanationFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitTabPagerFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingUserConfigFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragment
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.services.MReelReelRequestReceiveService
import com.lanvalin.official.newx.NewXMyTackleManager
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInMReel
import stubs.ble.StandInWakasagiReel
import stubs.cloud.LocalCloudServer

/**
 * An MReel (a Wakasagi reel if [wakasagi]) over Bluetooth LE, registered from the connected-reel area, offline unless [online]. Shared by
 * MReelTest.kt and MReelSettingTest.kt: only the first MReel test in a JVM can connect (the reel manager keeps
 * the first test's Application), so each job has its own class, and each class runs in its own JVM.
 */
class MReelArea(private val online: Boolean = false, private val wakasagi: Boolean = false) {
    companion object {
        const val TACKLE_NAME = "My jigging reel"
    }

    val app get() = ApplicationProvider.getApplicationContext<Application>()
    lateinit var reel: StandInMReel

    fun start() {
        LocalCloudServer.start()
        CrArea.start()
        CrArea.signIn()
        // online, the cloud registers only a model it sells (the seed's MReel product)
        reel = if (wakasagi) StandInWakasagiReel("D0:00:00:00:0A:12", "WAKASAGI-REEL-12", model = "WKS-CT", serial = "SN0013", fwVersion = "1.0.8")
        else if (online) StandInMReel("D0:00:00:00:01:12", "MREEL-300-12", model = "MREEL-300", serial = "SN0012", fwVersion = "1.0.3")
        else StandInMReel("D0:00:00:00:01:01", "MREEL-TIERRA-01", model = "H10304J", fwVersion = "00.00.01.01")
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

    /** Taps the view [id] of [f] as a user would (JobSupport's tap). */
    fun click(f: Fragment, id: Int) = tap(f.requireView().findViewById<View>(id))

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
        runUntil { true }
        activity.changeTab(2)
        runUntil { activity.shown<MReelMyTackleReelListInitialPopupFragment>() != null }
        click(activity.shown<MReelMyTackleReelListInitialPopupFragment>()!!, R.id.registerButton)
        runUntil { activity.shown<ReelScanFragment>() != null }
        click(activity.shown<ReelScanFragment>()!!, R.id.scanButton)
        runUntil(40) { activity.shown<ReelPairingFragment>() != null }
        clickInList(activity.shown<ReelPairingFragment>()!!, R.id.deviceListLayout)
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
        // the new area replaces the old one (the app clears the task down to Top)
        controller.pause().stop().destroy()
        runUntil { area.shown<MReelMyTackleReelListFragment>() != null }
        return area
    }

    /** Taps the view [id] in the first row of the list in [f]'s view that has one, as the list lies on screen. */
    private fun clickInList(f: Fragment, id: Int) {
        val list = firstList(f.requireView())!!
        var found: View? = null
        runUntil { found = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById(id) }; found != null }
        tap(found!!)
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

    /** Detail ▸ line winding ▸ correction mode ▸ send, until its explanation shows (J58). */
    fun sendCorrectionMode(area: NewXActivity) {
        click(openDetail(area), R.id.settingLineWindingButton)
        runUntil { area.shown<MReelSettingLineWindingFragment>() != null }
        val winding = area.shown<MReelSettingLineWindingFragment>()!!
        click(winding, R.id.modeCorrectionButton)
        click(winding, R.id.sendButton)
        runUntil { area.shown<MReelSettingLineWindingExplanationFragment>() != null }
    }

    /** The system runs the alert service the area started; the reel then warns of a low battery (J62). */
    fun warnOfLowBattery(area: NewXActivity) {
        var intent = shadowOf(app).nextStartedService
        while (intent.component?.className != MReelReelRequestReceiveService::class.java.name) intent = shadowOf(app).nextStartedService
        Robolectric.buildService(MReelReelRequestReceiveService::class.java, intent).create().startCommand(0, 1)
        reel.alert(batteryWarning = true)
        runUntil { area.shown<MReelReelRequestDialog>() != null }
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

    /** The message of the latest framework alert dialog, while it shows. */
    fun alertMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }

    /** The texts of [v]'s TextViews. */
    fun allTexts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allTexts(g.getChildAt(it)) } } ?: emptyList()
}
