package com.lanvalin.official

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.activity.SettingActivity
import com.lanvalin.official.activity.ToolActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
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
import stubs.cloud.LocalCloudServer

/** J07 the common menu, J89 app settings pages, J96 the error screen. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        FirebaseApp.initializeApp(app)
        loadUrlMaster(app)
    }

    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun menuSignedOutOpensSettingsOverTop() {
        val tool = Robolectric.buildActivity(ToolActivity::class.java).setup().get()
        tool.findViewById<View>(R.id.settingButton).performClick()
        waitFor { tool.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        val menu = (tool.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment).requireView()
        waitFor { menu.findViewById<View>(R.id.accountLayout).visibility == View.GONE }

        menu.findViewById<View>(R.id.settingButton).performClick()
        assertEquals(SettingActivity::class.java.name, next(tool).component?.className)
        assertEquals(TopActivity::class.java.name, next(tool).component?.className)
    }

    @Test
    fun settingsOpenOperatorAndTermsPages() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.companyLayout).performClick()
        val operator = next(settings)
        assertEquals(WebviewActivity::class.java.name, operator.component?.className)
        assertTrue(operator.getStringExtra("url")!!.startsWith("http://127.0.0.1:"))

        settings.findViewById<View>(R.id.termsLayout).performClick()
        val terms = next(settings)
        assertEquals("利用規約", terms.getStringExtra("title"))
        assertTrue(terms.getStringExtra("url") != operator.getStringExtra("url"))
    }

    @Test
    fun errorScreenShowsCodeAndGoesBackToTopOrFaq() {
        val intent = NewXErrorActivity.createIntent(app, "Title", "Something failed", "E001", presentTopOnClose = true)
        val error = Robolectric.buildActivity(NewXErrorActivity::class.java, intent).setup().get()
        assertEquals("Something failed", error.findViewById<TextView>(R.id.errorMessageTextView).text.toString())
        assertEquals(app.getString(R.string.reel_error_format, "E001"), error.findViewById<TextView>(R.id.errorCodeTextView).text.toString())

        error.findViewById<View>(R.id.faqButton).performClick()
        val faq = next(error)
        assertEquals(WebviewActivity::class.java.name, faq.component?.className)
        assertTrue(faq.getStringExtra("url")!!.endsWith("pages/faq"))

        error.findViewById<View>(R.id.backButton).performClick()
        assertEquals(TopActivity::class.java.name, next(error).component?.className)
        assertTrue(error.isFinishing)
    }
}
