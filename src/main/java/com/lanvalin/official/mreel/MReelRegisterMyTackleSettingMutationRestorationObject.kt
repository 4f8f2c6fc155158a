/*
 * Captures the tackle id, data code and data detail of a RegisterMyTackleSettingInput and rebuilds
 * a RegisterMyTackleSettingMutation from them. The constructor copies the input's values into
 * fields. generateMutation builds a new input from those fields, so values changed afterwards are
 * what get sent. generateQuery returns null because only the mutation form exists.
 */
package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.RegisterMyTackleSettingMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

import type.RegisterMyTackleSettingInput

class MReelRegisterMyTackleSettingMutationRestorationObject(
    params: InputType? = null,
) : MReelGraphQLOperationRestorationObject(params) {
    val operationName: String = OPERATION_NAME

    var dataCode: Int = 0
    var dataDetail: String = ""

    init {
        // Null or any other input type keeps the defaults: dataCode 0, an empty dataDetail and the
        // inherited tackleId.
        val params = params as? RegisterMyTackleSettingInput
        params?.let {
            this.tackleId = params.tackleId()
            this.dataCode = params.dataCode()
            this.dataDetail = params.dataDetail()
        }
    }

    companion object {
        const val OPERATION_NAME: String = "RegisterMyTackleSettingMutation"
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        val params = RegisterMyTackleSettingInput
            .builder()
            .dataCode(dataCode)
            .dataDetail(dataDetail)

        // An empty tackleId is left off the builder entirely instead of being sent as an empty
        // string.
        if (tackleId.length > 0) {
            params.tackleId(tackleId)
        }

        return RegisterMyTackleSettingMutation
            .builder()
            .input(params.build())
            .build() as? Mutation<D, T, V>
    }

    /**
     * There is no query form for this operation.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }
}
