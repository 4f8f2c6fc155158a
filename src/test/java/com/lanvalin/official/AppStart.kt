package com.lanvalin.official

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.cloud.LocalCloudServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: launches SplashActivity under Robolectric with the local stand-in cloud,
 * follows each screen the app starts by itself, prints it and saves a screenshot in target/screens/.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val screens = File("target/screens").apply { mkdirs() }
    private var count = 0

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++count, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${count}: ${activity.javaClass.name} -> ${file.path}")
    }

    @Test
    fun start() {
        LocalCloudServer.start()
        // The Firebase libraries' manifests are not merged here: start FirebaseApp as their provider would.
        com.google.firebase.FirebaseApp.initializeApp(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        try {
            val queue = ArrayDeque<android.content.Intent>()
            queue.add(android.content.Intent().setClassName("com.lanvalin.official", "com.lanvalin.official.activity.SplashActivity"))
            while (queue.isNotEmpty() && count < 6) {
                val intent = queue.removeFirst()
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                show(activity)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
                if (cls.simpleName == "TutorialActivity") activity.findViewById<View>(R.id.skipButton).performClick()
                while (true) queue.add(shadowOf(activity).nextStartedActivity ?: break)
            }
        } finally {
            LocalCloudServer.stop()
        }
    }
}
