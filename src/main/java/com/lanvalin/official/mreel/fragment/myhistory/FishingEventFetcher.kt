/*
 * Wraps a fragment call so suspend callers can fetch one tackle's fishing event.
 */
package com.lanvalin.official.mreel.fragment.myhistory

internal class FishingEventFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {
    suspend operator fun invoke() = fragment.getFishingEvent(selectedTackleId)
}
