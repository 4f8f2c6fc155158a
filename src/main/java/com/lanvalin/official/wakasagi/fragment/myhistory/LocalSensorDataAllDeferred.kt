/*
 * Suspending extension that returns the fragment's getLocalSensorDataAll result for the given
 * tackle id.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.localSensorDataAllDeferred(selectedTackleId: String) =
    getLocalSensorDataAll(selectedTackleId)
