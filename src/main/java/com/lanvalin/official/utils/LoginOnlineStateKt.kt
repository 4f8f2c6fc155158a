/*
 * Classifies LoginOnlineState values; the file-level JvmName sets the Java facade class name for
 * these functions.
 */
@file:JvmName("LoginOnlineStateKt")

package com.lanvalin.official.utils

fun LoginOnlineState.isOffline(): Boolean {
    return when (this) {
        LoginOnlineState.LoginOffline, LoginOnlineState.LogoutOffline -> true
        LoginOnlineState.LogoutOnline, LoginOnlineState.LoginOnline -> false
    }
}

/**
 * True for every state except LoginOnline. The when has no else, so a new enum value fails
 * compilation until it is placed here.
 */
fun LoginOnlineState.isLogoutOrOffline(): Boolean {
    return when (this) {
        LoginOnlineState.LoginOffline, LoginOnlineState.LogoutOnline, LoginOnlineState.LogoutOffline -> true
        LoginOnlineState.LoginOnline -> false
    }
}

/**
 * The same check called with the state as argument.
 */
@JvmName("isLogoutOrOfflineOf")
fun isLogoutOrOffline(state: LoginOnlineState): Boolean = state.isLogoutOrOffline()
