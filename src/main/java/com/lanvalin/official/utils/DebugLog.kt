package com.lanvalin.official.utils

import kotlin.jvm.JvmStatic

/**
 * Calls are accepted and discarded; TAG is not read here.
 */
class DebugLog {

    companion object {
        val TAG = "Debug"

        // Logging is disabled; messages are discarded
        @JvmStatic
        fun d(message: String) {
        }

        @JvmStatic
        fun i(message: String) {
        }
    }
}
