/*
 * Stores the fields of a tackle update request so the mutation can be rebuilt and sent later. The
 * constructor copies values from an UpdateMyTackleInput when one is given. generateMutation builds
 * a new UpdateMyTackleInput from the stored fields and wraps it in UpdateMyTackleMutation.
 */
package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import type.UpdateMyTackleInput

class MReelUpdateMyTackleMutationRestorationObject(input: InputType? = null) : MReelGraphQLOperationRestorationObject(input) {
    companion object {
        const val OPERATION_NAME = "UpdateMyTackleMutation"
    }

    val operationName: String = OPERATION_NAME

    var tackleName: String? = null
    var accessCodeValue: String? = null
    var purchaseDate: String? = null
    var purchaseStoreName: String? = null
    var firmwareVersion: String? = null
    var note: String? = null

    init {
        val steps = input as? UpdateMyTackleInput

        if (steps != null) {
            // tackleId is inherited from MReelGraphQLOperationRestorationObject and is always
            // passed to the builder.
            this.tackleId = steps.tackleId()
            this.tackleName = steps.tackleName()
            this.accessCodeValue = steps.accessCodeValue()
            this.purchaseDate = steps.purchaseDate()
            this.purchaseStoreName = steps.purchaseStoreName()
            this.firmwareVersion = steps.firmwareVersion()
            this.note = steps.note()
        }
    }

    /**
     * Only a mutation is replayed, so no query is built.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {

        val inputBuilder = UpdateMyTackleInput.builder()
                .tackleId(tackleId)
        // Each optional field is set on the builder only when it is non-null, so a field left null
        // is not given to the input at all.
        if (tackleName != null) {
            inputBuilder.tackleName(tackleName)
        }
        if (accessCodeValue != null) {
            inputBuilder.accessCodeValue(accessCodeValue)
        }
        if (purchaseDate != null) {
            inputBuilder.purchaseDate(purchaseDate)
        }
        if (purchaseStoreName != null) {
            inputBuilder.purchaseStoreName(purchaseStoreName)
        }
        if (firmwareVersion != null) {
            inputBuilder.firmwareVersion(firmwareVersion)
        }
        if (note != null) {
            inputBuilder.note(note)
        }

        return UpdateMyTackleMutation.builder().input(inputBuilder.build())
                .build() as? Mutation<D, T, V>
    }
}
