/*
 * Suspending extension that returns the fragment's getRemoteSensorDataAll result for the given
 * tackle id.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.remoteSensorDataAllDeferred(selectedTackleId: String) =
    getRemoteSensorDataAll(selectedTackleId)
