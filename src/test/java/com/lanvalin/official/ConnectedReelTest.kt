/*
 * Drives Top's connected-reel button while signed out and checks the screens it leads to.
 * enterArea builds Top, accepts the clock notice and polls the started-activity queue until the
 * wanted screen's intent appears. The test then builds that screen from the intent itself, because
 * Robolectric starts no activity on its own. The local cloud runs once for the whole class, while
 * CrArea.start resets the libraries and sign-in before every test, so each test runs in the order:
 * cloud up, reset, then Top.
 */
package com.lanvalin.official

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.mreel.activity.ConnectingSystemOfflineCheckerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.cloud.LocalCloudServer
import java.time.Duration

/** J35–J36: entering the connected-reel area. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class ConnectedReelTest {
    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last, so the tests share its state.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * Runs before each test, so every test starts signed out with the libraries set up again.
     */
    @Before fun startLibraries() = CrArea.start()

    /** Runs the main looper and lets background work go on until [ready] or 20 s. */
    private fun waitFor(ready: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!ready() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        // Asserting once more after the loop makes a timeout fail the test here, rather than later
        // at a null intent.
        assertTrue(ready())
    }

    /** The last started screen of class [cls] among those not yet taken. */
    private fun started(cls: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Each intent read here is removed from the queue, including those of other classes, so a
        // later call never sees them. Returns null once the queue is empty.
        var i = app.nextStartedActivity
        while (i != null) {
            if (i.component?.className == cls.name) return i
            i = app.nextStartedActivity
        }
        return null
    }

    /** Top ▸ connected reels, through the first-launch clock notice. */
    private fun enterArea(screen: Class<*>): Intent {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Two seconds of looper time let Top finish its start-up work before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(top.findViewById<View>(R.id.newXButton))
        val notice = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        waitFor {
            // Keeping an intent once it is found stops later polls from draining the queue
            // further.
            intent = intent ?: started(screen)
            intent != null
        }
        return intent!!
    }

    @Test
    fun enterAreaSignedOutAsksOfflineUseThenOpensNewX() {
        val toChecker = enterArea(ConnectingSystemOfflineCheckerActivity::class.java)
        val checker = Robolectric.buildActivity(ConnectingSystemOfflineCheckerActivity::class.java, toChecker).setup().get()
        assertEquals(checker.getString(R.string.connecting_system_offline_checker_title), checker.findViewById<android.widget.TextView>(R.id.titleTextView).text.toString())
        assertTrue(checker.findViewById<View>(R.id.enterButton).isShown && checker.findViewById<View>(R.id.faqText).isShown)
        // its picture shows an image
        assertNotNull(scrollTo(checker.findViewById<android.widget.ImageView>(R.id.imageView3)).drawable)
        // its menu button carries its word, as the other screens' do
        scrollTo(checker.findViewById<View>(R.id.settingButton))
        assertTrue(CrArea.texts(checker.window.decorView).contains(checker.getString(R.string.common_menu_setting_button)))
        tap(checker.findViewById<View>(R.id.enterButton))
        // Tapping enter only queues the intent; the screen is built from that intent here.
        val newX = Robolectric.buildActivity(NewXActivity::class.java, started(NewXActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tabs = newX.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        // each tab and the header's menu button carry their word
        val words = (0 until 3).map { scrollTo(tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(android.R.id.text1)).text.toString() }
        assertEquals(listOf(R.string.title_my_history, R.string.title_my_data, R.string.my_tackle_screen_name).map { newX.getString(it) }, words)
        assertTrue(CrArea.texts(newX.findViewById(R.id.header)).contains(newX.getString(R.string.common_menu_setting_button)))
    }
}
