/*
 * Asks MReelManager's restoration manager to sync, passing two empty callbacks and true.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.mreel.MReelManager

internal class AmplifyRestoreSync {
    fun run() {
        MReelManager.getInstance().mrAmplifyRestorationManager.sync({ }, { }, true)
    }
}
