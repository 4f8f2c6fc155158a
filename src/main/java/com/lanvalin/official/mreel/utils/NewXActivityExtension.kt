/*
 * Registers a receiver for reel-request broadcasts, hands it the activity's updateHandler, and
 * starts the receiving foreground service if it is not already running. The receiver is registered
 * on every call and stored on the activity; only the service start is skipped when a running
 * instance is found.
 */
package com.lanvalin.official.mreel.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.services.MReelReelRequestReceiveService
import com.lanvalin.official.utils.MReelReelRequestReceiver
import com.lanvalin.official.utils.MReelReelRequestType

fun NewXActivity.createMReelReelRequestReceiveService(context: Context) {
    // register receiver
    mReelReelRequestReceiver = MReelReelRequestReceiver()
    val intentFilter = IntentFilter()
    // The action string is the class name of MReelReelRequestType, so the receiver only gets
    // broadcasts sent with that exact action.
    intentFilter.addAction(MReelReelRequestType::class.java.name)
    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
    ContextCompat.registerReceiver(
        context,
        mReelReelRequestReceiver,
        intentFilter,
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
    mReelReelRequestReceiver?.registerHandler(updateHandler)

    // start service unless it is already running
    val manager = getSystemService(
        Context.ACTIVITY_SERVICE
    ) as ActivityManager
    // Scans running services for a matching class name; a match returns early, before
    // startForegroundService.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (MReelReelRequestReceiveService::class.java.name == service.service.className) {
            return
        }
    }
    // Uses the activity itself as the context, not the context parameter the receiver was
    // registered with.
    startForegroundService(Intent(this, MReelReelRequestReceiveService::class.java))
}
