package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.mreel.MReelManager

/**
 * MRAmplify復元情報を同期する
 * ダミーのコールバックをMReelManagerに渡す
 */
fun syncMrAmplifyRestoration() {
    // Both callbacks are empty, so sync success or failure is not reported here.
    MReelManager.instance.mrAmplifyRestorationManager.sync({
        // nothing to do
    }, {
        // nothing to do
    }, true)
}
