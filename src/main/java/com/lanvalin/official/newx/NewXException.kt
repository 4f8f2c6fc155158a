/*
 * Sealed error hierarchy; ConnectionFailed carries only an optional message.
 */
package com.lanvalin.official.newx

sealed class NewXException(message: String?, cause: Throwable? = null) : Exception(message) {
    class ConnectionFailed(message: String? = null): NewXException(message = message)
}
