package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.mreel.fragment.myhistory.MReelActionScopeFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelFishingReportFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayViewModel
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataTackleFragment
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiHitMarkerEditDialogFragment
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayFragment
import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart
import com.lanvalin.official.wakasagi.linechart.wakasagiLineData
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInWakasagiReel
import stubs.cloud.LocalCloudServer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private inline fun <reified T : Fragment> NewXActivity.shown(): T? = all(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }

/** Picks item [position] in the selection popup that [button] opens (the time pickers list 0..23 or 0..59); gives the item's text. */
private fun pick(button: View, position: Int): String {
    tap(button)
    CrArea.run(500)
    val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
    val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    CrArea.run(1000)
    return list.adapter.getItem(position).toString()
}

/** The last started screen of class [cls] among those not yet taken. */
private fun started(cls: Class<*>): Intent? {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    var i = app.nextStartedActivity
    while (i != null) {
        if (i.component?.className == cls.name) return i
        i = app.nextStartedActivity
    }
    return null
}

/** Signed in, Top ▸ connected reels (through the first-launch clock notice): the CR area on [tab], its tackles loaded. */
private fun openFromTop(tab: Int): NewXActivity {
    CrArea.signIn()
    val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
    CrArea.run(2000)
    tap(top.findViewById<View>(R.id.newXButton))
    tap((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    var intent: Intent? = null
    waitFor(40) { CrArea.run(500); intent = intent ?: started(NewXActivity::class.java); intent != null }
    val activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
    CrArea.run(2000)
    activity.changeTab(tab)
    CrArea.run(6000)
    return activity
}

/** Runs the main looper in step with the clock until [ready], for at most [seconds]. */
private fun until(seconds: Long = 60, ready: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!ready()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        CrArea.run(500); Thread.sleep(200)
    }
}

/** J81–J83 on the seed MReel trip e-0002 (2024-03-16, sensor log 06:00–07:00 UTC in the storage stand-in), and J85. */
@RunWith(RobolectricTestRunner::class)
class HistoryMoreTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    // each test starts from the seed data (the tests here add catches)
    @Before fun start() { LocalCloudServer.start(); CrArea.start() }

    /** History tab ▸ March 2024 ▸ the vertical reel's trip, once its sensor log is loaded. */
    private fun openTrip(): NewXActivity {
        val activity = openFromTop(0)
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        months.scrollToPosition(1)
        CrArea.run(500)
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView))
        CrArea.run(4000)
        months.scrollToPosition(1)
        CrArea.run(500)
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.foreground))
        until { activity.findViewById<View>(R.id.fishingReport)?.isEnabled == true && sensorData(activity).isNotEmpty() }
        CrArea.run(2000)
        return activity
    }

    private fun sensorData(activity: NewXActivity) = all(activity.supportFragmentManager).filterIsInstance<MReelTheDayFragment>().lastOrNull()
        ?.let { ViewModelProvider(it.requireParentFragment())[MReelTheDayViewModel::class.java].sensorDataList } ?: emptyList()

    @Test
    fun fishingReportSumsUpTheTripsSensorLog() {
        val activity = openTrip()
        tap(activity.findViewById<View>(R.id.fishingReport))
        CrArea.run(2000)
        val report = CrArea.texts(activity.shown<MReelFishingReportFragment>()!!.requireView())
        // the log runs 06:00:00-06:59:59 with the catch at 06:30:00 on the bottom (60 m); wound up 30 m + 60 m,
        // let fall 30 m with the clutch on, the last 23 min at the surface
        val shown = report.joinToString("|")
        // the header's venue and type fields are hidden with their captions: each caption reads once, in the report's rows
        assertEquals(shown, listOf(1, 1), listOf("船宿", "釣りの種類").map { caption -> report.count { it == caption } })
        for (item in listOf("ヒットマーカー数|1|HIT", "釣行時間|00:59:59", "釣りをしていない時間|00:23:19", "総巻取り距離|90.0|m",
                "ドラグ・フォール距離|30.0|m", "最大水深|60.0|m", "ヒット最大水深|60.0|m", "ヒット最小水深|60.0|m")) {
            assertTrue(shown, item in shown)
        }
    }

    @Test
    fun hitMarkerIsRegisteredOnTheServer() {
        val activity = openTrip()
        val day = activity.shown<MReelTheDayFragment>()!!.requireView()
        // the 10-second width charts every second: 06:45:10
        tap(day.findViewById<View>(R.id.width10secButton))
        CrArea.run(2000)
        // the pickers read the time of day
        assertEquals(listOf("6時", "45分", "10秒"), listOf(R.id.hourButton to 6, R.id.minuteButton to 45, R.id.secondButton to 10)
            .map { (id, at) -> pick(day.findViewById(id), at) })
        tap(day.findViewById<View>(R.id.registerButton))
        CrArea.run(4000)
        val event = GraphQLQueryRepository(activity).getTEMAKIFishingEvent("e-0002", "t-0002").blockingGet().toNullable()
        // a confirmation, and the trip on the server holds a catch at 2024-03-16 06:45:10 UTC
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && "ヒットマーカーを登録しました。" in CrArea.texts(it.window!!.decorView) })
        assertTrue(event!!.fishingCatchAt.any { it.content.fishingCatchAt.toLong() == 1710571510L })
    }

    /** Drags [bar] sideways by [dx] pixels with a finger. */
    private fun drag(bar: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        for (i in 1..5) bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, dx * i / 5, 0f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, dx, 0f, 0))
        CrArea.run(500)
    }

    @Test
    fun actionScopeKeepsThePickedRangeAtEachWidth() {
        val activity = openTrip()
        val fragment = activity.shown<MReelTheDayFragment>()!!
        val day = fragment.requireView()
        val model = ViewModelProvider(fragment.requireParentFragment())[MReelTheDayViewModel::class.java]
        val buttons = listOf(R.id.startHourButton, R.id.startMinutesButton, R.id.startSecondsButton,
            R.id.endHourButton, R.id.endMinutesButton, R.id.endSecondsButton).map { day.findViewById<TextView>(it) }
        for (width in listOf(R.id.width1minButton, R.id.width5minButton)) {
            tap(day.findViewById(width))
            CrArea.run(2000)
            // the chart goes to the start picked, 06:30:00 (the hit, where the wind-up begins)
            listOf(6, 30, 0).forEachIndexed { i, value -> pick(buttons[i], value) }
            // then the range is set with the chart's two slide bars, each moved a sixth of the chart inwards
            val (start, end) = listOf(R.id.startSlideBar, R.id.endSlideBar).map { scrollTo(day.findViewById<View>(it)) }
            val area = (start.parent as View).width
            drag(start, area / 6f)
            drag(end, -area / 6f)
            assertTrue("${start.x} ${end.x}", start.x + start.width <= end.x)
            // the time buttons read the bars' times, and Show takes the sensor log of just that range
            val (from, to) = buttons.map { it.text.toString().dropLast(1).toInt() }.chunked(3).map { (h, m, s) ->
                LocalDate.of(2024, 3, 16).atTime(h, m, s).atZone(ZoneId.systemDefault()).toEpochSecond()
            }
            assertTrue(buttons.map { it.text }.toString(), from in 1710570600L until to)
            tap(day.findViewById(R.id.showButton))
            CrArea.run(2000)
            assertEquals(listOf(from, to), model.getActionScopeSensorDataList().map { it.createdAt }.let { listOf(it.first(), it.last()) })
            // wound up at 15 cm/s all through
            val scope = activity.shown<MReelActionScopeFragment>()!!.requireView()
            assertTrue(CrArea.texts(scope.findViewById(R.id.reelingSpeed)).toString(), "15.0" in CrArea.texts(scope.findViewById(R.id.reelingSpeed)))
            assertTrue(CrArea.texts(scope.findViewById(R.id.fallingSpeed)).toString(), "巻き上げ中" in CrArea.texts(scope.findViewById(R.id.fallingSpeed)))
            // the range's depth under its title, each value with its unit on one line: "48.6m〜58.6m"
            assertEquals("アクション範囲の水深", scrollTo(scope.findViewById<TextView>(R.id.actionRangeLabel)).text.toString())
            val depth = listOf(R.id.minWaterDepthLabel, R.id.minAmountLabel, R.id.minToMaxLabel, R.id.maxWaterDepthLabel, R.id.maxAmountLabel)
                .map { scrollTo(scope.findViewById<TextView>(it)) }
            assertTrue(depth.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left })
            assertTrue(depth.joinToString("") { it.text }, depth.joinToString("") { it.text }.matches(Regex("\\d+\\.\\dm〜\\d+\\.\\dm")))
            tap(scope.findViewById(R.id.back_to_log_button))
            CrArea.run(1000)
        }
    }

    @Test
    fun castingMyDataShowsTheCastTotals() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        pick(activity.findViewById(R.id.reelTypeSelectionButton), MReelMyDataReelType.CASTING.ordinal)
        CrArea.run(6000)
        // the seed user's two casts of April 2024 (42.5 m and 51.0 m): the request for this month covers them
        val summary = activity.shown<MyDataSummaryFragment>()!!.requireView()
        assertEquals("2回", summary.findViewById<TextView>(R.id.castingCountText).text.toString())
        assertEquals("51.0m", summary.findViewById<TextView>(R.id.maxLengthText).text.toString())
    }
}

/** J86: My Data of one casting reel, opened from its detail page (My Tackle ▸ detail ▸ check fishing history). */
@RunWith(RobolectricTestRunner::class)
class TackleMyDataTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    @Test
    fun tackleMyDataFromTheReelDetail() {
        val activity = openFromTop(2)
        tap(activity.findViewById<View>(R.id.detailMyTackleButton))
        CrArea.run(6000)
        tap(activity.shown<ReelDetailFragment>()!!.requireView().findViewById<View>(R.id.checkHistoryFishingButton))
        CrArea.run(6000)
        // that reel's two casts of April 2024, the longer 51.0 m
        val tackle = activity.shown<MyDataTackleFragment>()!!.requireView()
        assertEquals("2回", tackle.findViewById<TextView>(R.id.castingCountText).text.toString())
        assertEquals("51.0m", tackle.findViewById<TextView>(R.id.maxLengthText).text.toString())
    }
}

/** J95: a hit marker registered while offline (J81) is queued and sent once the network is back. */
@RunWith(RobolectricTestRunner::class)
class RestorationQueueTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    /** Switches the active network's transport off or on (Wi-Fi) and tells the app's network callbacks. */
    private fun network(online: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val net = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(net, caps)
        shadowOf(cm).networkCallbacks.forEach { if (online) it.onAvailable(net) else it.onLost(net) }
    }

    private fun catches(activity: NewXActivity) =
        GraphQLQueryRepository(activity).getTEMAKIFishingEvent("e-0002", "t-0002").blockingGet().toNullable()!!
            .fishingCatchAt.map { it.content.fishingCatchAt.toLong() }

    @Test
    fun offlineHitMarkerIsSentWhenBackOnline() {
        val activity = openFromTop(0)
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        months.scrollToPosition(1)
        CrArea.run(500)
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView))
        CrArea.run(4000)
        months.scrollToPosition(1)
        CrArea.run(500)
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.foreground))
        until { activity.findViewById<View>(R.id.fishingReport)?.isEnabled == true }
        CrArea.run(2000)
        network(false)
        CrArea.run(1000)
        val day = activity.shown<MReelTheDayFragment>()!!.requireView()
        // the 10-second width charts every second: 06:45:10
        tap(day.findViewById<View>(R.id.width10secButton))
        CrArea.run(2000)
        pick(day.findViewById(R.id.hourButton), 6)
        pick(day.findViewById(R.id.minuteButton), 45)
        pick(day.findViewById(R.id.secondButton), 10)
        tap(day.findViewById<View>(R.id.registerButton))
        CrArea.run(3000)
        // a confirmation; 2024-03-16 06:45:10 UTC is not on the server yet
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && "ヒットマーカーを登録しました。" in CrArea.texts(it.window!!.decorView) })
        val at = 1710571510L
        assertTrue(at !in catches(activity))
        // back online: the queued mutation is sent
        network(true)
        until { at in catches(activity) }
    }
}

/** J69: the hit-marker edit dialog of a Wakasagi day; the day comes from a stand-in reel that counted fish live. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class WakasagiHitMarkerTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun start() { CrArea.start() }

    /** Row [index] of [list], scrolled to. */
    private fun row(list: RecyclerView, index: Int): View? {
        list.scrollToPosition(index)
        CrArea.run(200)
        return list.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** Taps OK on the dialog shown last. */
    private fun tapOk() {
        when (val dialog = ShadowDialog.getShownDialogs().filter { it.isShowing }.lastOrNull { it is AlertDialog || it is androidx.appcompat.app.AlertDialog }) {
            is AlertDialog -> tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            is androidx.appcompat.app.AlertDialog -> tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            else -> error("no dialog")
        }
        CrArea.run(500)
    }

    /** Signed in: My Tackle ▸ Register ▸ Scan ▸ the reel ▸ OK ▸ name ▸ Register ▸ My Tackle (J40), then Live on its row. */
    private fun registerAndGoLive(reel: StandInWakasagiReel, tackleName: String): NewXActivity {
        StandInBle.install(app, reel)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        CrArea.signIn()
        val area = Robolectric.buildActivity(NewXActivity::class.java).setup()
        var activity = area.get()
        CrArea.run(3000)
        activity.changeTab(2)
        CrArea.run(6000)
        tap(activity.findViewById<View>(R.id.registerButton))
        CrArea.run(1000)
        tap(activity.findViewById<View>(R.id.scanButton))
        until { activity.findViewById<RecyclerView>(R.id.bleDeviceRecyclerView)?.adapter?.itemCount == 1 }
        tap(row(activity.findViewById(R.id.bleDeviceRecyclerView), 0)!!.findViewById<View>(R.id.deviceListLayout))
        CrArea.run(1000)
        tapOk()
        until { activity.findViewById<EditText>(R.id.tackleNameEditText) != null }
        activity.findViewById<EditText>(R.id.tackleNameEditText).setText(tackleName)
        tap(activity.findViewById<View>(R.id.registerButton))
        until { activity.findViewById<View>(R.id.myTacklesButton) != null }
        tap(activity.findViewById<View>(R.id.myTacklesButton))
        CrArea.run(1000)
        tapOk() // the first-launch notice on the reel's clock
        var intent: Intent? = null
        until { intent = intent ?: started(NewXActivity::class.java); intent != null }
        area.pause().stop().destroy()
        activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
        CrArea.run(3000)
        lateinit var found: View
        until {
            val list = activity.findViewById<RecyclerView>(R.id.myTackleListLayout) ?: return@until false
            (0 until (list.adapter?.itemCount ?: 0)).map { row(list, it) }.firstOrNull { it != null && tackleName in CrArea.texts(it) }?.also { found = it } != null
        }
        tap(found.findViewById<View>(R.id.liveButton))
        until { activity.shown<WakasagiLiveFragment>() != null }
        CrArea.run(2000)
        return activity
    }

    @Test
    fun hitMarkerWithItsCountIsSavedToTheServer() {
        val reel = StandInWakasagiReel("D0:00:00:00:0A:21", "WAKASAGI-REEL-21", model = "WKS-CT", serial = "00000021")
        val activity = registerAndGoLive(reel, "Marker reel")
        // one fish on the main counter, so the day has a trip
        tap(activity.shown<WakasagiLiveFragment>()!!.requireView().findViewById<View>(R.id.connectedButton))
        CrArea.run(5000)
        activity.changeTab(0)
        CrArea.run(6000)
        // the trip on the phone's day, whose chart holds the samples of that day
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        fun rows(v: View): List<View> = (if (v.id == R.id.foreground) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
        tap(rows(activity.window.decorView).first { today in CrArea.texts(it.parent as View) })
        until { activity.shown<WakasagiTheDayFragment>() != null && activity.findViewById<TextView>(R.id.fishingTotalCount) != null }
        CrArea.run(3000)
        val day = activity.shown<WakasagiTheDayFragment>()!!.requireView().findViewById<View>(R.id.hitMarker)
        // the first second of the recorded depth log, at the 10-second width
        tap(day.findViewById<View>(R.id.width10secButton))
        CrArea.run(1000)
        val entries = day.findViewById<WakasagiLineChart>(R.id.chart).getVisibleEntryList()
        val at = entries.first().wakasagiLineData.createdAt
        val time = Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault())
        pick(day.findViewById(R.id.hourButton), time.hour)
        pick(day.findViewById(R.id.minuteButton), time.minute)
        pick(day.findViewById(R.id.secondButton), time.second)
        tap(day.findViewById<View>(R.id.registerButton))
        CrArea.run(1000)
        val dialog = activity.shown<WakasagiHitMarkerEditDialogFragment>()!!.requireView()
        pick(dialog.findViewById(R.id.selectionButton), 1) // counts 1..20
        tap(dialog.findViewById<View>(R.id.addEditButton))
        CrArea.run(4000)
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && "ヒットマーカーを追加しました。" in CrArea.texts(it.window!!.decorView) })
        // a confirmation, and the server holds a catch of two fish at that second
        val repository = GraphQLQueryRepository(activity)
        val tackleId = BleDeviceLocalStorage(app).getBondedDevices().single { it.deviceAddress == reel.address }.tackleId
        val catches = repository.getCastingDates(time.year, time.monthValue, null).blockingGet().castingDates()!!
            .mapNotNull { it.fishingEvent()?.id() }.distinct()
            .flatMap { repository.getWAKASAGIFishingEvent(it, tackleId).blockingGet().toNullable()?.fishingCatchAts ?: emptyList() }
        assertTrue(catches.any { it.content.fishingCatchAt == at && it.content.fishingCount == 2 })
    }
}
