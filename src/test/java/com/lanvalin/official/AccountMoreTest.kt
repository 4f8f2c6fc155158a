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
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<LanvalinApplication>()

    @Before fun setUp() {
        CrArea.start()
    }

    /** Signs in through LoginActivity, which stores the credentials Top re-signs in with. */
    private fun signIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
        login.findViewById<View>(R.id.loginSubmitButton).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
    }

    private fun signedIn(): Boolean {
        var signedIn: Boolean? = null
        Amplify.Auth.fetchAuthSession({ signedIn = it.isSignedIn }, { signedIn = false })
        waitFor { signedIn != null }
        return signedIn!!
    }

    @Test
    fun signOutFromTheMenuClearsTheLoginAndReturnsToTop() {
        signIn()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        top.findViewById<View>(R.id.settingButton).performClick()
        CrArea.run(1000)
        val menu = top.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as CommonMenuFragment
        menu.requireView().findViewById<View>(R.id.signOutButton).performClick()
        waitFor { shadowOf(top).peekNextStartedActivity()?.component?.className == TopActivity::class.java.name }
        CrArea.run(3000)
        assertFalse(AmplifyManager.loginFlag)
        assertNull(Settings.getAuthSignInEmail(app))
        assertFalse(signedIn())
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.loginButton).visibility)
    }

    @Test
    fun memberCardShowsTheQrCodeNameAndMemberId() {
        CrArea.signIn()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        top.findViewById<View>(R.id.layoutMemberButton).performClick()
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(DigitalMembershipCardActivity::class.java.name, intent.component?.className)
        val card = Robolectric.buildActivity(DigitalMembershipCardActivity::class.java, intent).setup().get()
        waitFor { CrArea.run(500); card.findViewById<TextView>(R.id.cognito_ID_text).text.isNotEmpty() }
        assertNotNull(card.findViewById<ImageView>(R.id.layout_qr_code).drawable)
        assertTrue(card.findViewById<View>(R.id.layout_qr_code).isShown && card.findViewById<View>(R.id.how_to_button).isShown)
        assertEquals("ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000001", card.findViewById<TextView>(R.id.cognito_ID_text).text.toString())
        assertEquals("Yamada Taro", card.findViewById<TextView>(R.id.my_name_text).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.expired_date_time).text.isNotEmpty())
        assertNull(shadowOf(card).peekNextStartedActivity()?.takeIf { it.component?.className == NewXErrorActivity::class.java.name })
    }
}
