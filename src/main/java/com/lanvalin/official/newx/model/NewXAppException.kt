/*
 * Sealed hierarchy of app failures, so a when over NewXAppException can cover every subtype
 * exhaustively.
 */
package com.lanvalin.official.newx.model

sealed class NewXAppException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    @Suppress("unused")
    class TackleIdNotFound(
        message: String? = null,
        cause: Throwable? = null
    ) : NewXAppException(message, cause)

    /**
     * A singleton with a fixed message, so callers can match it by identity.
     */
    object WaitingForReceivingCastingLogFailed :
        NewXAppException(message = "Waiting for receiving casting log failed.")
}
