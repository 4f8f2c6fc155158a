/*
 * Suspending extension that returns the fragment's getFishingEvent result for the given tackle id.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.fetchSensorDataFishingEventDeferred(selectedTackleId: String) =
    getFishingEvent(selectedTackleId)
