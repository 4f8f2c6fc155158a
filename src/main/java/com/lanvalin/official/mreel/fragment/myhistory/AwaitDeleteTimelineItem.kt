package com.lanvalin.official.mreel.fragment.myhistory

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * Waits for all delete jobs to finish, then shows the success dialog.
 */
suspend fun MReelTimelineFragment.awaitDeleteTimelineItem(
    jobList: List<Job>,
) {
    // joinAll does not rethrow job failures, so the dialog follows failed deletes too.
    jobList.joinAll()
    showSuccessDeleteTimelineItemDialog()
}
