/*
 * Exposes a synchronous connection check and a disconnect returned as an RxJava Completable.
 */
package com.lanvalin.official.common

import io.reactivex.Completable

interface BLEReelManager {

    fun isConnected(): Boolean

    fun disconnect(): Completable
}
