package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.cloud.LocalCloudServer

/** J43 and J45: the signed-in user's registered reels (My Tackle) and a casting reel's detail page. */
@RunWith(RobolectricTestRunner::class)
class TackleTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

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

    /** Top ▸ connected reels (through the first-launch clock notice), signed in, then the My Tackle tab. */
    private fun openMyTackle(): NewXActivity {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.newXButton))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        // the launcher first waits for any background sync (J95) still running, then loads the tackles
        waitFor(40) { CrArea.run(500); intent = intent ?: started(NewXActivity::class.java); intent != null }
        val activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
        CrArea.run(2000)
        activity.changeTab(2)
        CrArea.run(4000)
        return activity
    }

    @Test
    fun myTackleListsTheServersTacklesWithTheirState() {
        CrArea.signIn()
        val activity = openMyTackle()
        val setting = activity.supportFragmentManager.fragments.filterIsInstance<NewXSettingFragment>().single()
        val list = setting.childFragmentManager.fragments.single()
        assertTrue(list.toString(), list is MReelMyTackleReelListFragment)
        val shown = CrArea.texts(list.requireView())
        // the seed user's one reel, its product, and online (no offline notice)
        assertTrue(shown.toString(), shown.contains("My IMZ"))
        assertTrue(shown.toString(), shown.contains("IMZ Baitcast Reel"))
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.offlineTextView).visibility)
        // not connected: the Bluetooth icon is off
        val icon = list.requireView().findViewById<ImageView>(R.id.bluetoothImage)
        assertEquals(R.drawable.bluetooth_off, shadowOf(icon.drawable).createdFromResId)
        // every row and its buttons can be scrolled to on a phone's screen
        val tackles = list.requireView().findViewById<RecyclerView>(R.id.myTackleListLayout)
        val rows = (0 until tackles.childCount).mapNotNull { tackles.getChildAt(it).findViewById<View>(R.id.detailMyTackleButton)?.parent as View? }
        assertEquals(2, rows.size)
        rows.forEach { row -> listOf(R.id.detailMyTackleButton, R.id.timelineButton).forEach { scrollTo(row.findViewById<View>(it)) } }
    }

    @Test
    fun castingTacklesDetailPageShowsItsData() {
        CrArea.signIn()
        val activity = openMyTackle()
        val setting = activity.supportFragmentManager.fragments.filterIsInstance<NewXSettingFragment>().single()
        tap(setting.childFragmentManager.fragments.single().requireView().findViewById(R.id.detailMyTackleButton))
        CrArea.run(6000)
        val detail = setting.childFragmentManager.fragments.single()
        assertTrue(detail.toString(), detail is ReelDetailFragment)
        val view = detail.requireView()
        // the casting summary of the seed user's two casts on 2024-04-06 (42.5 m and 51.0 m)
        assertEquals("2回", view.findViewById<TextView>(R.id.castingCountText).text.toString())
        assertEquals("2回", view.findViewById<TextView>(R.id.latestCastDateCountText).text.toString())
        assertEquals("46.8m", view.findViewById<TextView>(R.id.averageCastingLengthText).text.toString())
        // the line setting and the main-unit settings, each value read beside its caption
        assertEquals(listOf(listOf("更新日時", "2024-03-01 09:05"), listOf("スプール", "なし"), listOf("ライン", "ナイロン"),
            listOf("太さ", "12lb"), listOf("状態", "1"), listOf("オートスリープ", "5分"), listOf("アラート音", "ON"),
            listOf("デバイス音", "ON"), listOf("キャストデータ受信時に通知する", "OFF")),
            listOf(R.id.pincushionReelSettingDate, R.id.spool_name_setting, R.id.threadType, R.id.thickness, R.id.remainThreadCondition,
                R.id.autoSleep, R.id.alertSound, R.id.deviceSound, R.id.notificationBySmartWatch)
                .map { CrArea.texts(scrollTo(view.findViewById<View>(it)).parent as View) })
        // the four brake modes it holds: level 2
        assertEquals(view.context.getString(R.string.brake_setting_brake_mode, "2"), view.findViewById<TextView>(R.id.blockBrakeSettingText).text.toString())
        assertTrue(CrArea.texts(view).toString(), CrArea.texts(view).contains("My IMZ"))
    }
}
