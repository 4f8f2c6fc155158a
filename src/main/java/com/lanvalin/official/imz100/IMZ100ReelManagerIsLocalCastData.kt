/*
 * Checks whether a cast-log request already has matching local cast data. It parses the request's
 * cast time, asks NewXLocalCastService for stored data for that app between start and end seconds
 * taken from the same instant, and answers true only if the returned collection is non-empty.
 */
package com.lanvalin.official.imz100

import com.lanvalin.official.newx.NewXLocalCastService
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.utils.DateFormatUtility

internal suspend fun isLocalCastData(
    request: NewXReelRequest.LogDataSend
): Boolean {
    val castDateTime = DateFormatUtility.parseCastDateTime(request.castDateTime)
    // A cast time that cannot be parsed yields false.
    if(castDateTime == null) {
        return false
    }

    val startSeconds = castDateTime.toEpochSecond()
    val endSeconds = castDateTime.toEpochSecond()

    val localCastData = NewXLocalCastService.getLocalCastDataForTheDayTime(
        request.appId,
        startSeconds,
        endSeconds
    )
    return localCastData.isNotEmpty()
}
