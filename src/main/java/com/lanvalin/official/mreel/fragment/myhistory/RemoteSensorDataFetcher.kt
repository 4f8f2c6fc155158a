/*
 * Wraps the fragment's remote sensor lookup for one tackle, so failures arrive as a failed Result.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor

internal class RemoteSensorDataFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {
    suspend operator fun invoke(): Result<List<MReelS3UploadableSensor>> {
        return fragment.getRemoteSensorDataList(selectedTackleId)
    }
}
