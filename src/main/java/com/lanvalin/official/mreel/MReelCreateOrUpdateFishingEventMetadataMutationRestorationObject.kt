/*
 * Holds the data for one CreateOrUpdateFishingEventMetadata mutation and rebuilds that mutation
 * when it is replayed. The metadata is stored as two parallel lists of data types and data values,
 * and generateMutation zips them back into MetadataInput objects. When the fishing event ID is
 * already known, restore hands the mutation straight to the superclass. Otherwise restore fetches
 * the month's casting dates for the tackle and takes the event ID from the entry whose start falls
 * on the stored day. It also marks that day's not-uploaded offline settings as uploaded, then
 * either delegates or reports failure.
 */
package com.lanvalin.official.mreel

import android.content.Context

import com.amazonaws.amplify.generated.graphql.CreateOrUpdateFishingEventMetadataMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import type.CreateOrUpdateFishingEventMetadataInput
import type.MetadataInput

/**
 * The input argument is passed unchanged to the superclass; the remaining arguments fill the
 * fields below in init.
 */
class MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject(
    input: InputType? = null,
    createFishingEventId: String,
    createMetadataInputs: List<MetadataInput>,
    createTackleId: String,
    createYear: Int,
    createMonth: Int,
    createDay: Int
): MReelGraphQLOperationRestorationObject(input) {
    companion object {
        const val OPERATION_NAME = "CreateOrUpdateFishingEventMetadataMutation"
    }

    val operationName: String = MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject.OPERATION_NAME

    var fishingEventId: String = ""
    /**
     * Index i of the types list pairs with index i of the values list, because init appends to
     * both lists in the same iteration.
     */
    var fishingEventMetadataDataTypes:  ArrayList<Int> = arrayListOf<Int>()
    var fishingEventMetadataDataValues: ArrayList<String> = arrayListOf<String>()

    /**
     * When any of the three date fields is null, restore cannot look up a missing fishing event
     * ID, and removeFishingEvents never matches this operation.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null

    init {
        fishingEventId = createFishingEventId
        createMetadataInputs.forEach {
            fishingEventMetadataDataTypes.add(it.dataType())
            fishingEventMetadataDataValues.add(it.dataValue())
        }
        // tackleId is inherited from the superclass, and generateMutation sends it only when it is
        // not empty.
        tackleId = createTackleId
        year = createYear
        month = createMonth
        day = createDay
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        // Pairs the two lists by index, so types 1 and 2 with values "a" and "b" give the inputs
        // (1, "a") and (2, "b"); if the lists differ in length, zip stops at the shorter one.
        val fishingEventMetadata = fishingEventMetadataDataTypes.zip(fishingEventMetadataDataValues).map {
            MetadataInput.builder().dataType(it.first).dataValue(it.second).build()
        }

        val createOrUpdateFishingEventMetadataInputBuilder = CreateOrUpdateFishingEventMetadataInput.builder()
            .fishingId(fishingEventId)
            .fishingEventMetadata(fishingEventMetadata)

        // When tackleId is empty, the tackleId field is left unset on the input.
        if (tackleId.isNotEmpty()) {
            createOrUpdateFishingEventMetadataInputBuilder.tackleId(tackleId)
        }

        val mutation = CreateOrUpdateFishingEventMetadataMutation.builder().input(
            createOrUpdateFishingEventMetadataInputBuilder.build()
        ).build()

        // Type arguments are erased at runtime, so this cast checks only that the object is a
        // Mutation.
        return mutation as? Mutation<D, T, V>
    }

    /**
     * `fishingEventId`が空の場合は`year`, `month`, `day`で検索する
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> restore(
        context: Context,
        success: ((Operation.Data?) -> Unit)?,
        failure: (() -> Unit)?
    ) {

        // A known event ID needs no lookup, so the superclass replays the mutation directly.
        if (fishingEventId.isNotBlank()) {
            super.restore<D, T, V>(context, success, failure)
            return
        }
        // If any date part is missing, the method returns without calling either success or
        // failure.
        if (year == null) { return }
        if (month == null) { return }
        if (day == null) { return }

        val manager = MReelManager.instance
        val dao = manager.localStorageRepository.historyOfflineSettingDao
        manager.graphQLQueryRepository
            .getCastingDates(year!!, month!!, tackleId)
            .map {
                it.castingDates()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    failure?.invoke()
                },
                onSuccess = { castingDates ->
                    for (castingDate in castingDates) {
                        // Each startAt is parsed as an ISO date-time and compared with the stored
                        // day field by field; for example, a stored day of 3 skips a casting date
                        // whose day of month is 4.
                        val date = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                        if (date.year != year) continue
                        if (date.monthValue != month) continue
                        if (date.dayOfMonth != day) continue
                        // The loop does not break on a match, so when several casting dates fall
                        // on the same day, the last one with a non-null event ID sets
                        // fishingEventId.
                        castingDate.fishingEvent()?.let { fishingEvent ->
                            fishingEvent.id()?.let { fishingEventId ->
                                this.fishingEventId = fishingEventId
                            }
                        }

                        // その日の未アップロードの設定をアップロード済みにする
                        val startAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(date)
                        // The two patterns keep the date part and fix the time at the start and
                        // the end of that day, so the query covers the whole calendar day.
                        val endAt =  DateTimeFormatter.ofPattern("yyyy-MM-dd'T'23:59:59").format(date)
                        // Each not-uploaded setting for that day is stamped as uploaded with the
                        // current UTC time. The "HH" pattern is the 0–23 hour, so midnight
                        // is written as 00:mm.
                        dao
                            .getNotUploaded(tackleId, startAt, endAt)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { },
                                onSuccess = { historyOfflineSetting ->
                                    val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                                    historyOfflineSetting.uploadedAt = formatter.format(LocalDateTime.now(ZoneOffset.UTC))

                                    dao.update(historyOfflineSetting)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy()
                                        .addTo(CompositeDisposable())
                                }
                            )
                            .addTo(CompositeDisposable())
                    }

                    if (fishingEventId.isNotBlank()) {
                        // The settings updates started above run asynchronously and are not
                        // awaited before the mutation is replayed.
                        super.restore<D, T, V>(context, success, failure)
                    } else {
                        // No casting date on the stored day supplied an event ID, so the mutation
                        // cannot be sent.
                        failure?.invoke()
                    }
                }
            )
            .addTo(CompositeDisposable())
    }
}
