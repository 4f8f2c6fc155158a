/*
 * Suspends for three seconds without blocking, then starts a sync on MReelManager's amplify
 * restoration manager with two no-op callbacks and true.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.mreel.MReelManager

import kotlinx.coroutines.delay

internal suspend fun NewXManager.processAlertNotifyRequest() {

    delay(3000L)

    MReelManager.instance.mrAmplifyRestorationManager.sync(
        { },
        { },
        true
    )

}
