/*
 * Stores and reads fishing-memo rows through a Room DAO, keyed by tackle id and fishing day.
 * saveFishingData first loads the row through getFishingData and updates it. If Room reports no
 * row, it creates and inserts a new one instead. deleteFishingMemo blanks the memo but keeps the
 * row. A null tackleId switches every lookup to the day-only query.
 */
package com.lanvalin.official.newx

import androidx.room.EmptyResultSetException
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.database.fishing.NewXFishing
import com.lanvalin.official.newx.database.fishing.NewXFishingCrypticParams
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import io.reactivex.Completable
import io.reactivex.Single

class IMZFishingLocalDataSource {

    private val dao = MReelManager.instance.localStorageRepository.newXFishingDao

    /**
     * 釣行メモをローカルに保存
     *
     * すでにデータが存在している場合は上書き、
     * まだ存在していない場合はデータを生成する
     */
    fun saveFishingData(tackleId: String?, fishingDay: String, uploadedAt: String?, memo: String): Completable {
        return getFishingData(tackleId, fishingDay).flatMapCompletable { fishing ->
            fishing.fishingParams = NewXFishingCrypticParams(memo)
            // A null uploadedAt leaves the stored value unchanged instead of clearing it.
            uploadedAt?.let { fishing.uploadedAt = it }
            dao.update(fishing)
        }.onErrorResumeNext {
            // onErrorResumeNext also receives errors from dao.update, but only
            // EmptyResultSetException, which Room raises when a Single query finds no row, leads
            // to an insert.
            if (it is EmptyResultSetException) {
                // The new row is tied to the locally cached Cognito identity.
                val cognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
                NewXFishing.create(
                    tackleId,
                    cognitoId,
                    fishingDay,
                    uploadedAt
                ).let { fishing ->
                    fishing.fishingParams = NewXFishingCrypticParams(memo)
                    dao.insert(fishing)
                }
            } else {
                Completable.error(it)
            }
        }
    }

    fun getFishingData(tackleId: String?, fishingDay: String): Single<NewXFishing> {
        return if (tackleId != null) {
            dao.get(tackleId, fishingDay)
        } else {
            dao.get(fishingDay)
        }
    }

    /**
     * There is no insert fallback here, so a missing row makes this fail with
     * EmptyResultSetException.
     */
    fun deleteFishingMemo(tackleId: String?, fishingDay: String, uploadedAt: String?): Completable {
        return getFishingData(tackleId, fishingDay).flatMapCompletable { fishing ->
            fishing.fishingParams = NewXFishingCrypticParams("")
            uploadedAt?.let { fishing.uploadedAt = it }
            dao.update(fishing)
        }
    }
}
