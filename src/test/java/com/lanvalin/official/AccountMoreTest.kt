/*
 * Robolectric tests that drive the real activities against LocalCloudServer, which is started once
 * for the class. One test signs out from the menu on Top. The others open the digital membership
 * card with its QR code, and keep its zoomed dialog shown across an activity recreation. Each test
 * calls CrArea.start, then signs in through either LoginActivity's form or CrArea.signIn, then
 * builds TopActivity. CrArea.run is called between steps and inside waitFor so that pending work
 * proceeds. waitFor polls until an asynchronous result appears, such as a started activity or a
 * filled text view, and scrollTo brings a view on screen before it is asserted.
 */
package com.lanvalin.official

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.lanvalin.official.activity.DigitalMembershipCardActivity
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.fragment.ZoomQrCodeDialogFragment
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
import stubs.cloud.LocalCloudServer

/** J14 sign out through the menu, J16 the digital membership card on Top. */
@RunWith(RobolectricTestRunner::class)
class AccountMoreTest {
    /**
     * Started before the first test and stopped after the last, so every test in the class talks
     * to the same server instance.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * A getter rather than a stored value, so each use fetches the application context of the
     * running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<LanvalinApplication>()

    /**
     * Runs before every test, ahead of any activity being built.
     */
    @Before fun setUp() {
        CrArea.start()
    }

    /** Signs in through LoginActivity, which stores the credentials Top re-signs in with. */
    private fun signIn() {
        // Builds and fully starts LoginActivity from the intent its own createIntent makes; the
        // two fields filled next are the ones the form needs.
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
        tap(login.findViewById(R.id.loginSubmitButton))
        // Signing in is asynchronous, so the helper returns only once LoginActivity has started
        // its next activity.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
    }

    private fun signedIn(): Boolean {
        var signedIn: Boolean? = null
        // Bridges Amplify's callback API to a Boolean: the success callback records isSignedIn,
        // and the error callback counts as signed out.
        Amplify.Auth.fetchAuthSession({ signedIn = it.isSignedIn }, { signedIn = false })
        waitFor { signedIn != null }
        // waitFor returns only after one of the callbacks has set the value, so the !! never meets
        // null here.
        return signedIn!!
    }

    @Test
    fun signOutFromTheMenuClearsTheLoginAndReturnsToTop() {
        // Signs in through the form first, so the sign-out below has stored credentials and a
        // session to clear.
        signIn()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.settingButton))
        CrArea.run(1000)
        // The menu opened by settingButton is found by its tag; the cast fails the test if the
        // menu is missing.
        val menu = top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as CommonMenuFragment
        // signed in, the menu's account part shows the name and its buttons
        val name = menu.requireView().findViewById<TextView>(R.id.accountNameTextView)
        // The name fills in asynchronously, so it is awaited before comparing; the expected text
        // ends with " 様".
        waitFor { name.text.isNotEmpty() }
        assertEquals("Yamada Taro 様", scrollTo(name).text.toString())
        assertEquals("編集", scrollTo(menu.requireView().findViewById<TextView>(R.id.editAccountButton)).text.toString())
        assertEquals("退会", scrollTo(menu.requireView().findViewById<TextView>(R.id.removeAccountButton)).text.toString())
        tap(menu.requireView().findViewById(R.id.signOutButton))
        // Sign-out starts TopActivity again, and that intent marks the sign-out as finished.
        waitFor { shadowOf(top).peekNextStartedActivity()?.component?.className == TopActivity::class.java.name }
        CrArea.run(3000)
        // All four must hold after sign-out: the app's login flag is cleared, no sign-in email is
        // stored, Amplify reports no session, and Top shows its login button.
        assertFalse(AmplifyManager.loginFlag)
        assertNull(Settings.getAuthSignInEmail(app))
        assertFalse(signedIn())
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.loginButton).visibility)
    }

    @Test
    fun memberCardShowsTheQrCodeNameAndMemberId() {
        // Signs in through CrArea rather than the form, so only the card flow is exercised.
        CrArea.signIn()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.layoutMemberButton))
        // nextStartedActivity consumes the intent, and the same intent then builds the card
        // activity.
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(DigitalMembershipCardActivity::class.java.name, intent.component?.className)
        val card = Robolectric.buildActivity(DigitalMembershipCardActivity::class.java, intent).setup().get()
        // The ID text fills only after the card loads, so CrArea.run is called on each poll to let
        // that load proceed.
        waitFor { CrArea.run(500); card.findViewById<TextView>(R.id.cognito_ID_text).text.isNotEmpty() }
        val qr = scrollTo(card.findViewById<ImageView>(R.id.layout_qr_code))
        assertNotNull(qr.drawable)
        assertEquals("ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000001", scrollTo(card.findViewById<TextView>(R.id.cognito_ID_text)).text.toString())
        assertEquals("Yamada Taro", scrollTo(card.findViewById<TextView>(R.id.my_name_text)).text.toString())
        assertEquals("様", scrollTo(card.findViewById<TextView>(R.id.name_sama_text)).text.toString())
        // The expiry label must equal its resource string, while the expiry time only needs some
        // text.
        assertEquals(app.getString(R.string.expired_date_text), scrollTo(card.findViewById<TextView>(R.id.expired_date_text)).text.toString())
        assertTrue(scrollTo(card.findViewById<TextView>(R.id.expired_date_time)).text.isNotEmpty())
        // The refresh and how-to views are only scrolled to, with no assertion on their content.
        scrollTo(card.findViewById<View>(R.id.ic_refresh))
        scrollTo(card.findViewById<View>(R.id.how_to_button))

        // a tap on the code shows it larger
        tap(qr)
        val zoom = card.supportFragmentManager.findFragmentByTag("ZoomQrCodeDialogFragment") as ZoomQrCodeDialogFragment
        val zoomed = zoom.binding.digitalMembershipQrCodeZoom
        // The dialog's image must be shown, hold a drawable and be wider than the card's code.
        assertTrue(zoomed.isShown && zoomed.drawable != null && zoomed.width > qr.width)
        // The card must not have started NewXErrorActivity on the way.
        assertNull(shadowOf(card).peekNextStartedActivity()?.takeIf { it.component?.className == NewXErrorActivity::class.java.name })
    }

    @Test
    fun zoomedQrCodeStaysShownWhenThePhoneTurns() {
        CrArea.signIn()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.layoutMemberButton))
        // The controller is kept, unlike in the test above, so the activity can be recreated
        // later.
        val controller = Robolectric.buildActivity(DigitalMembershipCardActivity::class.java, shadowOf(top).nextStartedActivity).setup()
        waitFor { CrArea.run(500); controller.get().findViewById<ImageView>(R.id.layout_qr_code).drawable != null }
        tap(controller.get().findViewById(R.id.layout_qr_code))
        // turned while the code is shown large: the recreated dialog shows the code the card loads again
        val card = controller.recreate().get()
        waitFor { CrArea.run(500); card.findViewById<ImageView>(R.id.layout_qr_code).drawable != null }
        val zoom = card.supportFragmentManager.findFragmentByTag("ZoomQrCodeDialogFragment") as ZoomQrCodeDialogFragment
        // The dialog found again by tag on the recreated card must still show a drawable.
        assertTrue(zoom.binding.digitalMembershipQrCodeZoom.isShown && zoom.binding.digitalMembershipQrCodeZoom.drawable != null)
    }
}
