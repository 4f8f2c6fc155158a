/*
 * Replays the deletion of a whole tackle through the shared restoration base class. It needs only
 * the tackle id held in the base class and does no lookup, since restore is not overridden.
 */
package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.DeleteMyTackleMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

class MReelDeleteMyTackleMutationRestorationObject: MReelGraphQLOperationRestorationObject {

    //----- companion object -----//

    companion object {

        const val OPERATION_NAME = "DeleteMyTackleMutation"
    }

    //----- variable -----//

    val operationName: String = OPERATION_NAME

    //----- constructor -----//

    constructor(input: InputType? = null, deleteTackleId: String) : super(input) {
        // The id is stored on the base class, where generateMutation reads it.
        super.tackleId = deleteTackleId
    }

    //----- override -----//

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        // The mutation is keyed solely by tackleId.
        return DeleteMyTackleMutation.builder()
            .tackleId(tackleId)
            .build() as? Mutation<D, T, V>
    }

    /**
     * Returns null because only the mutation is replayed.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

}
