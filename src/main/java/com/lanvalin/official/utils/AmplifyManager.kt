/*
 * Keeps the login state and the menu's account display name in Settings, read through
 * LanvalinApplication.instance, and also holds timeout constants and a shared timeout flag.
 * Setting loginFlag to true calls updateMenuAccountName, which either stores a given name or
 * fetches the user's family and given names from Amplify Auth and stores them later. Setting it to
 * false clears the stored name. The companion's instance is assigned only when an AmplifyManager
 * is constructed, so one must be built before instance is read.
 */
package com.lanvalin.official.utils

import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.core.Amplify

class AmplifyManager {
    companion object {
        lateinit var instance: AmplifyManager

        /**
         * ログインの有無
         */
        @get:JvmName("loginFlagValue")
        var loginFlag: Boolean
            get() = Settings.getLoginFlag(LanvalinApplication.instance)
            set(value) {
                Settings.setLoginFlag(LanvalinApplication.instance, value)
                // Logging in refreshes the display name, and logging out stores null, so the
                // previous user's name is not kept.
                if (value) {
                    updateMenuAccountName()
                } else {
                    menuAccountName = null
                }
            }


        /**
         * メニューアカウント表示名
         */
        var menuAccountName: String?
            get() = Settings.getLocalMenuAccountName(LanvalinApplication.instance)
            set(name) {
                Settings.setLocalMenuAccountName(LanvalinApplication.instance, name)
            }

        fun updateMenuAccountName(name: String? = null) {
            // A null or blank name falls through to the fetch, so calling this with no argument
            // always reads Amplify Auth.
            if(!name.isNullOrBlank()) {
                menuAccountName = name
            } else {
                // The result arrives in a callback, so the name is stored after this method
                // returns. The error callback is empty, so on failure the stored name is left
                // unchanged.
                Amplify.Auth.fetchUserAttributes({
                    val familyName = it.find {
                        it.key == AuthUserAttributeKey.familyName()
                    }?.value ?: ""
                    val givenName = it.find {
                        it.key == AuthUserAttributeKey.givenName()
                    }?.value ?: ""
                    // A missing attribute becomes an empty string, so a user with only a family
                    // name A is stored as "A  様", with two spaces.
                    menuAccountName = "$familyName $givenName 様"
                }, {})
            }
        }

        /**
         * タイムアウト間隔
         */
        const val timeoutInterval = 30000L
        const val timeoutLongInterval = 30000L
        const val timeoutIntervalForIMZ100 = 30000L
        const val timeoutIntervalForMReelRegisterFishingCatch = 5000L

        /**
         * The JvmName renames keep these accessors from clashing with getTimeout and setTimeout
         * below, which have the same JVM signatures; loginFlag is renamed for the same reason,
         * because of getLoginFlag.
         */
        @get:JvmName("timeoutValue")
        @set:JvmName("timeoutValue")
        var timeout = false

        fun getTimeout() = timeout

        fun setTimeout(value: Boolean) {
            timeout = value
        }

        fun getLoginFlag() = loginFlag
    }

    /**
     * Reading instance before any AmplifyManager is constructed throws, because it is lateinit.
     */
    init {
        instance = this
    }
}
