/*
 * Captures the tackle id and catch time of a FishingCatchInput and rebuilds a
 * RegisterFishingCatchMutation from them. The constructor reads the input once; generateMutation
 * builds a fresh input from the current field values, so changes made after construction are sent.
 * No query form exists, so generateQuery returns null.
 */
package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.RegisterFishingCatchMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import type.FishingCatchInput

class MReelRegisterFishingCatchMutationRestorationObject(
    params: InputType? = null
) : MReelGraphQLOperationRestorationObject(params) {
    val operationName: String = OPERATION_NAME

    var fishingCatchAt: Int = 0

    init {
        // Null or any other input type leaves the defaults: fishingCatchAt 0 and the inherited
        // tackleId.
        val params = params as? FishingCatchInput
        params?.let {
            this.tackleId = params.tackleId()
            this.fishingCatchAt = params.fishingCatchAt()
        }
    }

    companion object {
        const val OPERATION_NAME: String = "RegisterFishingCatchMutation"
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        val params = FishingCatchInput
            .builder()
            .tackleId(tackleId)
            .fishingCatchAt(fishingCatchAt)
            .build()

        // The mutation takes a list of inputs; here it always holds exactly one.
        return RegisterFishingCatchMutation.builder()
            .input(listOf(params))
            .build() as? Mutation<D, T, V>
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }
}
