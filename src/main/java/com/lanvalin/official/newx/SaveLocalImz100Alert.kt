/*
 * Stores an IMZ100 alert through the repository's DAO inside a coroutine, returning whatever Long
 * insertSuspend yields.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.imz100.database.alert.IMZ100Alert
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository

internal suspend fun MReelLocalStorageRepository.saveLocalIMZ100Alert(alert: IMZ100Alert): Long {
    return imz100AlertDao.insertSuspend(alert)
}
