/*
 * Kinds of reel request events carried in broadcasts and handler messages.
 */
package com.lanvalin.official.utils

import java.io.Serializable

enum class MReelReelRequestType: Serializable {
    InternalError,
    BatteryWarning
}
