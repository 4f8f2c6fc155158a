package com.lanvalin.official

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.webapi.UrlsConfig
import java.time.Duration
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

/** Runs the main looper in step with the clock while a reel and background work go on, until [ready] or [seconds]. */
fun runUntil(seconds: Long = 30, ready: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!ready()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** Every fragment under [fm], children included. */
fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The URL master, fetched and stored as SplashActivity does at start. */
fun loadUrlMaster(context: Context) {
    UrlsConfig.loadEntity().blockingFirst().getOrNull()?.let { Settings.setUrlsConfigEntity(context, it) }
}

/**
 * Scrolls [v] into sight as a user would (its scrolling parents move to it) and checks that it is shown there,
 * with a size, inside the screen (the tests run at a phone's size, robolectric.properties).
 */
fun <V : View> scrollTo(v: V): V {
    val seen = Rect()
    val shown = { v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(seen) && seen.height() > 0 }
    // a page whose content just grew reaches its new end after its next layout pass: a user scrolls again then
    for (attempt in 1..3) {
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        if (shown()) break
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    check(shown()) {
        "not shown on screen: ${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.toString())} at $seen"
    }
    return v
}

/** Taps [v] as a user would: scrolled into sight and shown first. */
fun tap(v: View) {
    scrollTo(v).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
