/*
 * Keeps a list of GraphQL operations waiting to be re-run, plus a separate skip list that hides
 * entries from lookups without deleting them. Callers add operations, take the next one with
 * firstOrNull, and call skip on it so that the following call moves on to the next entry;
 * clearSkipOperations makes skipped entries visible again. The remaining methods prune the list by
 * tackle ID, by user, or by fishing day, or rewrite tackle IDs in place.
 */
package com.lanvalin.official.mreel

import com.lanvalin.official.newx.database.cast.FishingDay

class MReelAmplifyRestorationObject(
    // 再実行する処理のリスト
    private var operationList: ArrayList<MReelGraphQLOperationRestorationObject> =
        arrayListOf<MReelGraphQLOperationRestorationObject>(),
    private var syncedWithSensorOperationList: ArrayList<MReelGraphQLOperationRestorationObject> =
        arrayListOf<MReelGraphQLOperationRestorationObject>(),
    // スキップするリスト
    private var skipOperationList: ArrayList<MReelGraphQLOperationRestorationObject> =
        arrayListOf<MReelGraphQLOperationRestorationObject>()
) {
    fun add(operation: MReelGraphQLOperationRestorationObject) {
        operationList.add(operation)
    }
    fun remove(operation: MReelGraphQLOperationRestorationObject) {
        operationList.remove(operation)
    }
    fun skip(operation: MReelGraphQLOperationRestorationObject) {
        skipOperationList.add(operation)
    }
    /**
     * Returns the first entry in insertion order that is not in the skip list, or null when every
     * entry is skipped or the list is empty; the withSensorData argument is not read.
     */
    fun firstOrNull(withSensorData: Boolean): MReelGraphQLOperationRestorationObject? {
        operationList.forEach {
            if (skipOperationList.contains(it)) return@forEach

            return it
        }
        return null
    }

    /**
     * リグの登録と削除のGraphQLを取得する
     */
    fun registerOrDeleteTackleOperations(): List<MReelGraphQLOperationRestorationObject> {
        // Skipped entries are filtered out first, so a skipped register or delete operation is
        // left out of the result even though it stays queued.
        val withoutSkipped = operationList.filter { skipOperationList.contains(it) == false }
        return withoutSkipped.filter {
            (it is MReelRegisterMyTackleWithSettingsMutationRestorationObject)
                    || (it is MReelDeleteMyTackleMutationRestorationObject)
        }
    }

    /**
     * Changes the tackleId on the queued objects themselves, so every operation that referenced
     * oldTackleId uses newTackleId from then on.
     */
    fun updateTackleId(newTackleId: String, oldTackleId: String) {
        operationList.forEach {
            if (it.tackleId == oldTackleId) {
                it.tackleId = newTackleId
            }
        }
    }

    fun clearSkipOperations() {
        skipOperationList.clear()
    }

    /**
     * 指定したリグのデータをすべて削除する
     * @param tackleId: リグID
     */
    fun remove(tackleId: String) {
        operationList.removeAll {
            it.tackleId == tackleId
        }
    }

    /**
     * 別アカウントのデータを削除する
     * @param myCognitoId: ログイン中のユーザーのcognitoId
     */
    fun removeOtherUser(myCognitoId: String) {
        // Entries whose cognitoId is null are kept, because they are not tied to any user.
        operationList.removeAll {
            (it.cognitoId != null) && (it.cognitoId != myCognitoId)
        }
    }

    fun removeFishingEvents(fishingDays: List<FishingDay>) {
        val fishingDaySet = fishingDays.toSet()
        operationList.removeAll {
            // Only create-or-update fishing event metadata operations with year, month and day all
            // set can match; every other operation is kept.
            val operation = it as? MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject
            val year = operation?.year
            val month = operation?.month
            val day = operation?.day
            if ((year != null) && (month != null) && (day != null)) {
                fishingDaySet.contains(FishingDay(year, month, day))
            } else {
                false
            }
        }
    }

}
