/*
 * Replays the deletion of a fishing event's note metadata through the shared restoration base
 * class, which sends the delete mutation built from fishingEventMetadataId. With a blank id,
 * restore resolves it first. It loads the month's casting dates for the stored tackle, takes the
 * fishing event whose casting date falls on the stored day, fetches that event and uses its note's
 * id. Missing date parts, an empty tackle, lookup errors and an event without a note id all end in
 * failure, and the base restore runs only once an id is present.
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

class MReelDeleteFishingEventNoteMetadataMutationRestorationObject: MReelGraphQLOperationRestorationObject {

    //----- companion object -----//

    companion object {

        const val OPERATION_NAME = "DeleteFishingEventNoteMetadataMutation"
    }

    //----- variable -----//

    val operationName: String = OPERATION_NAME
    /**
     * Blank means unknown. Restore then takes the id from the fetched event's note.
     */
    var fishingEventMetadataId: String
    /**
     * The stored day selects which casting date's fishing event holds the note.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null

    //----- constructor -----//

    constructor(input: InputType? = null, deleteFishingEventMetadataId: String, deleteTackleId: String, deleteYear: Int, deleteMonth: Int, deleteDay: Int) : super(input) {
        fishingEventMetadataId = deleteFishingEventMetadataId
        year = deleteYear
        month = deleteMonth
        day = deleteDay
        // tackleId scopes both lookups, and restore stops with failure when it is empty.
        super.tackleId = deleteTackleId
    }

    //----- override -----//

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        // The note is removed with the generic metadata delete mutation, keyed by id only.
        return DeleteFishingEventMetadataMutation.builder()
            .id(fishingEventMetadataId)
            .build() as? Mutation<D, T, V>
    }

    /**
     * Returns null because only the mutation is replayed.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(context: Context, success: ((Operation.Data?) -> Unit)?, failure: (() -> Unit)?) {

        // A known id skips the lookup and goes straight to the base restore.
        if (fishingEventMetadataId.isNotBlank()) {
            super.restore<D, T, V>(context, success, failure)
            return
        }

        // Each missing date part reports failure instead of returning silently, so the caller
        // always gets a callback on these paths.
        val year = year ?: run { failure?.invoke(); return }
        val month = month ?: run { failure?.invoke(); return }
        val day = day ?: run { failure?.invoke(); return }

        // Only an empty string is rejected here, because both lookups need a tackle to query.
        if (tackleId.isEmpty()) {
            failure?.invoke()
            return
        }

        var fishingEventId: String? = null

        val mrManager = MReelManager.getInstance()
        // The request covers the whole month and is delivered on the main thread. A 30-second
        // timeout turns a slow response into failure.
        mrManager.graphQLQueryRepository.getCastingDates(year, month, tackleId)
            .map {
                it.castingDates()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    failure?.invoke()
                },
                onSuccess = lit@ { it ->

                    // the last casting date on the stored day decides the fishing event
                    for (castingDate in it) {
                        val startAt = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                        // Fields, not the locals, are compared. Every match overwrites
                        // fishingEventId, so when two casting dates share the stored day the later
                        // one in the list decides the event. An entry without an event id is
                        // skipped.
                        if (this.year != null && startAt.year == this.year) {
                            if (this.month != null && startAt.monthValue == this.month) {
                                if (this.day != null && startAt.dayOfMonth == this.day) {
                                    fishingEventId = castingDate.fishingEvent()?.id() ?: continue
                                }
                            }
                        }
                    }

                    // No casting date on the stored day means no event to read the note from, so
                    // failure is reported.
                    fishingEventId ?: run {
                        failure?.invoke()
                        return@lit
                    }

                    // The event fetch reuses tackleId, the main thread and the 30-second timeout.
                    mrManager.graphQLQueryRepository.getTEMAKIFishingEvent(fishingEventId!!, tackleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(30000L, TimeUnit.MILLISECONDS)
                        .subscribeBy(
                            onError = {
                                failure?.invoke()
                            },
                            onSuccess = {
                                val fishingEvent = it.toNullable()

                                val note = fishingEvent?.note
                                if (note != null) {
                                    // A missing note, or a note without an id, leaves
                                    // fishingEventMetadataId blank.
                                    note.id?.let { id -> fishingEventMetadataId = id }
                                }

                                if (fishingEventMetadataId.isNotBlank()) {
                                    // The base restore now builds the mutation from the id just
                                    // taken from the note.
                                    super.restore<D, T, V>(context, success, failure)
                                }
                                else {
                                    // No note id means nothing to delete, and this class reports
                                    // that as failure rather than success.
                                    failure?.invoke()
                                }
                            }
                        ).addTo(CompositeDisposable())
                }
            ).addTo(CompositeDisposable())
    }
}
