package com.lanvalin.official

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.cloud.LocalCloudServer

/** J74–J83: the fishing history of the signed-in user, from the local cloud. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    @Test
    fun timelineListsTheServersFishingMonth() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        // the seed user's fishing event is on 2024-04-06
        val shown = CrArea.texts(activity.findViewById(R.id.expandableListView))
        assertTrue(shown.toString(), shown.contains("2024年4月"))
    }
}
