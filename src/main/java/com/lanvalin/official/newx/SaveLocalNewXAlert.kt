/*
 * Stores a NewX alert through the repository's DAO inside a coroutine, returning whatever Long
 * insertSuspend yields.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.newx.database.alert.NewXAlert

internal suspend fun MReelLocalStorageRepository.saveLocalNewXAlert(alert: NewXAlert): Long {
    return newXAlertDao.insertSuspend(alert)
}
