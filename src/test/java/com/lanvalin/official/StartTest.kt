/*
 * Robolectric tests follow the app's opening: the splash to the tutorial or Top, the tutorial's
 * swipe and skip, the member invitation, and Top when signed out. Hand-offs are checked by popping
 * started intents off the activity's shadow. Timed steps are driven by idling the main looper for
 * fixed spans. The tutorial flag lives in Settings, so setting it changes what a later splash
 * does.
 */
package com.lanvalin.official

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.SplashActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.TutorialActivity
import com.lanvalin.official.activity.TutorialMemberActivity
import com.lanvalin.official.utils.Settings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import com.google.firebase.FirebaseApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.cloud.LocalCloudServer
import java.time.Duration

/** J01–J03: the start, through the activities the manifest joins. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Static hooks, as JUnit 4 requires: the server is up for the whole class.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun startFirebase() {
        // The Firebase libraries' manifests are not merged here: start FirebaseApp as their provider would.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
    }

    /**
     * nextStartedActivity removes and returns the most recently started intent, so repeated calls
     * walk back through the starts.
     */
    private fun next(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun firstRunGoesToTutorialThenTop() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs every main-looper task due within 1.3 s, which must cover the splash's delay before
        // it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals(TutorialActivity::class.java.name, next(splash).component?.className)

        // With the flag set, a fresh splash must skip the tutorial.
        Settings.setTutorial(ApplicationProvider.getApplicationContext(), true)
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals(TopActivity::class.java.name, next(again).component?.className)
    }

    @Test
    fun tutorialSkipOpensTopWithMemberInvitation() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // page 1 shows its own title and image; a left swipe on the image turns to page 2
        val title = tutorial.findViewById<TextView>(R.id.titleTextView)
        val image = tutorial.findViewById<ImageView>(R.id.imageView)
        assertEquals(tutorial.getString(R.string.tutorial_title_1), title.text.toString())
        assertTrue(title.isShown && image.isShown && image.drawable != null)
        // A drag on the image from x 300 through 200 to 50 at y 100, events 50 ms apart: 250 px
        // leftward in 100 ms.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 50f)
            .forEachIndexed { i, (action, x) -> image.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, x, 100f, 0)) }
        // Gives the page turn 400 ms to settle before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(tutorial.getString(R.string.tutorial_title_2), title.text.toString())
        val skip = tutorial.findViewById<View>(R.id.skipButton)
        // The next button only has to be reachable; skip is what is tapped.
        scrollTo(tutorial.findViewById<View>(R.id.nextButton))
        tap(skip)
        // the invitation is started last, on top of Top
        val invitation = next(tutorial)
        assertEquals(TutorialMemberActivity::class.java.name, invitation.component?.className)
        // Top comes out of the queue second, having been started before the invitation.
        assertEquals(TopActivity::class.java.name, next(tutorial).component?.className)
        // Skipping also records the tutorial as seen.
        assertEquals(true, Settings.getTutorial(tutorial).tutorial)

        // the invitation shows its picture and a label over each of its three buttons; sign-in opens Login
        val member = Robolectric.buildActivity(TutorialMemberActivity::class.java, invitation).setup().get()
        assertTrue(scrollTo(member.findViewById<ImageView>(R.id.imageView2)).drawable != null)
        listOf(R.id.signInTextView to R.string.tutorial_member_sign_in_label, R.id.signUpTextView to R.string.tutorial_member_sign_up_label,
            R.id.signThroughTextView to R.string.tutorial_member_sign_through_label)
            .forEach { (id, label) -> assertEquals(member.getString(label), scrollTo(member.findViewById<TextView>(id)).text.toString()) }
        tap(member.findViewById(R.id.signInButton))
        assertEquals(LoginActivity::class.java.name, next(member).component?.className)
        tap(member.findViewById(R.id.signThroughButton))
        // Sign-through closes the invitation.
        assertTrue(member.isFinishing)
    }

    @Test
    fun topShowsLoginWhenSignedOut() {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Two seconds of idle lets Top finish its start-up work before the buttons are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // No user has signed in, so the login button shows and the member buttons are gone.
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.loginButton).visibility)
        assertEquals(View.GONE, top.findViewById<View>(R.id.layoutMemberButton).visibility)
    }
}
