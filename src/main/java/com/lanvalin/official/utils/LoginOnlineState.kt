/*
 * The four combinations of login state and online state.
 */
package com.lanvalin.official.utils

enum class LoginOnlineState {
    LoginOnline,
    LoginOffline,
    LogoutOnline,
    LogoutOffline
}
