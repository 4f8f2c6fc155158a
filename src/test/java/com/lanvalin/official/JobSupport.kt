package com.lanvalin.official

import android.content.Context
import android.os.Looper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.webapi.UrlsConfig
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (work on the app's background threads posts back to it). */
fun waitFor(seconds: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The URL master, fetched and stored as SplashActivity does at start. */
fun loadUrlMaster(context: Context) {
    UrlsConfig.loadEntity().blockingFirst().getOrNull()?.let { Settings.setUrlsConfigEntity(context, it) }
}
