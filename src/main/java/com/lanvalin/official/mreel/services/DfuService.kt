package com.lanvalin.official.mreel.services

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * The service the DFU library runs the firmware update in (started by MReelVersionUpFragment
 * through DfuServiceInitiator). Tapping its progress notification opens NotificationActivity.
 */
class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = NotificationActivity::class.java
}
