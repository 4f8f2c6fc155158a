/*
 * Shows the counter from a stored fishing setting, then refreshes the reel counts and the minus
 * button. When count_switch_flag is nonzero, the subject's current count is added to the shown
 * value, and the flag is then cleared.
 */
package com.lanvalin.official.wakasagi.fragment.live

import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting

fun WakasagiLiveFragment.setupFishingData(wakasagiFishing: WakasagiHistoryOfflineSetting) {
    var isCountSwitched = false

    if (!wakasagiFishing.fishingParams?.fishingTotalCount.isNullOrEmpty()) {
        if (count_switch_flag == 0) {
            binding.counterTextView.text =
                wakasagiFishing.fishingParams?.fishingTotalCount ?: "0"
        } else {
            // Example: a stored total of "12" with a subject value of 3 shows "15". A non-numeric
            // total makes toInt throw.
            binding.counterTextView.text =
                (wakasagiFishing.fishingParams?.fishingTotalCount?.toInt()?.plus(fishCountSubject.value ?: 0).toString())
            isCountSwitched = true
        }
    }

    val fishingCatchAtsParams = wakasagiFishing.fishingCatchAtsParams
    if (fishingCatchAtsParams != null) {
        // A resetAt of zero means no reset. Otherwise the counter is overwritten with the sum of
        // the catches made after the reset.
        if (wakasagiFishing.resetAt != 0L) {
            // Only catches after the reset are counted
            var counts = 0
            // The comparison is strict, so a catch stamped exactly at resetAt is left out.
            fishingCatchAtsParams.filter { it.fishingCatchAt > wakasagiFishing.resetAt }
                .forEach { params ->
                    counts += params.fishingCount
                }
            if (count_switch_flag == 0) {
                binding.counterTextView.text = counts.toString()
            } else {
                binding.counterTextView.text = counts.plus(fishCountSubject.value ?: 0).toString()
                isCountSwitched = true
            }
            calculateReelCounts(wakasagiFishing.resetAt)
        } else {
            // 通常データのみ
            calculateReelCounts()
        }
    }

    // The flag is cleared only after a branch that added the subject value.
    if (isCountSwitched) {
        count_switch_flag = 0
    }

    updateMinusButtonState()
}
