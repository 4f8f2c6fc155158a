package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor

internal class RemoteSensorDataAllFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {
    /**
     * Returns the downloaded sensor rows, or null when they cannot be fetched.
     */
    suspend operator fun invoke(): List<MReelS3UploadableSensor>? {
        return fragment.getRemoteSensorDataAll(selectedTackleId)
    }
}
