/*
 * Robolectric tests of signing in through LoginActivity against LocalCloudServer. A valid sign-in
 * enables submit only for a complete email. It then starts TopActivity, sets
 * AmplifyManager.loginFlag and stores the email in Settings. A wrong password shows a toast and
 * starts nothing. The helpers fill the form and tap submit.
 */
package com.lanvalin.official

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.Settings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.cloud.LocalCloudServer

/** J08: sign in, against the local stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * One server serves every test in the class, from before the first test to after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<LanvalinApplication>()

    @Before fun setUp() {
        CrArea.start()
    }

    /**
     * Peeks without consuming the intent, so repeated calls inside waitFor and the assertions that
     * follow all see the same intent.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** Types the credentials into LoginActivity and taps the submit button. */
    private fun signIn(password: String = "Passw0rd!"): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
        login.findViewById<EditText>(R.id.editTextTextPassword).setText(password)
        tap(login.findViewById(R.id.loginSubmitButton))
        return login
    }

    private fun signedIn(): LoginActivity = signIn().also { login -> waitFor { started(login) != null } }

    @Test
    fun signInStoresCredentialsAndReturnsToTop() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        val submit = login.findViewById<View>(R.id.loginSubmitButton)
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@")
        // idle runs the work queued on the main looper, so isEnabled is read after the form has
        // reacted to the text.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // An email with nothing after the @ keeps submit disabled even with a password present.
        assertFalse(submit.isEnabled)
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The complete address enables submit.
        assertTrue(submit.isEnabled)

        tap(submit)
        // Sign-in is asynchronous, so the test waits for the next activity before checking where
        // it goes.
        waitFor { started(login) != null }
        assertEquals(TopActivity::class.java.name, started(login)!!.component?.className)
        assertTrue(AmplifyManager.loginFlag)
        assertNotNull(Settings.getAuthSignInEmail(app))
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = signIn("wrong-password")
        val expected = app.getString(R.string.sign_in_incorrect_username_or_password)
        // The toast appears only after the failed call returns, so the test waits for it before
        // comparing it with the resource text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
        // A rejected sign-in must leave the user on LoginActivity, with nothing started.
        assertNull(started(login))
    }
}
