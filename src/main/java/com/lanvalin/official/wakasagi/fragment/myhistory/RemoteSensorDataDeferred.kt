/*
 * Suspending extension that returns the fragment's getRemoteSensorDataList result for the given
 * tackle id.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.fetchSensorDataRemoteSensorDataDeferred(selectedTackleId: String) =
    getRemoteSensorDataList(selectedTackleId)
