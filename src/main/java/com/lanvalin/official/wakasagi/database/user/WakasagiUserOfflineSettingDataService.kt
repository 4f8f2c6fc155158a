/*
 * Stores an auto speed pattern in the offline setting of one tackle, using the DAO's suspend
 * calls. The private extension applies the pattern to the setting in memory, and both the update
 * path and the insert path use it.
 */
package com.lanvalin.official.wakasagi.database.user

object WakasagiUserOfflineSettingDataService {
    // Updates the stored setting; if that fails, inserts a newly created one instead.
    suspend fun savePatternData(
        offlineTackleId: String,
        cognitoId: String?,
        selectedPatternId: Int,
        data: WakasagiUserOfflineSettingAutoSpeedPatternData,
        dao: WakasagiUserOfflineSettingDao
    ): Result<Any> {
        // Any exception from the lookup, the patch or the update is kept in updateResult instead
        // of being thrown.
        val updateResult = runCatching {
            dao.getSuspend(offlineTackleId).apply {
                updatePatternData(selectedPatternId, data)
            }.let {
                dao.updateSuspend(arrayOf(it))
            }
        }
        // After a failure, a fresh setting for this tackle and user is created, patched the same
        // way and inserted. The insert's own success or failure becomes the result.
        return if (updateResult.exceptionOrNull() != null) {
            runCatching {
                WakasagiUserOfflineSetting.create(cognitoId, offlineTackleId).apply {
                    updatePatternData(selectedPatternId, data)
                }.let {
                    dao.insertSuspend(it)
                }
            }
        } else {
            updateResult
        }
    }

    private fun WakasagiUserOfflineSetting.updatePatternData(
        selectedPatternId: Int,
        data: WakasagiUserOfflineSettingAutoSpeedPatternData
    ) {
        // A setting with no params yet starts from a default params object.
        val params = reelMaijinParams ?: WakasagiUserOfflineSettingAutoSpeedCrypticParams()
        params.selectedPatternId = selectedPatternId
        params.updatePattern(data)
        // Assigning back keeps a newly created params object on the setting.
        reelMaijinParams = params
    }
}
