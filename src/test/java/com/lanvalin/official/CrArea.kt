package com.lanvalin.official

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.core.Amplify
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.FirebaseApp
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.Utils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Shared setup for the CR-area tests: the unmerged libraries' start-up, sign-in, and reading the screen. */
object CrArea {
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The libraries' manifests are not merged: start FirebaseApp and WorkManager as their providers would.
        FirebaseApp.initializeApp(app)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // Room's invalidation service comes from an unmerged manifest too; one process needs none.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "androidx.room.MultiInstanceInvalidationService"))
        // A phone binds the measurement service the manifest declares when Analytics asks for it; Robolectric binds none,
        // and Remote Config's fetch (Top's news, the update question) then waits on each analytics call until it times out.
        val measurement = ComponentName(app, AppMeasurementService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(measurement, Robolectric.buildService(AppMeasurementService::class.java)
            .create().get().onBind(Intent("com.google.android.gms.measurement.START").setComponent(measurement)))
        // The app keeps a failed call's "timed out" mark for the process (a reload clears it); each test starts afresh.
        AmplifyManager.setTimeout(false)
        // SplashActivity stores the URL master; singletons made by the first test keep reading it.
        loadUrlMaster(app)
        signOut()
    }

    /** Each test starts signed out: Amplify keeps an earlier test's session, whose tokens the restarted cloud rejects. */
    fun signOut() {
        val out = CountDownLatch(1)
        Amplify.Auth.signOut { out.countDown() }
        while (!out.await(50, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Runs the main looper while background work (network, Rx) goes on. */
    fun run(ms: Long) {
        for (i in 0 until ms / 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100)
        }
    }

    /** Signs a seed user in (the angler unless [email] names another), with the calls and flags LoginActivity uses. */
    fun signIn(email: String = "angler@example.com") {
        signOut()
        val done = CountDownLatch(1)
        val options = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.USER_PASSWORD_AUTH).build()
        Amplify.Auth.signIn(email, "Passw0rd!", options, { r ->
            Utils.loginStatus.accept(r.isSignedIn); AmplifyManager.loginFlag = r.isSignedIn; done.countDown()
        }, {
            // already signed in by an earlier test in this JVM
            Amplify.Auth.fetchAuthSession({ s ->
                Utils.loginStatus.accept(s.isSignedIn); AmplifyManager.loginFlag = s.isSignedIn; done.countDown()
            }, { done.countDown() })
        })
        while (!done.await(50, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Opens the CR area on [tab] (0 history, 1 My Data). */
    fun open(tab: Int): NewXActivity {
        val activity = Robolectric.buildActivity(NewXActivity::class.java).setup().get()
        run(3000)
        activity.changeTab(tab)
        run(6000)
        return activity
    }

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
