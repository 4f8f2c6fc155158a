package com.lanvalin.official

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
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
import org.junit.Assert.assertNotEquals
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

/** J56: main-unit settings open the first time on the reel's values; Send writes the chosen backlight and the marked auto-sleep to the reel and says so. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingTest {
    private val m = MReelArea(online = true)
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
        // the new tackle's setting is in the cloud: no error screen, the page shows the reel's alarm and backlight off
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == NewXErrorActivity::class.java.name })
        for (id in listOf(R.id.alarmSwitch, R.id.screenBackLightOnSwitch)) {
            assertFalse(settings.requireView().findViewById<android.widget.CompoundButton>(id).isChecked)
        }
        // and the reel's auto-sleep (60 min) marked
        assertTrue(scrollTo(settings.requireView().findViewById<View>(R.id.screenOnDuration60Button)).isSelected)
        for (id in listOf(R.id.screenBackLightOnSwitch, R.id.screenBackLightOnAlwaysButton, R.id.sendButton)) {
            assertTrue(settings.requireView().findViewById<View>(id).isShown)
            click(settings, id)
        }
        runUntil { alertTexts().contains(app.getString(R.string.main_unit_setting_sending_completion_message)) }
        // the backlight byte comes before five flags, three two-byte line values, the sum and CR LF
        val sent = reel.userConfig!!
        assertEquals(BackLight.TypeAlways.value, sent[sent.size - 15].toInt())
        // the auto-sleep marked goes with it (two bytes, five before the backlight)
        assertEquals(3600, (sent[sent.size - 20].toInt() and 0xFF) or (sent[sent.size - 19].toInt() and 0xFF shl 8))
    }
}

/** J59: the live screen's wearable settings keep the chosen drag sound for the phone to play. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingWearableTest {
    private val m = MReelArea()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun dragSoundIsKept() = with(m) {
        val area = registerReel()
        click(openLive(area), R.id.settingWearableButton)
        runUntil { area.shown<MReelSettingWearableFragment>() != null }
        CrArea.run(1000)
        val wearable = area.shown<MReelSettingWearableFragment>()!!.requireView()
        // the page reads its title and its switches' titles
        listOf(R.string.mreel_setting_wearable_title, R.string.mreel_setting_wearable_alarm_label, R.string.mreel_setting_wearable_vibration_label,
            R.string.reel_setting_depth_alarm_label, R.string.reel_setting_drag_sound_label).forEach { id ->
            scrollTo(ArrayList<View>().also { wearable.findViewsWithText(it, app.getString(id), View.FIND_VIEWS_WITH_TEXT) }.first())
        }
        val drag = wearable.findViewById<View>(R.id.dragSound)
        tap(drag.findViewById(R.id.button2))
        // the chosen sound is marked: its button reads in the chosen colour, the others do not
        assertNotEquals(drag.findViewById<Button>(R.id.button1).currentTextColor, drag.findViewById<Button>(R.id.button2).currentTextColor)
        val settings = MReelManager.instance.localStorageRepository.userOfflineSettingDao
        runUntil { settings.get(tackleId()).blockingGet().reelWearableParams?.dragSound == DragSoundType.Type2 }
    }
}

/** J57: the reel-info tab saves the new name (at most 20 characters) and series to the cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingUserConfigTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun nameIsSavedInTheCloud() = with(m) {
        val area = registerReel()
        click(openDetail(area), R.id.settingMainUnitTabPagerButton)
        runUntil { area.shown<MReelSettingMainUnitFragment>() != null }
        area.shown<MReelSettingMainUnitTabPagerFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.let(::tap)
        runUntil { area.shown<MReelSettingUserConfigFragment>() != null }
        CrArea.run(2000)
        val info = area.shown<MReelSettingUserConfigFragment>()!!
        // a 21-character name keeps the 20 that registration allows
        info.requireView().findViewById<EditText>(R.id.tackleNameEditText).setText("Deep jig reel for sea")
        click(info, R.id.registerButton)
        runUntil { alertTexts().contains(app.getString(R.string.mreel_setting_user_config_update_success_online)) }
        val id = tackleId()
        val inCloud = tacklesInCloud().single { it.tackleId == id }
        assertEquals("Deep jig reel for se", inCloud.tackleName)
    }
}

/** J57: Unregister disconnects the reel and removes the tackle from the cloud. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelSettingUnregisterTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun unregisterRemovesTheTackle() = with(m) {
        val area = registerReel()
        val id = tackleId()
        click(openDetail(area), R.id.settingMainUnitTabPagerButton)
        runUntil { area.shown<MReelSettingMainUnitFragment>() != null }
        area.shown<MReelSettingMainUnitTabPagerFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.let(::tap)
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
    private val m = MReelArea(online = true)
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
