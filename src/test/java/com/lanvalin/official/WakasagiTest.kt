package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.MReelRoomDatabase
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorCrypticParams
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayFragment
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragment
import com.lanvalin.official.wakasagi.fragment.setting.BackLight
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingUserConfigFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingAutoSpeedFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitTabPagerFragment
import com.lanvalin.official.wakasagi.linechart.WakasagiDynamicLineChart
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInWakasagiReel
import stubs.cloud.LocalCloudServer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Locale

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
    private var area: ActivityController<NewXActivity>? = null
    /** On a timeout: prints the screen's fragments, texts, My Tackle rows and open dialogs. */
    private fun dump() {
        val a = current ?: return
        fun walk(fm: androidx.fragment.app.FragmentManager, d: String) {
            fm.fragments.forEach { println("DUMP $d${it.javaClass.simpleName} ${it.isResumed}"); walk(it.childFragmentManager, "$d  ") }
        }
        walk(a.supportFragmentManager, "")
        println("DUMP texts " + CrArea.texts(a.window.decorView))
        a.findViewById<RecyclerView>(R.id.myTackleListLayout)?.let { l -> println("DUMP list ${l.adapter?.itemCount} ${l.childCount} ${l.isShown} ${l.width}x${l.height}"); (0 until l.childCount).forEach { i -> println("DUMP row $i " + CrArea.texts(l.getChildAt(i))) } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DUMP dialog $it " + it.window?.decorView?.let { v -> CrArea.texts(v) }) }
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
        // CR area on the My Tackle tab, as CrArea.open does, keeping the screen's controller
        area = Robolectric.buildActivity(NewXActivity::class.java).setup()
        val activity = area!!.get()
        current = activity
        CrArea.run(3000)
        activity.changeTab(2)
        CrArea.run(6000)
        tap(activity.findViewById(R.id.registerButton))
        CrArea.run(1000)
        tap(activity.findViewById(R.id.scanButton))
        // the app scans for 20 s, then lists the reels found
        until { activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        tap(activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.deviceListLayout))
        CrArea.run(1000)
        tapOk()
        until { activity.findViewById<EditText>(R.id.tackleNameEditText) != null }
        scrollTo(activity.findViewById<EditText>(R.id.tackleNameEditText)).setText(tackleName)
        tap(activity.findViewById(R.id.registerButton))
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
        tap(register(reel, tackleName).findViewById(R.id.myTacklesButton))
        CrArea.run(1000)
        tapOk() // the first-launch notice on the reel's clock
        var intent: Intent? = null
        until { intent = intent ?: started(NewXActivity::class.java); intent != null }
        // the app goes back to Top first (clearing the task), which ends the registration screens
        area!!.pause().stop().destroy()
        area = Robolectric.buildActivity(NewXActivity::class.java, intent).setup()
        val activity = area!!.get()
        current = activity
        CrArea.run(3000)
        return activity
    }

    /** The My Tackle row of [tackleName], scrolled to as a user would. */
    private fun tackleRow(activity: NewXActivity, tackleName: String): View {
        lateinit var found: View
        until {
            val list = activity.findViewById<RecyclerView>(R.id.myTackleListLayout) ?: return@until false
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { tackleName in CrArea.texts(it) }
            }?.also { found = it } != null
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

    @Test
    fun detailPageOfTheRegisteredReel() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:02", "WAKASAGI-REEL-02", model = "WKS-CT", serial = "00000002")
        val activity = registerOnline(reel, "Ice hole reel")
        tackleRow(activity, "Ice hole reel").findViewById<View>(R.id.detailMyTackleButton).let(::tap)
        until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is MReelMyTackleReelFragment && it.isResumed } }
        assertTrue(CrArea.texts(activity.window.decorView).contains("Ice hole reel"))
        // a Wakasagi reel has the auto-speed setting and no line winding
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.settingAutoSpeedButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.settingLineWindingButton).visibility)
    }

    /** Signed in, registered and connected: My Tackle ▸ Live on the reel's row. */
    private fun openLive(reel: StandInWakasagiReel, tackleName: String): NewXActivity {
        val activity = registerOnline(reel, tackleName)
        tackleRow(activity, tackleName).findViewById<View>(R.id.liveButton).let(::tap)
        until { live(activity) != null }
        CrArea.run(2000)
        return activity
    }

    private fun live(activity: NewXActivity) =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it is WakasagiLiveFragment && it.isResumed } as WakasagiLiveFragment?

    /** Taps the main counter twice and the sub counter once, letting the app register each count. */
    private fun countThreeFish(live: View) {
        tap(live.findViewById(R.id.connectedButton))
        tap(live.findViewById(R.id.connectedButton))
        CrArea.run(5000) // the catches are registered 3 s after the last tap
        tap(live.findViewById(R.id.subButton))
        CrArea.run(5000)
    }

    @Test
    fun liveCounterCountsOnMainAndSubReel() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:03", "WAKASAGI-REEL-03", model = "WKS-CT", serial = "00000003")
        val view = live(openLive(reel, "Counter reel"))!!.requireView()
        countThreeFish(view)
        assertEquals("3", view.findViewById<TextView>(R.id.counterTextView).text.toString())
        assertEquals(app.getString(R.string.fish_count, 2), view.findViewById<TextView>(R.id.connectedCountTextView).text.toString())
        assertEquals(app.getString(R.string.fish_count, 1), view.findViewById<TextView>(R.id.subCountTextView).text.toString())
        // 入替 swaps the two counters on screen: the main one stands left of the sub one, then right of it
        fun x(id: Int) = IntArray(2).also { scrollTo(view.findViewById<View>(id)).getLocationOnScreen(it) }[0]
        assertTrue(x(R.id.connectedButton) < x(R.id.subButton))
        tap(view.findViewById(R.id.exchangeButton))
        assertTrue(x(R.id.connectedButton) > x(R.id.subButton))
    }

    @Test
    fun resumedLiveChartsEachSampleOnce() {
        // the phone put aside and taken up again: the chart reloads the stored samples, each drawn once
        val reel = StandInWakasagiReel("D0:00:00:00:0A:10", "WAKASAGI-REEL-10", model = "WKS-CT", serial = "00000010")
        val live = live(openLive(reel, "Resume reel"))!!
        repeat(2) { area!!.pause().resume(); CrArea.run(3000) }
        val xs = live.requireView().findViewById<WakasagiDynamicLineChart>(R.id.lineChart).visibleEntryList.map { it.x }
        assertEquals(xs.size, xs.distinct().size)
    }

    /** The count on the timeline row of [day] in [month], the month opened by its title if closed (the phone's own days may come first). */
    private fun dayCount(activity: NewXActivity, month: String, day: String): String {
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        fun group() = (0 until (months.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            months.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            months.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(R.id.groupText).text == month }
        }
        until { group() != null }
        if (!group()!!.findViewById<View>(R.id.list).isShown) tap(group()!!.findViewById(R.id.titleView))
        lateinit var count: TextView
        until {
            val rows = group()?.findViewById<RecyclerView>(R.id.list) ?: return@until false
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { day in CrArea.texts(it) }
                ?.also { count = it.findViewById(R.id.theDayCount) } != null
        }
        return scrollTo(count).text.toString()
    }

    @Test
    fun dayReviewShowsTheCatch() {
        // a seeded day of two reels, A with a typed total of 9 and B with 6 fish caught: its row counts each tackle's
        CrArea.signIn("smelt@example.com")
        val seeded = CrArea.open(0)
        current = seeded
        assertEquals("15", dayCount(seeded, "2025年1月", "2025/01/12"))
        // filtered to B (the timeline's tackle selection), B's own; the selection lists the tackles the area fetches when
        // the network comes up (the managers' network callbacks are the process's, registered in this JVM's first test)
        seeded.getDevices()
        CrArea.run(3000)
        tap(seeded.findViewById(R.id.tackleSelectionButton))
        val tackles = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        val b = (0 until tackles.adapter.count).single { tackles.adapter.getItem(it) == "Smelt reel B" }
        tackles.performItemClick(null, b, b.toLong())
        CrArea.run(6000)
        assertEquals("6", dayCount(seeded, "2025年1月", "2025/01/12"))

        val reel = StandInWakasagiReel("D0:00:00:00:0A:08", "WAKASAGI-REEL-08", model = "WKS-CT", serial = "00000008")
        val activity = openLive(reel, "Day reel")
        countThreeFish(live(activity)!!.requireView())
        activity.changeTab(0)
        CrArea.run(6000)
        // the trip's timeline row counts its three fish
        assertEquals("3", scrollTo(activity.findViewById<TextView>(R.id.theDayCount)).text.toString())
        tap(activity.findViewById(R.id.foreground))
        until { activity.findViewById<TextView>(R.id.fishingTotalCount) != null }
        CrArea.run(3000)
        assertEquals("3(自動計算)", activity.findViewById<TextView>(R.id.fishingTotalCount).hint.toString())
        // the chart's widths, the FAQ and Back lie below, reached by scrolling
        val day = all(activity.supportFragmentManager).first { it is WakasagiTheDayFragment && it.isResumed }.requireView()
        listOf(R.id.width1minButton, R.id.width5minButton, R.id.width60minButton, R.id.faqText, R.id.backButton).forEach { scrollTo(day.findViewById<View>(it)) }
    }

    @Test
    fun depthCorrectionIsWrittenToTheReel() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:04", "WAKASAGI-REEL-04", model = "WKS-CT", serial = "00000004")
        reel.setDepth(12.3)
        val live = live(openLive(reel, "Depth reel"))!!
        until { live.requireView().findViewById<TextView>(R.id.waterDepthTextView).text.toString() == "12.3" }
        tap(live.requireView().findViewById(R.id.depthCorrectionButton))
        CrArea.run(1000)
        val dialog = live.parentFragmentManager.findFragmentByTag("WakasagiWaterDepthCorrectionDialogFragment") as DialogFragment
        tap(dialog.requireDialog().findViewById(R.id.sendReelButton))
        // the user config ends in the depth calibration (0.1 m), a sum byte and CR LF
        until { reel.userConfig?.let { ByteBuffer.wrap(it, it.size - 5, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() } == 123 }
    }

    private fun childResumed(activity: NewXActivity, cls: Class<*>) =
        activity.supportFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
            .firstOrNull { cls.isInstance(it) && it.isResumed }

    @Test
    fun mainUnitSettingsAreSentToTheReel() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:05", "WAKASAGI-REEL-05", model = "WKS-CT", serial = "00000005")
        val activity = registerOnline(reel, "Settings reel")
        tackleRow(activity, "Settings reel").findViewById<View>(R.id.detailMyTackleButton).let(::tap)
        until { childResumed(activity, MReelMyTackleReelFragment::class.java) != null }
        tap(activity.findViewById(R.id.settingMainUnitTabPagerButton))
        until { childResumed(activity, WakasagiSettingMainUnitFragment::class.java) != null }
        CrArea.run(5000) // the screen first reads the reel's settings
        // the new tackle's setting is in the cloud: no error screen, the page shows the reel's backlight off
        assertEquals(null, started(NewXErrorActivity::class.java))
        assertTrue(activity.findViewById<View>(R.id.screenBackLightOffButton).isSelected)
        tap(activity.findViewById(R.id.screenBackLightOnButton))
        tap(activity.findViewById(R.id.sendButton))
        // the backlight byte sits before the depth calibration, the sum and CR LF
        until { reel.userConfig?.let { it[it.size - 6].toInt() } == BackLight.TypeOn.value }
    }

    @Test
    fun unregisterRemovesTheTackle() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:06", "WAKASAGI-REEL-06", model = "WKS-CT", serial = "00000006")
        val activity = registerOnline(reel, "Spare reel")
        openReelInfo(activity, "Spare reel")
        // J66: the tackle name takes 20 characters, as registration caps it; a 21st is not kept
        val name = scrollTo(childResumed(activity, WakasagiSettingUserConfigFragment::class.java)!!.requireView().findViewById<EditText>(R.id.tackleNameEditText))
        name.setText("W".repeat(21))
        assertEquals("W".repeat(20), name.text.toString())
        tap(childResumed(activity, WakasagiSettingUserConfigFragment::class.java)!!.requireView().findViewById(R.id.unregisterButton))
        tapOk() // unregister? OK
        // the bonded device is marked deleted first; the success dialog follows once its settings row is gone
        until { BleDeviceLocalStorage(app).getBondedDevices().none { it.deviceAddress == reel.address && it.deletedAt == BleBondedDevice.NO_DELETED_AT } }
        until { ShadowDialog.getShownDialogs().any { it.isShowing && app.getString(R.string.main_unit_setting_reel_info_delete_success) in CrArea.texts(it.window!!.decorView) } }
    }

    /** From the tackle list, the tackle's main-unit settings and their reel info tab. */
    private fun openReelInfo(activity: NewXActivity, name: String) {
        tackleRow(activity, name).findViewById<View>(R.id.detailMyTackleButton).let(::tap)
        until { childResumed(activity, MReelMyTackleReelFragment::class.java) != null }
        tap(activity.findViewById(R.id.settingMainUnitTabPagerButton))
        until { childResumed(activity, WakasagiSettingMainUnitFragment::class.java) != null }
        tap(childResumed(activity, WakasagiSettingMainUnitTabPagerFragment::class.java)!!.requireView()
            .findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)
        until { childResumed(activity, WakasagiSettingUserConfigFragment::class.java) != null }
    }

    @Test
    fun seriesIsSavedInTheCloud() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:0D", "WAKASAGI-REEL-0D", model = "WKS-CT", serial = "00000013")
        val activity = registerOnline(reel, "Series reel")
        openReelInfo(activity, "Series reel")
        CrArea.run(3000)
        val page = childResumed(activity, WakasagiSettingUserConfigFragment::class.java)!!.requireView()
        // J66: the series chosen for the reel (its model's series list) is registered with the tackle
        choose(page.findViewById(R.id.reelSeriesSelectionButton), "CRYSTIA CRS-C α NSV")
        tap(page.findViewById(R.id.registerButton))
        until { ShadowDialog.getShownDialogs().any { it.isShowing && app.getString(R.string.mreel_setting_user_config_update_success_online) in CrArea.texts(it.window!!.decorView) } }
        val tackleId = BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }.tackleId
        var inCloud: String? = null
        MReelDetailManager.getInstance().fetchMyTackleSeriesSetting(tackleId).subscribe({ inCloud = it.dataDetail.name }, { inCloud = it.toString() })
        until { inCloud != null }
        assertEquals("CRYSTIA CRS-C α NSV", inCloud)
    }

    @Test
    fun autoSpeedPatternIsSentToTheReel() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:07", "WAKASAGI-REEL-07", model = "WKS-CT", serial = "00000007")
        val activity = registerOnline(reel, "Speed reel")
        tackleRow(activity, "Speed reel").findViewById<View>(R.id.detailMyTackleButton).let(::tap)
        until { childResumed(activity, MReelMyTackleReelFragment::class.java) != null }
        tap(activity.findViewById(R.id.settingAutoSpeedButton))
        until { childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java) != null }
        CrArea.run(3000)
        var page = childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java)!!.requireView()
        // P3 is read from the reel, which holds each pattern from the factory
        choose(page.findViewById(R.id.patternButton), "P3")
        assertEquals("P3", page.findViewById<TextView>(R.id.patternButton).text.toString())
        choose(page.findViewById(R.id.attractLengthButton), "20")
        choose(page.findViewById(R.id.repititionIntervalButton), "2")
        choose(page.findViewById(R.id.speedSettingButton), "3")
        tap(page.findViewById(R.id.sendButton))
        // the reel keeps pattern 3 (format version, id, parameters): 誘い幅 20, 繰り返し間隔 2 s
        until { reel.pattern(3)?.let { it[4].toInt() == 3 && it[5].toInt() == 20 && it[9].toInt() == 20 } == true }
        until { ShadowDialog.getShownDialogs().any { it.isShowing && app.getString(R.string.main_unit_setting_sending_completion_title) in CrArea.texts(it.window!!.decorView) } }
        tapOk()
        // read back: the page opened again reads the reel's pattern
        tap(page.findViewById(R.id.backButton))
        until { childResumed(activity, MReelMyTackleReelFragment::class.java) != null }
        tap(activity.findViewById(R.id.settingAutoSpeedButton))
        until { childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java) != null }
        CrArea.run(3000)
        page = childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java)!!.requireView()
        assertEquals(listOf("P3", "20", "2", "3"), listOf(R.id.patternButton, R.id.attractLengthButton, R.id.repititionIntervalButton, R.id.speedSettingButton)
            .map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun autoSpeedWaitingTimeIsChosenOnACommaLocale() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:0B", "WAKASAGI-REEL-0B", model = "WKS-CT", serial = "00000011")
        val activity = registerOnline(reel, "Comma reel")
        tackleRow(activity, "Comma reel").findViewById<View>(R.id.detailMyTackleButton).let(::tap)
        until { childResumed(activity, MReelMyTackleReelFragment::class.java) != null }
        // the phone's language writes decimals with a comma
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            tap(activity.findViewById(R.id.settingAutoSpeedButton))
            until { childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java) != null }
            CrArea.run(3000)
            val page = childResumed(activity, WakasagiSettingAutoSpeedFragment::class.java)!!.requireView()
            choose(page.findViewById(R.id.patternButton), "Pc1")
            choose(page.findViewById(R.id.attractRollupWaitingTimeButton), "0,5")
            assertEquals("0,5", page.findViewById<TextView>(R.id.attractRollupWaitingTimeButton).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** Opens [button]'s selection popup and picks the item reading [text]. */
    private fun choose(button: View, text: String) {
        tap(button)
        val list = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        val i = (0 until list.adapter.count).single { list.adapter.getItem(it) == text }
        list.performItemClick(null, i, i.toLong())
        CrArea.run(3000)
    }

    private fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /** Signed in, CR area ▸ My Data ▸ the reel family selector ▸ Wakasagi: the summary's view. */
    private fun openWakasagiMyData(): View {
        CrArea.signIn()
        val activity = CrArea.open(1)
        current = activity
        tap(activity.findViewById<View>(R.id.reelTypeSelectionButton))
        CrArea.run(500)
        // the families in the selector: none, casting, vertical, Wakasagi
        listIn(shadowOf(app).latestPopupWindow.contentView)!!.performItemClick(null, 3, 3)
        until { childResumed(activity, WakasagiMyDataSummaryFragment::class.java) != null }
        return childResumed(activity, WakasagiMyDataSummaryFragment::class.java)!!.requireView()
    }

    @Test
    fun wakasagiMyDataShowsTheFishingTotals() {
        val summary = openWakasagiMyData()
        val total = summary.findViewById<View>(R.id.fishingMonthlyCountView).findViewById<TextView>(R.id.countTextView)
        until { Regex("合計 \\d+回").matches(total.text) }
    }

    @Test
    fun sensorStreamIsRecordedInRoom() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:09", "WAKASAGI-REEL-09", model = "WKS-CT", serial = "00000009")
        registerOnline(reel, "Sensor reel")
        val tackleId = BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }.tackleId
        val sensors = MReelManager.getInstance().localStorageRepository.wakasagiSensorDao
        // the app saves the reel's 100 ms samples in batches of 100
        until { sensors.getAll(tackleId).blockingGet().size >= 100 }
    }

    @Test
    fun wakasagiMyDataCountsWakasagiBadges() {
        val badges = openWakasagiMyData().findViewById<TextView>(R.id.badgeCountText)
        until { badges.text.isNotEmpty() }
        CrArea.run(1000)
        // the seed's badges are of the casting and vertical reels only
        assertEquals("0/0", scrollTo(badges).text.toString())
    }

    @Test
    fun sensorJsonHoldsUnsignedValues() {
        val json = WakasagiSensorCrypticParams(battery = 255u, formatver = 40000u, checksum = 200u).toJson()
        assertEquals(listOf(255, 40000, 200), listOf("battery", "formatver", "checksum").map { json.getInt(it) })
    }

    @Test
    fun unsentSizeCountsEachHistoryOnce() {
        val repository = MReelManager.getInstance().localStorageRepository
        fun unsentSize(): Long {
            var size: Long? = null
            MReelRoomDatabase.getNoUploadedFileSize(repository).subscribe { size = it }
            waitFor { size != null }
            return size!!
        }
        val before = unsentSize()
        // one unsent day of each reel family's history, 80 bytes each
        repository.historyOfflineSettingDao.insert(MReelHistoryOfflineSetting.create(null, "1", "2024-01-01")).blockingAwait()
        assertEquals(before + 80, unsentSize())
        repository.wakasagiHistoryOfflineSettingDao.insert(WakasagiHistoryOfflineSetting.create(null, "1", "2024-01-01")).blockingAwait()
        assertEquals(before + 160, unsentSize())
    }

    @Test
    fun nameWithACommaIsKeptInRoom() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:0C", "WAKASAGI-REEL-0C")
        register(reel, "Smelt, ice hole")
        val tackleId = BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }.tackleId
        val saved = MReelManager.getInstance().localStorageRepository.wakasagiuserOfflineSettingDao.get(tackleId).blockingGet()
        assertEquals("Smelt, ice hole" to "", saved.reelInfoParams?.reelInfoName to saved.reelInfoParams?.reelInfoMemo)
    }
}
