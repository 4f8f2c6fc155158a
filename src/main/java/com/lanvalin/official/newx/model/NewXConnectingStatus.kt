/*
 * Models the BLE link as disconnected, connecting or connected to a device address, and only
 * Connected reports isConnected as true.
 */
package com.lanvalin.official.newx.model

sealed class NewXConnectingStatus {

    open val isConnected: Boolean
        get() = false

    object Disconnected : NewXConnectingStatus()

    data class Connecting(val deviceAddress: String) : NewXConnectingStatus()

    data class Connected(val deviceAddress: String) : NewXConnectingStatus() {
        override val isConnected: Boolean
            get() = true
    }
}
