/*
 * Forwards broadcast MReelReelRequestType events to a registered Handler. onReceive reads the
 * value from the intent extras and posts it in a new Message bundle under the same class-name key.
 */
package com.lanvalin.official.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import java.io.Serializable

class MReelReelRequestReceiver : BroadcastReceiver() {
    var handler: Handler? = null

    override fun onReceive (context: Context?, intent: Intent) {
        // The intent must carry extras; without them the !! throws.
        val bundle = intent.extras
        val ev: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle!!.getSerializable(MReelReelRequestType::class.java.name, MReelReelRequestType::class.java)
        else
            bundle!!.getSerializable(MReelReelRequestType::class.java.name)

        // Without a registered handler the event is dropped, so registerHandler must run before
        // broadcasts arrive.
        handler?.let {
            val msg = Message()
            val bundle = Bundle()
            bundle.putSerializable(MReelReelRequestType::class.java.name, ev)
            msg.data = bundle
            handler!!.sendMessage(msg)
        }
    }

    fun registerHandler (handler: Handler?) {
        this.handler = handler
    }
}
