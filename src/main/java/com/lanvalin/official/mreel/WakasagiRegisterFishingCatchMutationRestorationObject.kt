/*
 * Wraps a fishing-catch registration so it can be rebuilt as a GraphQL mutation later. The
 * constructor unpacks a RegisterOrUpdateFishingCatchInput into mutable fields, and
 * generateMutation packs those fields into a fresh input, sent as a one-element list. No query is
 * produced for this operation.
 */
package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.RegisterOrUpdateFishingCatchMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import type.RegisterOrUpdateFishingCatchInput

class WakasagiRegisterFishingCatchMutationRestorationObject(input: InputType? = null): MReelGraphQLOperationRestorationObject(input) {
    val operationName = OPERATION_NAME
    var fishingCatchAt: Int = 0
    var fishingEventMetadataId: String? = null
    var fishingCount: Int? = null
    var isMain: Boolean? = true
    var note: String? = null

    init {
        (input as? RegisterOrUpdateFishingCatchInput)?.let {
            tackleId = it.tackleId()
            fishingCatchAt = it.fishingCatchAt()
            fishingEventMetadataId = it.fishingEventMetadataId()
            fishingCount = it.fishingCount()
            isMain = it.isMain()
            note = it.note()
        }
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

        // The mutation takes a list, so a single catch goes in as a list of one.
        val mutation = RegisterOrUpdateFishingCatchMutation.builder()
            .input(listOf(input))
            .build()
        // as? yields null rather than throwing if the built object is not a Mutation.
        return mutation as? Mutation<D, T, V>
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    companion object {
        const val OPERATION_NAME = "WakasagiRegisterFishingCatchMutation"
    }
}
