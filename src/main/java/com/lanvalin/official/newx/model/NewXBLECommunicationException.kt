/*
 * Sealed set of BLE communication failures: Busy and ResponseNotSuccessful keep the NewXResponse
 * that caused them and show it in their message, while the rest are message-less singletons.
 */
package com.lanvalin.official.newx.model

import com.lanvalin.official.newx.model.ble.response.NewXResponse

sealed class NewXBLECommunicationException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    object NotConnected : NewXBLECommunicationException()

    object WritingFailed : NewXBLECommunicationException()

    class Busy(val response: NewXResponse) : NewXBLECommunicationException("response: $response")

    object Timeout : NewXBLECommunicationException()

    class ResponseNotSuccessful(val response: NewXResponse) : NewXBLECommunicationException("response: $response")
}
