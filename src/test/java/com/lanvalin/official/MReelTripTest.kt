package com.lanvalin.official

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.cloud.LocalCloudServer

/**
 * J61 + J55 → J74, J80, J84: what a reel recorded live reaches the history and My Data. The samples stay on the
 * phone (a ten-minute bucket is uploaded only once full or ten minutes old); the hit goes to the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelRecordedTripTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    /** The views with [id] under [v]. */
    private fun found(v: View, id: Int): List<View> =
        (if (v.id == id) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { found(g.getChildAt(it), id) } } ?: emptyList())

    /** The connected-reel area's tab [index], tapped. */
    private fun tapTab(area: android.app.Activity, index: Int) =
        tap(area.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.view)

    @Test
    fun liveTripReachesHistoryAndMyData() = with(m) {
        val area = registerReel()
        val id = tackleId()
        val live = openLive(area)
        val sensors = MReelManager.instance.localStorageRepository.reelSensorDao
        // the reel sent 0 m from its connection until it was let down; the phone keeps the samples in batches of 100
        runUntil { sensors.getAll(id).blockingGet().any { it.getSensorParams().depth == 1230 } }
        // (1) the hit button: the cloud holds a catch of this reel
        tap(live.requireView().findViewById(R.id.fishingMarkRegisterButton))
        // the seed angler's data in the cloud stand-in
        val events = { LocalCloudServer.userData("ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000001").getAsJsonArray("fishingEvents") }
        runUntil { events().any { e -> e.asJsonObject.getAsJsonArray("fishingEventMetadata").any { it.asJsonObject["tackleId"]?.asString == id } } }
        // (2) History: today's trip with this reel; its day charts the samples kept on the phone, the hit marked
        tapTab(area, 0)
        var trip: View? = null
        // (a row just bound is laid out on the next frame)
        runUntil { trip = found(area.window.decorView, R.id.foreground).firstOrNull { it.height > 0 && MReelArea.TACKLE_NAME in allTexts(it.parent as View) }; trip != null }
        assertTrue(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) in allTexts(trip!!.parent as View))
        tap(trip!!)
        runUntil { area.shown<MReelTheDayFragment>()?.view?.findViewById<MReelLineChart>(R.id.chart)?.getVisibleEntryList()?.isNotEmpty() == true }
        val dayScreen = area.shown<MReelTheDayFragment>()!!
        // loaded: the report button is on and the loading dialog gone
        val loaded = { area.findViewById<View>(R.id.fishingReport).isEnabled && all(dayScreen.childFragmentManager).none { it is NewXLoadingDialogFragment } }
        runUntil { loaded() }
        val day = dayScreen.requireView().findViewById<View>(R.id.hitMarker)
        // the 10-second width charts every second
        tap(day.findViewById(R.id.width10secButton))
        runUntil { day.findViewById<View>(R.id.width10secButton).isSelected && loaded() }
        val entries = day.findViewById<MReelLineChart>(R.id.chart).getVisibleEntryList()
        val recorded = sensors.getAll(id).blockingGet().map { it.createdAt }.toSet()
        assertTrue(entries.size.toString(), entries.size >= 5)
        assertTrue(entries.all { getLineData(it).createdAt in recorded })
        // the reel's depth (12.3 m, drawn downwards) and the hit's marker
        assertEquals(-12.3f, entries.last().y, 0.01f)
        assertTrue(entries.any { getLineData(it).hit > 0 })
        // (3) My Data, vertical reels: the seed's one trip with three fish, and now this trip with its fish
        tapTab(area, 1)
        runUntil { area.findViewById<View>(R.id.reelTypeSelectionButton)?.isShown == true }
        tap(area.findViewById(R.id.reelTypeSelectionButton))
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val at = MReelMyDataReelType.VERTICAL.ordinal
        runUntil { list.childCount > at - list.firstVisiblePosition }
        // a tap on a shown row: the list reports the row's click
        list.performItemClick(scrollTo(list.getChildAt(at - list.firstVisiblePosition)), at, list.adapter.getItemId(at))
        runUntil { CrArea.texts(area.window.decorView).containsAll(listOf("合計 2回", "合計 4匹")) }
        // the boat-inn pie names the seed trip's boat inn as the user entered it
        val boats = area.findViewById<View>(R.id.boatUsageRateView).findViewById<PieChart>(R.id.pieChart)
        runUntil { boats.data?.dataSet?.let { set -> (0 until set.entryCount).any { set.getEntryForIndex(it).label == "Harbor Maru" } } == true }
    }
}
