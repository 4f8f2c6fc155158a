package com.lanvalin.official

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.cloud.LocalCloudServer

/** J84 and J88: My Data totals and badges of the signed-in user, from the local cloud. */
@RunWith(RobolectricTestRunner::class)
class MyDataTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    @Test
    fun myDataShowsTotalsAndBadgesFromTheServer() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        val shown = CrArea.texts(activity.window.decorView)
        // one fishing trip, and one of the three badges acquired
        assertTrue(shown.toString(), shown.contains("合計 1回"))
        assertTrue(shown.toString(), shown.contains("1/3"))
    }
}
