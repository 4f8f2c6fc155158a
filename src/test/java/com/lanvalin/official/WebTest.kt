/*
 * Robolectric tests that start the app's activities and service directly, tap their views and then
 * read Robolectric's queue of started intents to check which screen, URL or action each tap leads
 * to. A local cloud server runs for the whole class, and Firebase is initialised and loadUrlMaster
 * is called before each test. Several tests need the intents in a fixed order, because each read
 * through next consumes one. The maintenance test changes remote config shared across tests, so it
 * sets the flag back in a finally block even when it fails.
 */
package com.lanvalin.official

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowAlertDialog
import com.lanvalin.official.activity.SplashActivity
import com.lanvalin.official.service.MyFirebaseMessagingService
import com.lanvalin.official.fragment.CommonMenuFragment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.activity.SettingActivity
import com.lanvalin.official.activity.ToolActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.cloud.LocalCloudServer

/** J07 the common menu, J89 app settings pages, J96 the error screen. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * The server starts once before the first test and stops after the last, so every test in the
     * class shares one instance and its state.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * A getter rather than a stored value, so each use reads the application context of the test
     * that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs before each test, because Robolectric gives each test a fresh application and Firebase
     * has to be set up on that instance.
     */
    @Before fun setUp() {
        FirebaseApp.initializeApp(app)
        loadUrlMaster(app)
    }

    /**
     * Takes the oldest intent not yet read from Robolectric's record of started activities, so two
     * calls return two different intents; it returns null once none are left.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun menuSignedOutOpensSettingsOverTop() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tap(tool.findViewById(R.id.settingButton))
        waitFor { tool.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        val menu = (tool.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment).requireView()
        // The account part is hidden only after the menu has loaded, so the test waits for GONE
        // before it checks the individual views.
        waitFor { menu.findViewById<View>(R.id.accountLayout).visibility == View.GONE }
        // signed out, the menu shows no account part: no name, 編集, ログアウト or 退会
        for (id in listOf(R.id.accountNameTextView, R.id.editAccountButton, R.id.signOutButton, R.id.removeAccountButton)) {
            assertFalse(menu.findViewById<View>(id).isShown)
        }

        tap(menu.findViewById(R.id.settingButton))
        // The order matters: the Settings intent is read first and the Top intent second, so
        // swapping these two asserts would read the wrong intent for each.
        assertEquals(SettingActivity::class.java.name, next(tool).component?.className)
        assertEquals(TopActivity::class.java.name, next(tool).component?.className)
    }

    @Test
    fun settingsOpenOperatorAndTermsPages() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.companyLayout))
        val operator = next(settings)
        assertEquals(WebviewActivity::class.java.name, operator.component?.className)
        // Only the loopback prefix is checked, because the port that follows it is not fixed in
        // this code.
        assertTrue(operator.getStringExtra("url")!!.startsWith("http://127.0.0.1:"))

        tap(settings.findViewById(R.id.termsLayout))
        val terms = next(settings)
        assertEquals("利用規約", terms.getStringExtra("title"))
        // The two rows must open different pages; reusing the operator URL for the terms row would
        // fail here.
        assertTrue(terms.getStringExtra("url") != operator.getStringExtra("url"))
    }

    @Test
    fun errorScreenShowsCodeAndGoesBackToTopOrFaq() {
        // presentTopOnClose = true is the reason Back below is expected to start Top and finish
        // the error screen.
        val intent = NewXErrorActivity.createIntent(app, "Title", "Something failed", "E001", presentTopOnClose = true)
        val error = Robolectric.buildActivity(NewXErrorActivity::class.java, intent).setup().get()
        assertEquals("Something failed", error.findViewById<TextView>(R.id.errorMessageTextView).text.toString())
        // The code shown on screen is the reel_error_format string filled with E001, not the raw
        // code.
        assertEquals(app.getString(R.string.reel_error_format, "E001"), error.findViewById<TextView>(R.id.errorCodeTextView).text.toString())

        tap(error.findViewById(R.id.faqButton))
        val faq = next(error)
        assertEquals(WebviewActivity::class.java.name, faq.component?.className)
        assertTrue(faq.getStringExtra("url")!!.endsWith("pages/faq"))

        tap(error.findViewById(R.id.backButton))
        assertEquals(TopActivity::class.java.name, next(error).component?.className)
        // Back must both start Top and finish the error screen; starting Top alone does not pass.
        assertTrue(error.isFinishing)
    }

    @Test
    fun topVideosAndMenuWallpaperOpenTheirPages() {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        tap(top.findViewById(R.id.videoButton))
        val videos = next(top)
        assertEquals(WebviewActivity::class.java.name, videos.component?.className)
        // The video page URL is checked in full, unlike the loopback pages, which are checked by
        // prefix or suffix.
        assertEquals("https://videos.example/", videos.getStringExtra("url"))

        CommonMenuFragment.show(top.supportFragmentManager)
        waitFor { top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        val menu = (top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment).requireView()
        tap(menu.findViewById(R.id.wallPaperButton))
        val wallpaper = next(top)
        // The wallpaper item opens an ACTION_VIEW intent with a data URI, not a WebviewActivity,
        // so its URL is read from dataString.
        assertEquals(Intent.ACTION_VIEW, wallpaper.action)
        assertTrue(wallpaper.dataString!!.endsWith("pages/wallpaper"))
    }

    @Test
    fun pushNotificationAsksThenOpensPromotedPage() {
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra("product", "https://promo.example/item")
            .putExtra("title", "New reel")
            .putExtra("message", "Open?")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Moves the main looper's clock on by 1.3 s, so any delayed work posted within that time
        // runs and the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        // Runs the work posted by the click; without it, no page intent would be queued yet.
        shadowOf(Looper.getMainLooper()).idle()
        val page = next(splash)
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertEquals("https://promo.example/item", page.getStringExtra("url"))
    }

    @Test
    fun dataOnlyPushesEachOpenTheirOwnPage() {
        // two data-only messages (no notification part) in a row: each shows its own notification and
        // its own page
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The two messages differ in title and product only, so a notification that took the
        // other's page would show up as a mismatch below.
        listOf("one", "two").forEach {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Reel $it").addData("message", "Open?").addData("product", "https://promo.example/$it").build())
        }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The titles are sorted because the order of the posted notifications is not part of the
        // test.
        assertEquals(listOf("Reel one", "Reel two"), posted.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.sorted())
        posted.forEach { notification ->
            val opened = shadowOf(notification.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, opened.component?.className)
            assertEquals("https://promo.example/" + notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().removePrefix("Reel "),
                opened.getStringExtra("product"))
        }
    }

    /** J05: app-wide maintenance published while Top is open reaches it through the realtime stream. */
    @Test
    fun maintenanceNoticeShowsPeriodAndFaq() {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Top's first fetch is in, and its realtime listener is open
        waitFor { FirebaseRemoteConfig.getInstance().info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS }
        var intent: Intent? = null
        try {
            LocalCloudServer.publishRemoteConfig("maintenance_message_application_release", "Down for upkeep")
            LocalCloudServer.publishRemoteConfig("maintenance_period_application_release", "1/1 0:00-6:00")
            LocalCloudServer.publishRemoteConfig("maintenance_flag_application_release", "true")
            waitFor(30) {
                // Reads queued intents until one is the maintenance screen or none are left. Other
                // intents are thrown away, and once an intent is found, intent ?: keeps it on
                // later polls.
                intent = intent ?: generateSequence { next(top) }.firstOrNull { it.component?.className == NewXMaintenanceActivity::class.java.name }
                intent != null
            }
        } finally {
            // later tests start with the area open again (the realtime stream brings the change back)
            LocalCloudServer.publishRemoteConfig("maintenance_flag_application_release", "false")
            waitFor(30) { !FirebaseRemoteConfig.getInstance().getBoolean("maintenance_flag_application_release") }
            // The store's maintenance flag is cleared as well, since it holds its own copy apart
            // from remote config.
            NewXStore.instance.isApplicationMaintenance.accept(false)
        }
        assertTrue(top.isFinishing)
        val notice = Robolectric.buildActivity(NewXMaintenanceActivity::class.java, intent).setup().get()
        assertEquals("Down for upkeep", notice.findViewById<TextView>(R.id.maintenanceMessageTextView).text.toString())
        // The period text is newx_maintenance_period formatted with the published value, so both
        // the string resource and the value must match.
        assertEquals(String.format(app.getString(R.string.newx_maintenance_period), "1/1 0:00-6:00"),
            notice.findViewById<TextView>(R.id.maintenancePeriodTextView).text.toString())
        // The maintenance screen offers no Back, so FAQ is the only way out that is checked.
        assertEquals(View.GONE, notice.findViewById<View>(R.id.backButton).visibility)
        tap(notice.findViewById(R.id.faqButton))
        assertTrue(next(notice).getStringExtra("url")!!.endsWith("pages/faq"))
    }
}
