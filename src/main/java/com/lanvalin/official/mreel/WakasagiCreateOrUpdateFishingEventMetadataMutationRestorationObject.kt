/*
 * Replays a saved create-or-update fishing event metadata mutation for a tackle. The constructor
 * splits the metadata inputs into parallel lists of types and values, and generateMutation zips
 * them back into inputs with tackleId and fishingEventId. When fishingEventId is blank, restore
 * first reads the month's casting dates, takes the event id of the stored day, marks that day's
 * offline setting as uploaded and only then calls super.restore. generateMutation reads the fields
 * when called, so an id filled in by restore is the one used afterwards.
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
 * 釣行IDが空の場合（オフラインで作成されたデータ）、釣行日から釣行IDを取得してから復元する
 */
class WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject(
    input: InputType? = null,
    createFishingEventId: String,
    createMetadataInputs: List<MetadataInput>,
    createTackleId: String,
    createYear: Int,
    createMonth: Int,
    createDay: Int
): MReelGraphQLOperationRestorationObject(input) {

    companion object {
        const val OPERATION_NAME = "WakasagiCreateOrUpdateFishingEventMetadataMutation"
    }

    val operationName = OPERATION_NAME

    /**
     * A blank value makes restore look the id up from year, month and day before replaying.
     */
    var fishingEventId : String = ""

    /**
     * Kept in step with fishingEventMetadataDataValues: index i of both lists is one metadata
     * entry, because the constructor appends to both together.
     */
    var fishingEventMetadataDataTypes: ArrayList<Int> = arrayListOf()
    var fishingEventMetadataDataValues: ArrayList<String> = arrayListOf()

    /**
     * Always set from the constructor's Int arguments, so they are null only if reassigned; while
     * any is null and fishingEventId is blank, restore calls neither callback.
     */
    var year: Int?
    var month: Int?
    var day: Int?

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        // zip pairs by index and stops at the shorter list: types [1, 2] and values ["a", "b"]
        // give inputs (1, "a") and (2, "b"), and any unmatched extra entry is dropped.
        val metadataInputs = fishingEventMetadataDataTypes.zip(fishingEventMetadataDataValues).map {
            MetadataInput.builder().dataType(it.first).dataValue(it.second).build()
        }

        val mutationInput = CreateOrUpdateFishingEventMetadataInput.builder()
                .tackleId(tackleId)
                .fishingId(fishingEventId)
                .fishingEventMetadata(metadataInputs)
                .build()
        // Type arguments are erased at run time, so the as? cast checks only that the result is a
        // Mutation; D, T and V are not verified.
        return CreateOrUpdateFishingEventMetadataMutation.builder()
                .input(mutationInput)
                .build() as? Mutation<D, T, V>
    }

    init {
        this.fishingEventId = createFishingEventId
        this.tackleId = createTackleId
        for (metadataInput: MetadataInput in createMetadataInputs) {
            fishingEventMetadataDataTypes.add(metadataInput.dataType())
            fishingEventMetadataDataValues.add(metadataInput.dataValue())
        }
        this.year = createYear
        this.month = createMonth
        this.day = createDay
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(
        context: Context,
        success: ((Operation.Data?) -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // With an id already known, the saved mutation is replayed directly with no lookups.
        if (this.fishingEventId.isNotBlank()) {
            super.restore<D, T, V>(context, success, failure)
        } else {
            if (this.year != null && this.month != null && this.day != null) {
                val wakasagiHistoryOfflineSettingDao = MReelManager.instance.localStorageRepository.wakasagiHistoryOfflineSettingDao
                // The query takes only year and month, so the whole month comes back and the day
                // is matched below; a response slower than 30 seconds reaches onError and calls
                // failure.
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
                                // ISO_DATE_TIME parsing into a LocalDateTime drops any offset, so
                                // the date is compared as written; every entry is checked, the
                                // last match with an event id wins, and each match starts its own
                                // offline-setting update.
                                if (parsedDateTime.year == this.year && parsedDateTime.monthValue == this.month && parsedDateTime.dayOfMonth == this.day) {
                                    val fishingEvents = dateInfo.fishingEvent()
                                    // A match without an event id leaves fishingEventId as it was;
                                    // if nothing matches it stays blank and super.restore is still
                                    // called.
                                    if (fishingEvents?.id() != null) {
                                        this.fishingEventId = fishingEvents.id()!!
                                    }
                                    // The fixed time parts make the range span the whole calendar
                                    // day of the match: a startAt at 14:30 gives 00:00:00 to
                                    // 23:59:59 of that same day.
                                    val uploadStartAt = parsedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00"))
                                    val uploadEndAt = parsedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'23:59:59"))
                                    // This marks the day's offline setting as uploaded, and
                                    // super.restore does not wait for it. The stamp is UTC and
                                    // uses HH, so hours run 0 to 23: five past midnight is written
                                    // as 00:05.
                                    wakasagiHistoryOfflineSettingDao.getNotUploaded(this.tackleId, uploadStartAt, uploadEndAt)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                            onError = {},
                                            onSuccess = {
                                                it.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm").format(LocalDateTime.now(ZoneOffset.UTC))
                                                wakasagiHistoryOfflineSettingDao.update(it)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeBy()
                                                    .addTo(CompositeDisposable())
                                            }
                                        ).addTo(CompositeDisposable())
                                }
                            }

                            super.restore<D, T, V>(context, success, failure)
                        }
                    ).addTo(CompositeDisposable())
            }
        }
    }

}
