package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.MReelManager

/** Pull-to-refresh flow: full amplify sync with no-op callbacks. */
internal suspend fun managePullToRefreshSync() {
    // Both callbacks are empty, so callers get no success or failure signal.
    MReelManager.getInstance().mrAmplifyRestorationManager.sync(
        { },
        { },
        true
    )
}
