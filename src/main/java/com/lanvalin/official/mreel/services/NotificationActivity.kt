/*
 * A pass-through activity that never stays open. As task root it relays its extras to the app's
 * launch activity; otherwise it just closes.
 */
package com.lanvalin.official.mreel.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // タスクのルートとして起動された場合は受け取ったextrasを引き継いで新しいタスクで起動する
        if (isTaskRoot) {
            // Throws if the package has no launch activity. The next step likewise requires the
            // starting intent to carry extras.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)!!
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.putExtras(intent.extras!!)
            startActivity(launchIntent)
        }
        finish()
    }
}
