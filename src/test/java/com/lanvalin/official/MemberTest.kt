package com.lanvalin.official

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Amplify
import com.lanvalin.official.activity.AuthenticationWebviewActivity
import com.lanvalin.official.activity.EditProfileActivity
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.SettingActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.Settings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.cloud.LocalCloudServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** J09–J13, J15, J18: the member account's screens, from Top, against the local stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class MemberTest {
    companion object {
        /**
         * Runs once after the whole class; between tests the server is only started again in
         * setUp.
         */
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * A getter, so each read asks ApplicationProvider for the current test's application object.
     */
    private val app get() = ApplicationProvider.getApplicationContext<LanvalinApplication>()

    @Before fun setUp() {
        // fresh seed data for each test (withdrawal deletes the seed user)
        LocalCloudServer.start()
        CrArea.start()
    }

    /** Every screen [activity] has started so far, in the order started. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    /**
     * setup() takes the built activity through create, start and resume and makes it visible, so
     * its views are laid out before the caller taps them.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Each call builds a new TopActivity, so a test that calls it twice works on two separate
     * instances.
     */
    private fun top(): TopActivity = Robolectric.buildActivity(TopActivity::class.java).setup().get()

    /** Top ▸ Login. */
    private fun login(): LoginActivity {
        val top = top()
        tap(top.findViewById(R.id.loginButton))
        // The Login screen is built from the last intent Top queued, which is the one the login
        // tap just started.
        return open(LoginActivity::class.java, started(top).last())
    }

    /** Top ▸ Menu, once the menu knows the session. */
    private fun menu(top: TopActivity): View {
        CommonMenuFragment.show(top.supportFragmentManager)
        // The tag lookup is retried until the show transaction has run.
        waitFor { top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        val menu = (top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment).requireView()
        // Waiting for the account section keeps callers from tapping its buttons before the menu
        // has shown them.
        waitFor { menu.findViewById<View>(R.id.accountLayout).visibility == View.VISIBLE }
        return menu
    }

    /**
     * Reads, through the Robolectric shadow, the URL the WebView was last told to load; nothing is
     * fetched, so only the requested address can be checked.
     */
    private fun loadedUrl(web: WebviewActivity): String = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun signUpOpensTheSignUpPageInTheAccountWebView() {
        val login = login()
        tap(login.findViewById(R.id.signUpButton))
        // single() also requires that the sign-up tap started exactly one screen; a second queued
        // intent fails the test here.
        val intent = started(login).single()
        assertEquals(AuthenticationWebviewActivity::class.java.name, intent.component?.className)
        val page = open(AuthenticationWebviewActivity::class.java, intent)
        // Only the path suffix is compared, so the check holds for whatever host the account site
        // is configured with.
        assertTrue(loadedUrl(page).endsWith("pages/sign-up"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.browserButton).visibility)
    }

    @Test
    fun resetRequiredSignInOffersTheResetPage() {
        val login = login()
        tap(login.findViewById(R.id.resetPasswordButton))
        // started() drains the queue, so this call consumes the reset page's intent and the later
        // wait sees only what the sign-in attempt starts.
        assertTrue(started(login).single().getStringExtra("url")!!.endsWith("pages/reset-password"))

        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("reset@example.com")
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
        tap(login.findViewById(R.id.loginSubmitButton))
        // The test expects this account to need a password reset, which the app reports in a
        // platform AlertDialog once the sign-in call returns.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        lateinit var intents: List<Intent>
        // The list is kept from the same call that found it non-empty, because a further started()
        // call would return nothing once these intents are consumed.
        waitFor { started(login).also { intents = it }.isNotEmpty() }
        val page = intents.single()
        assertEquals(AuthenticationWebviewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("pages/reset-password"))
    }

    @Test
    fun brokenSessionSignsBackInWithStoredCredentials() {
        val login = login()
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
        tap(login.findViewById(R.id.loginSubmitButton))
        // A queued intent shows the sign-in finished before the device's session is dropped.
        waitFor { started(login).isNotEmpty() }
        // the session is lost (only the device forgets it); the stored credentials stay
        CrArea.signOut()

        val top = top()
        // the check runs on resume and again when the network is seen: wait until both have settled
        waitFor {
            top.findViewById<View>(R.id.layoutMemberButton).visibility == View.VISIBLE &&
                top.findViewById<View>(R.id.loginButton).visibility == View.GONE
        }
        // Both the success and the failure callback release the latch, so an Auth error ends the
        // wait at once and leaves signedIn false.
        val session = CountDownLatch(1)
        var signedIn = false
        Amplify.Auth.fetchAuthSession({ signedIn = it.isSignedIn; session.countDown() }, { session.countDown() })
        // The result of await is ignored: after ten seconds without a callback the test goes on,
        // and the assertion fails with signedIn still false.
        session.await(10, TimeUnit.SECONDS)
        assertTrue(signedIn)
    }

    @Test
    fun editAccountOpensTheAccountPageWithTokens() {
        CrArea.signIn()
        val top = top()
        // menu() has already waited for the account section, so the edit-account button is shown
        // when tapped.
        tap(menu(top).findViewById(R.id.editAccountButton))
        lateinit var intents: List<Intent>
        waitFor { started(top).also { intents = it }.isNotEmpty() }
        // last() takes the newest intent of the batch; any earlier ones from the same wait are
        // ignored.
        val page = intents.last()
        assertEquals(AuthenticationWebviewActivity::class.java.name, page.component?.className)
        val url = Uri.parse(page.getStringExtra("url"))
        assertTrue(url.path!!.endsWith("pages/edit-account"))
        // Only the presence of the token parameters is checked, not their values.
        assertNotNull(url.getQueryParameter("id_token"))
        assertNotNull(url.getQueryParameter("cognito_id"))
    }

    @Test
    fun memberPortalOpensSignedIn() {
        CrArea.signIn()
        val top = top()
        tap(top.findViewById(R.id.myLanvalinButton))
        lateinit var intents: List<Intent>
        waitFor { started(top).also { intents = it }.isNotEmpty() }
        val portal = intents.single()
        assertEquals(WebviewActivity::class.java.name, portal.component?.className)
        val url = Uri.parse(portal.getStringExtra("url"))
        assertTrue(url.path!!.endsWith("pages/member"))
        assertNotNull(url.getQueryParameter("access_token"))
        // The default passed here is true, so the assertion passes only if the intent carries the
        // extra set to false.
        assertFalse(portal.getBooleanExtra("show_browser_button", true))
    }

    @Test
    fun withdrawDeletesTheUserAndReturnsToTop() {
        CrArea.signIn()
        val top = top()
        tap(menu(top).findViewById(R.id.removeAccountButton))
        // In this confirmation dialog the negative button is the one that goes ahead with the
        // withdrawal.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        lateinit var intents: List<Intent>
        waitFor { started(top).also { intents = it }.isNotEmpty() }
        // The withdrawal must start exactly one screen, a Top screen.
        assertEquals(TopActivity::class.java.name, intents.single().component?.className)
        assertFalse(AmplifyManager.loginFlag)

        // the user pool no longer knows the user
        val done = CountDownLatch(1)
        var error: AuthException? = null
        // A second sign-in with the seed user's password checks the cloud side; the success
        // callback leaves error null.
        Amplify.Auth.signIn("angler@example.com", "Passw0rd!", { done.countDown() }, { error = it; done.countDown() })
        done.await(10, TimeUnit.SECONDS)
        // If that sign-in succeeded, error is null and the !! throws, so the test passes only when
        // the user pool rejected the user.
        assertTrue(error!!.cause!!.message!!.contains("User does not exist."))
    }

    @Test
    fun editProfileSavesAndCloses() {
        // No sign-in here, and the menu is opened by hand instead of with menu(), which would also
        // wait for the account section to show.
        val top = top()
        CommonMenuFragment.show(top.supportFragmentManager)
        waitFor { top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        tap((top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment).requireView()
            .findViewById(R.id.settingButton))
        val settings = open(SettingActivity::class.java, started(top).last())
        tap(settings.findViewById(R.id.editButton))
        val edit = open(EditProfileActivity::class.java, started(settings).single())

        // gender, home area and the three favourite areas are shown, each with its own word
        val choices = listOf(R.id.maleButton, R.id.femaleButton, R.id.locationButton, R.id.area1Button, R.id.area2Button, R.id.area3Button)
            .map { edit.findViewById<android.widget.Button>(it) }
        // Each button is scrolled to before its text is read.
        choices.forEach { scrollTo(it) }
        // Six buttons must give six distinct texts; any two sharing a label shrink the set and
        // fail the assertion.
        assertEquals(choices.size, choices.map { it.text.toString() }.toSet().size)
        // a chosen birth month stands, in white, on the selected (filled) button
        val birth = edit.findViewById<android.widget.Button>(R.id.birthdayButton)
        tap(birth)
        // The birth-month picker is an AppCompat AlertDialog, not the platform one the other tests
        // cast to.
        waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // Confirming the picker's preset choice must print a year and a month, such as 1990年5月,
        // and mark the button selected.
        assertTrue(Regex("\\d+年\\d+月").matches(birth.text) && birth.isSelected)
        tap(edit.findViewById(R.id.maleButton))
        assertTrue(edit.findViewById<View>(R.id.maleButton).isSelected)
        tap(edit.findViewById(R.id.sendButton))
        // Saving must set the changed flag in the stored settings, read back here through
        // Settings.
        assertTrue(Settings.getSettingsChanged(app).settingsChanged)
        // isFinishing shows the screen called finish() after saving.
        assertTrue(edit.isFinishing)
    }
}
