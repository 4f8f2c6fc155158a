/*
 * Replays a saved delete of one fishing event metadata entry, identified by
 * fishingEventMetadataId. When that id is blank, restore recovers it in two network steps: it
 * reads the month's casting dates to find the event id for the stored day, then loads that event
 * and picks the catch whose fishingCatchAt equals fishingMarkTime. super.restore runs only once
 * the id is filled, and generateMutation reads the field when called, so the recovered id is the
 * one sent.
 */
package com.lanvalin.official.mreel

import android.content.Context
import com.amazonaws.amplify.generated.graphql.DeleteFishingEventMetadataMutation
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

/**
 * メタデータIDが空の場合（オフラインで作成されたデータ）、釣行日と釣果時刻からメタデータIDを取得してから復元する
 */
class WakasagiDeleteFishingEventMetadataMutationRestorationObject(
    input: InputType? = null,
    deleteFishingEventMetadataId: String,
    deleteTackleId: String,
    deleteYear: Int,
    deleteMonth: Int,
    deleteDay: Int,
    deleteFishingMarkTime: Long
) : MReelGraphQLOperationRestorationObject(input) {

    companion object {
        const val OPERATION_NAME = "WakasagiDeleteFishingEventMetadataMutation"
    }

    val operationName = OPERATION_NAME

    var fishingEventMetadataId: String

    /**
     * Always set from the constructor, so null only if reassigned; while any of year, month or day
     * is null and the id is blank, restore calls neither callback.
     */
    var year: Int?
    var month: Int?
    var day: Int?
    var fishingMarkTime: Long?

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    /**
     * Type arguments are erased at run time, so the as? cast checks only that the result is a
     * Mutation.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        return DeleteFishingEventMetadataMutation.builder()
                .id(fishingEventMetadataId)
                .build() as? Mutation<D, T, V>
    }

    init {
        this.fishingEventMetadataId = deleteFishingEventMetadataId
        this.tackleId = deleteTackleId
        this.year = deleteYear
        this.month = deleteMonth
        this.day = deleteDay
        this.fishingMarkTime = deleteFishingMarkTime
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(
        context: Context,
        success: ((Operation.Data?) -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // With an id already known, the delete is replayed directly with no lookups.
        if (this.fishingEventMetadataId.isNotBlank()) {
            super.restore<D, T, V>(context, success, failure)
        } else {
            if (this.year != null && this.month != null && this.day != null) {
                // Filled by the date scan below; if several entries fall on the stored day, the
                // last one carrying an event id wins.
                var fishingEventId : String? = null
                // Only year and month are sent, so the day is matched locally; a response slower
                // than 30 seconds reaches onError and calls failure.
                MReelManager.instance.graphQLQueryRepository.getCastingDates(
                    this.year!!, this.month!!, this.tackleId)
                    .map {
                        it.castingDates()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000L, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onError = {
                            failure?.invoke()
                        },
                        onSuccess = {
                            it.forEach { dateInfo ->
                                val parsedDateTime = LocalDateTime.parse(dateInfo.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                                // Parsing with ISO_DATE_TIME into a LocalDateTime drops any
                                // offset, so the stored day is compared with the date as written.
                                if (parsedDateTime.year == this.year && parsedDateTime.monthValue == this.month && parsedDateTime.dayOfMonth == this.day) {
                                    val fishingEvents = dateInfo.fishingEvent()
                                    if (fishingEvents?.id() != null) {
                                        fishingEventId = fishingEvents.id()
                                    }
                                }
                            }

                            val nonNullFishingEventId = fishingEventId
                            if (nonNullFishingEventId != null) {
                                // Runs only once an event id is known, with its own 30-second
                                // timeout that also ends in failure.
                                MReelManager.instance.graphQLQueryRepository.getWAKASAGIFishingEvent(
                                    nonNullFishingEventId, this.tackleId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .timeout(30000L, TimeUnit.MILLISECONDS)
                                    .subscribeBy(
                                        onError = {
                                            failure?.invoke()
                                        },
                                        onSuccess = {
                                            it.toNullable()?.fishingCatchAts?.find { catchAt ->
                                                catchAt.content?.fishingCatchAt == this.fishingMarkTime
                                            }?.let {
                                                // find keeps the first catch whose fishingCatchAt
                                                // equals fishingMarkTime; a missing event, catch
                                                // list or content leaves the id blank.
                                                this.fishingEventMetadataId = it.id
                                            }

                                            if (this.fishingEventMetadataId.isNotBlank()) {
                                                super.restore<D, T, V>(context, success, failure)
                                            } else {
                                                // No catch matched: success is reported with null
                                                // data and super.restore is not called, so no delete
                                                // is sent.
                                                success?.invoke(null)
                                            }
                                        }
                                    ).addTo(CompositeDisposable())
                            } else {
                                // No casting date on the stored day had an event id, so the lookup
                                // ends in failure.
                                failure?.invoke()
                            }
                        }
                    ).addTo(CompositeDisposable())
            }
        }
    }

}
