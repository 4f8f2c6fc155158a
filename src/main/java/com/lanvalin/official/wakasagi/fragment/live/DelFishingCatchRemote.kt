/*
 * Runs a sync through the shared reel manager's restoration manager, passing true and two empty
 * lambdas, so nothing here reacts to the result.
 */
package com.lanvalin.official.wakasagi.fragment.live

import com.lanvalin.official.mreel.MReelManager

internal fun WakasagiLiveFragment.delFishingCatchRemote() {
    MReelManager.getInstance().mrAmplifyRestorationManager
        .sync(
            { },
            { },
            true
        )
}
