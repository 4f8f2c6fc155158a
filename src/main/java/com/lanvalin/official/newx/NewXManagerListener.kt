package com.lanvalin.official.newx

interface NewXManagerListener {
    /**
     * Callback when a NewX low battery alert is received.
     */
    fun lowBatteryNotifyAlert()
}
