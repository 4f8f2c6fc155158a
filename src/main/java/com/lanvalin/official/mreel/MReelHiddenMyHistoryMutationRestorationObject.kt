/*
 * Sends a HiddenMyHistoryMutation for one fishing event of one tackle, and keeps the year, month
 * and day so the event can be found when its id is not known. restore first resolves a blank
 * fishingEventId by listing the casting dates of the stored month and matching the stored day. It
 * then hands over to the base restore, which sends the mutation built by generateMutation.
 */
package com.lanvalin.official.mreel

import android.content.Context
import com.amazonaws.amplify.generated.graphql.HiddenMyHistoryMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import type.HiddenMyHistoryInput

class MReelHiddenMyHistoryMutationRestorationObject(input: InputType? = null,
                                                    createFishingEventId: String,
                                                    createTackleId: String,
                                                    createYear: Int,
                                                    createMonth: Int,
                                                    createDay: Int
) :
    MReelGraphQLOperationRestorationObject(input) {
    companion object {
        const val OPERATION_NAME = "HiddenMyHistoryMutation"
    }

    val operationName: String = OPERATION_NAME
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
    var fishingEventId: String = ""

    /**
     * The constructor arguments are copied into mutable fields; tackleId is the base class field.
     */
    init {
        fishingEventId = createFishingEventId
        tackleId = createTackleId
        year = createYear
        month = createMonth
        day = createDay
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        val hiddenMyHistoryInput = HiddenMyHistoryInput.builder()
            .fishingEventId(fishingEventId)
            .tackleId(tackleId)
            .build()

        // Type arguments are erased, so this safe cast only checks that the object is a Mutation.
        // The input list holds the single pair of fishing event id and tackle id.
        return HiddenMyHistoryMutation.builder()
            .input(listOf(hiddenMyHistoryInput))
            .build() as? Mutation<D, T, V>
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(context: Context, success: ((Operation.Data?) -> Unit)?, failure: (() -> Unit)?) {

        if (fishingEventId.isBlank()) {
            // Without a fishing event id, look it up among the casting dates of the stored day
            if (year != null && month != null && day != null) {
                // The query covers a whole month. Results are handled on the main thread, and
                // after 30000 ms the call ends in onError and so in failure. If year, month or day
                // has been set to null, neither callback is called.
                MReelManager.instance.graphQLQueryRepository.getCastingDates(year!!, month!!, tackleId)
                    .map { response ->
                        response.castingDates()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy (
                        onError = { failure?.invoke() },
                        onSuccess = {
                            for(castingDate in it) {
                                val date = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)

                                // These locals shadow the fields, so the comparisons use this. to
                                // reach the stored values. startAt is read as its written local
                                // date and time, and any offset in the string is ignored.
                                val year = date.year
                                if (this.year != null && year == this.year) {
                                    val month = date.monthValue
                                    if (this.month != null && month == this.month) {
                                        val day = date.dayOfMonth
                                        if (this.day != null && day == this.day) {
                                            // Each matching entry overwrites the id, so with
                                            // several entries on that day the last one in the list
                                            // wins; entries without an event id leave it
                                            // unchanged.
                                            castingDate.fishingEvent()?.id()?.let { id -> fishingEventId = id }
                                        }
                                    }
                                }
                            }

                            if (fishingEventId.isNotBlank()) {
                                super.restore<D, T, V>(context, success, failure)
                            } else {
                                // No usable id was found for that day, so the mutation is not
                                // sent.
                                failure?.invoke()
                            }
                        }).addTo(CompositeDisposable())
            }
        } else {
            // The id is already known, so the mutation is sent without the lookup.
            super.restore<D, T, V>(context, success, failure)
        }
    }
}
