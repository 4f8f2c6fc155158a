/*
 * Waits the given milliseconds, registers a fishing mark, then pushes zero to the fish count
 * subject.
 */
package com.lanvalin.official.wakasagi.fragment.live

import kotlinx.coroutines.delay

suspend fun WakasagiLiveFragment.executeRegisterFishingCountJob(wait: Long){
    delay(wait)
    registerFishingMark()
    fishCountSubject.onNext(0)
}
