/*
 * Suspending extension that returns the fragment's getLocalSensorDataList result for the given
 * tackle id.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.fetchSensorDataLocalSensorDataDeferred(selectedTackleId: String) =
    getLocalSensorDataList(selectedTackleId)
