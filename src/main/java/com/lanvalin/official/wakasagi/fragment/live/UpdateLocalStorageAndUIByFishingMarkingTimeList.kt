/*
 * Copies the fragment's current list of catch marks into the stored offline setting for one tackle
 * and fishing start time. It then recounts the catches from that list, saves the row and, if the
 * fragment still has a view, refreshes its fishing data, chart and minus button.
 */
package com.lanvalin.official.wakasagi.fragment.live

import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams

internal suspend fun updateLocalStorageAndUIByFishingMarkingTimeList(dao: WakasagiHistoryOfflineSettingDao, offlineTackleId: String, fishingStartAt: String, fragment: WakasagiLiveFragment) {
    // Any exception thrown while reading, saving or refreshing is caught here and is not passed on
    // to the caller.
    runCatching {
        val dbOfflineSetting = dao.getSuspend(offlineTackleId, fishingStartAt)

        dbOfflineSetting.fishingCatchAtsParams = fragment.fishingMarkingTimeList

        dbOfflineSetting.updateTimestamp()

        var fishingCount = 0

        // With a nonzero resetAt, only marks caught strictly after it are counted: with resetAt
        // 100 and marks at 90 (2 fish) and 150 (3 fish), the total is 3.
        if (dbOfflineSetting.resetAt != 0L) {
            fragment.fishingMarkingTimeList.filter {
                it.fishingCatchAt > dbOfflineSetting.resetAt
            }.forEach {
                fishingCount += it.fishingCount
            }
        } else {
            fragment.fishingMarkingTimeList.forEach {
                fishingCount += it.fishingCount
            }
        }

        // Spot and memo are kept, or become empty strings when there were no params, and only the
        // count is replaced, stored as text.
        dbOfflineSetting.fishingParams = WakasagiHistoryOfflineSettingFishingCrypticParams(dbOfflineSetting.fishingParams?.fishingSpot.orEmpty(), fishingCount.toString(), dbOfflineSetting.fishingParams?.fishingMemo.orEmpty())

        dao.updateSuspend(arrayOf(dbOfflineSetting))

        // The UI step is skipped once the view binding is gone, so the stored row still updates
        // after the view has been destroyed.
        if (fragment._binding != null) {
            fragment.setupFishingData(dbOfflineSetting)
            fragment.dataList.value?.let {
                fragment.binding.lineChart.setupData(it, fragment.fishingMarkingTimeList)
            }
            fragment.updateMinusButtonState()
        }
    }
}
