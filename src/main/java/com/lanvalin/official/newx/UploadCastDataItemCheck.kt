/*
 * Returns true only when getNotUploaded_sync on the cast data DAO comes back empty.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.newx.database.cast.NewXCastDataDao

internal suspend fun NewXCastDataDao.uploadCheck(): Boolean {
    return getNotUploaded_sync().isEmpty()
}
