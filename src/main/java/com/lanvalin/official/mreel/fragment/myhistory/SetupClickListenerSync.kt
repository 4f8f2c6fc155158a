/*
 * Calls the amplify restoration manager's sync with two empty callbacks and true as its third
 * argument.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.MReelManager

internal suspend fun setupClickListenerSync() {
    MReelManager.getInstance().mrAmplifyRestorationManager.sync(
        { },
        { },
        true
    )
}
