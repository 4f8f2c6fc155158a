/*
 * Restores an edited fishing catch whose server metadata ID may be unknown. Values come straight
 * from constructor arguments, and generateMutation builds the same one-element
 * RegisterOrUpdateFishingCatchMutation as the non-edit variant. When fishingEventMetadataId is
 * missing, restore resolves it with two chained queries. The casting dates for the month give the
 * fishing event on the target day, and that event's catch list gives the metadata whose time
 * equals fishingCatchAt. Only once an ID is known does it hand off to the parent restore.
 */
package com.lanvalin.official.mreel

import android.content.Context

import com.amazonaws.amplify.generated.graphql.RegisterOrUpdateFishingCatchMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import type.RegisterOrUpdateFishingCatchInput

/**
 * input is passed only to the parent; unlike the non-edit class, nothing is read from it here.
 */
class WakasagiRegisterFishingCatchMutationRestorationObject_Edit(
    input: InputType? = null
    , edit_fishingCatchAt: Int = 0
    , edit_fishingEventMetadataId: String? = null
    , edit_fishingCount: Int? = null
    , edit_isMain: Boolean? = true
    , edit_note: String? = null
    , edit_TackleId: String
    , edit_Year: Int
    , edit_Month: Int
    , edit_Day: Int
): MReelGraphQLOperationRestorationObject(input) {
    val operationName = OPERATION_NAME
    var fishingCatchAt: Int = 0
    var fishingEventMetadataId: String? = null
    var fishingCount: Int? = null
    var isMain: Boolean? = true
    var note: String? = null
    /**
     * year, month and day identify the calendar day used to look up the fishing event when no
     * metadata ID is set.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null

    init {
        tackleId = edit_TackleId
        fishingCatchAt = edit_fishingCatchAt
        fishingEventMetadataId = edit_fishingEventMetadataId
        fishingCount = edit_fishingCount
        isMain = edit_isMain
        note = edit_note
        year = edit_Year
        month = edit_Month
        day = edit_Day
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {

        val input = RegisterOrUpdateFishingCatchInput.builder()
            .tackleId(tackleId)
            .fishingCatchAt(fishingCatchAt)
            .fishingEventMetadataId(fishingEventMetadataId)
            .fishingCount(fishingCount)
            .isMain(isMain)
            .note(note)
            .build()

        val mutation = RegisterOrUpdateFishingCatchMutation.builder()
            .input(listOf(input))
            .build()
        return mutation as? Mutation<D, T, V>
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(
        context: Context,
        success: ((Operation.Data?) -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // 項目fishingEventMetadataIdが未設定でなければリストア処理へ。
        if (!fishingEventMetadataId.isNullOrBlank()) {
            // A known ID skips both lookups.
            super.restore<D, T, V>(context, success, failure)
            return
        }

        // 対象年/月/日の有効性をチェック
        if (year == null || month == null || day == null)
            // Returning here calls neither success nor failure.
            return

        // 対象年月の釣り日を取得する
        var targetFishingEventId: String? = null
        // Only year and month go to the server query, and the day is matched locally below.
        // Results arrive on the main thread, and the query errors after 30 seconds.
        val result = MReelManager.getInstance().graphQLQueryRepository.getCastingDates(year!!, month!!, tackleId).map {
            it.castingDates()
        }.observeOn(AndroidSchedulers.mainThread()).timeout(30000, TimeUnit.MILLISECONDS)
        result.subscribeBy(
            onError = {failure?.invoke()},
            onSuccess = {
                for (castingDate in it) {
                    val castingAt = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                    // Only the date part is compared, so any start time on the target day matches.
                    // If several casting dates match, the last one's event ID wins.
                    if((castingAt.year == year) && (castingAt.monthValue == month) && (castingAt.dayOfMonth == day)){
                        castingDate.fishingEvent()?.id()?.let {id ->
                            targetFishingEventId = id
                        }
                    }
                }

                // 該当釣り日IDがあれば、釣り日情報の取得
                if (targetFishingEventId == null) {
                    // 存在しない場合は失敗として扱う
                    failure?.invoke()
                }
                else {
                    // 釣り日情報の取得
                    val fishingEventResult = MReelManager.getInstance().graphQLQueryRepository.getWAKASAGIFishingEvent(targetFishingEventId!!, tackleId)
                        .observeOn(AndroidSchedulers.mainThread()).timeout(30000, TimeUnit.MILLISECONDS)

                    // Also observed on the main thread with a 30 second timeout; any error goes to
                    // failure.
                    fishingEventResult.subscribeBy(
                        onError = {failure?.invoke()},
                        onSuccess = {

                            // オブジェクト抜け出し処理
                            val fishingEvent = it.toNullable()

                            // 時刻から該当Metadataの確認
                            var metadata = fishingEvent?.fishingCatchAts?.find {
                                // fishingCatchAt is an Int widened to Long for the comparison, and
                                // find keeps the first entry with an equal time.
                                it.content?.fishingCatchAt == fishingCatchAt.toLong()
                            }

                            // metadataからIDを抜き出す。
                            metadata?.let {
                                // Assigning the field also makes any later call to restore on this
                                // object take the early branch.
                                fishingEventMetadataId = it.id
                            }

                            // 処理実行
                            if (fishingEventMetadataId.isNullOrBlank()) {
                                // No stored catch matched the time, so the call reports success
                                // with no data instead of restoring.
                                success?.invoke(null)
                            } else {
                                // fishingEventMetadataId有効チェック後、親のrestore処理を実行
                                super.restore<D, T, V>(context, success, failure)
                            }
                        }
                    ).addTo(CompositeDisposable())
                }

            }
        ).addTo(CompositeDisposable())

    }

    companion object {
        const val OPERATION_NAME = "DeleteFishingEventMetadataMutation_Edit"
    }
}
