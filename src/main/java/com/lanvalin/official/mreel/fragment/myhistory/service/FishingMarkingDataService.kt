/*
 * Saves an edited list of fishing markings for one offline tackle and fishing event. When online,
 * it first sends the edited marking to the GraphQL repository for each selected tackle. When
 * offline, or when any send fails, it writes the list to the Room setting row and queues one catch
 * mutation per tackle for replay. Each helper wraps errors in a Result, and save unwraps them with
 * getOrThrow, so any failure comes back from save as a single Result.failure.
 */
package com.lanvalin.official.mreel.fragment.myhistory.service

import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.database.history.MReelHistoryFishingMarking
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import type.RegisterOrUpdateFishingCatchInput

object FishingMarkingDataService {
    /**
     * オンラインの場合、API送信
     * オフライン or 送信失敗の場合は、ローカルに保存＆ネット接続したら再送
     */
    suspend fun save(
        offlineTackleId: String,
        selectedTackleIds: List<String>,
        fishingEventStartAt: String,
        editedFishingMarking: MReelHistoryFishingMarking,
        editedFishingMarkingList: List<MReelHistoryFishingMarking>,
        isLogoutOrOffline: Boolean,
        mrManager: MReelManager
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Everything below runs on Dispatchers.IO, so callers may invoke save from the main
        // thread.
        try {
            if(isLogoutOrOffline) {
                // isAfterApi is false here, so uploadedAt is left unchanged on an offline save.
                saveToLocalStorageAndPrepareRemoteSync(offlineTackleId, selectedTackleIds, fishingEventStartAt, editedFishingMarking, editedFishingMarkingList, false, mrManager).getOrThrow()
            } else {
                // Sending stops at the first tackle whose call throws. The fallback then queues
                // every selected tackle, including any the loop already sent.
                val sendResult = sendToRemote(selectedTackleIds, editedFishingMarking, mrManager)

                // API呼び出し失敗、もしくはレスポンス不正
                if (sendResult.isFailure) {
                    // The Room write and the queue happen only after the remote attempt has
                    // failed.
                    saveToLocalStorageAndPrepareRemoteSync(offlineTackleId, selectedTackleIds, fishingEventStartAt, editedFishingMarking, editedFishingMarkingList, false, mrManager).getOrThrow()
                } else {
                    // This Result is unwrapped, so a failed local save after a successful send
                    // returns failure.
                    saveToLocalStorage(offlineTackleId, fishingEventStartAt, editedFishingMarkingList, true, mrManager).getOrThrow()
                }
            }
            Result.success(Unit)
        } catch (e: Throwable){
            Result.failure(e)
        }
    }

    /**
     * API送信
     */
    private suspend fun sendToRemote(
        selectedTackleIds: List<String>,
        fishingMarking: MReelHistoryFishingMarking,
        mrManager: MReelManager
    ): Result<Unit> {
        return try {
            val repository = mrManager.graphQLQueryRepository
            // distinct() sends a repeated tackle id once. prepareRemoteSync does not deduplicate,
            // so a repeated id is queued twice.
            selectedTackleIds.distinct().forEach { tackleId ->
                val query = repository.registerOrUpdateFishingCatch(
                    tackleId,
                    fishingMarking.fishingCatchAt.toInt(),
                    fishingMarking.id,
                    null,
                    null,
                    fishingMarking.note,
                )
                // Suspends until the Rx call completes. An error from the call is thrown and
                // turned into Result.failure below.
                query.await()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Room保存 + API再送キュー
     * ネット接続したら再送
     */
    private suspend fun saveToLocalStorageAndPrepareRemoteSync(
        offlineTackleId: String,
        selectedTackleIds: List<String>,
        fishingEventStartAt: String,
        editedFishingMarking: MReelHistoryFishingMarking,
        editedFishingMarkingList: List<MReelHistoryFishingMarking>,
        isAfterApi: Boolean,
        mrManager: MReelManager
    ): Result<Unit> {
        return try {
            saveToLocalStorage(offlineTackleId, fishingEventStartAt, editedFishingMarkingList, isAfterApi, mrManager).getOrThrow()
            // Queuing happens only after the Room update succeeds, so a failed local write leaves
            // nothing queued.
            prepareRemoteSync(editedFishingMarking, selectedTackleIds)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Room保存
     */
    private suspend fun saveToLocalStorage(
        offlineTackleId: String,
        fishingEventStartAt: String,
        editedFishingMarkingList: List<MReelHistoryFishingMarking>,
        isAfterApi: Boolean,
        mrManager: MReelManager
    ): Result<MReelHistoryOfflineSetting> {
        return try {
            val dao = mrManager.localStorageRepository.historyOfflineSettingDao

            // If no setting row exists for this tackle and start time, !! throws and the method
            // returns failure without writing.
            val setting = dao.getSuspend(offlineTackleId, fishingEventStartAt)!!
            // Only the first successful upload is stamped, so later online saves keep the original
            // uploadedAt.
            if(isAfterApi && setting.uploadedAt.isEmpty()) {
                // HH is hour of day (0–23), so midnight UTC is written as 00:00.
                val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                // The time is UTC in the pattern year-month-day hour:minute, with no seconds or
                // zone suffix.
                setting.uploadedAt = formatter.format(LocalDateTime.now(ZoneOffset.UTC))
            }

            val fishingParemeters = setting.fishingParams

            // When fishingParams is null, the markings are not stored, but the row is still
            // re-timestamped and updated.
            fishingParemeters?.fishingMarkings = editedFishingMarkingList
            setting.fishingParams = fishingParemeters
            setting.updateTimestamp()
            dao.updateSuspend(arrayOf(setting))

            Result.success(setting)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * 再送キュー
     */
    private fun prepareRemoteSync(
        fishingMarking: MReelHistoryFishingMarking,
        selectedTackleIds: List<String>
    ) {
        // The queue comes from the shared MReelManager.instance, not from the mrManager passed to
        // save.
        val amplifyRestorationManager = MReelManager.instance.mrAmplifyRestorationManager
        selectedTackleIds.forEach {
            // Builds the same fields the online call sends: tackle id, marking id as
            // fishingEventMetadataId, catch time as Int, and note.
            val input = RegisterOrUpdateFishingCatchInput.builder()
                .tackleId(it)
                .fishingEventMetadataId(fishingMarking.id)
                .fishingCatchAt(fishingMarking.fishingCatchAt.toInt())
                .fishingCount(null)
                .isMain(null)
                .note(fishingMarking.note)
                .build()
            amplifyRestorationManager.add(WakasagiRegisterFishingCatchMutationRestorationObject(input))
        }
    }
}
