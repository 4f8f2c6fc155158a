/*
 * Stores the fields of a tackle registration request, including optional line and brake settings,
 * so the mutation can be rebuilt and sent later. The constructor copies values from a
 * RegisterMyTackleWithSettingsInput when one is passed. generateMutation turns the stored fields
 * back into that input and wraps it in RegisterMyTackleWithSettingsMutation. restore runs the
 * base-class restore and then reads the response: an AlreadyExists error starts a cloud-to-local
 * update, while a returned tackle has its server tackleId written against localTackleId, which has
 * to be assigned before restore runs.
 */
package com.lanvalin.official.mreel

import android.content.Context

import com.amazonaws.amplify.generated.graphql.RegisterMyTackleWithSettingsMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId

import type.RegisterMyTackleSettingAssociatedInput
import type.RegisterMyTackleWithSettingsInput

class MReelRegisterMyTackleWithSettingsMutationRestorationObject(input: InputType? = null) : MReelGraphQLOperationRestorationObject(input) {
    companion object {
        const val OPERATION_NAME = "RegisterMyTackleWithSettingsMutation"
    }

    val operationName: String = OPERATION_NAME

    var modelNumber = ""
    var tackleName = ""
    var accessCodeId = ""
    var purchaseDate = ""
    var purchaseStoreName = ""
    var note = ""

    /**
     * Local identifier whose record is updated with the server tackleId or synced on
     * AlreadyExists; it is not filled from the input and is not part of the mutation.
     */
    var localTackleId = ""

    var serialNumber: String? = null
    var firmwareVersion: String? = null

    // LineSetting
    var lineSettingDataCode: Int? = null
    /**
     * The code and detail of each setting are only sent as a pair; see generateMutation.
     */
    var lineSettingDataDetail: String? = null

    var brakeSettingDataCode: Int? = null
    var brakeSettingDataDetail: String? = null

    init {
        // A null input, or an input of another type, skips the copy and leaves every field at its
        // default.
        val steps = input as? RegisterMyTackleWithSettingsInput

        if (steps != null) {
            this.modelNumber = steps.modelNumber()
            this.serialNumber = steps.serialNumber()
            this.tackleName = steps.tackleName()
            this.accessCodeId = steps.accessCodeId()
            this.purchaseDate = steps.purchaseDate()
            this.purchaseStoreName = steps.purchaseStoreName()
            this.firmwareVersion = steps.firmwareVersion()
            this.note = steps.note()

            // LineSetting
            this.lineSettingDataCode = steps.lineSetting()?.dataCode()
            this.lineSettingDataDetail = steps.lineSetting()?.dataDetail()

            this.brakeSettingDataCode = steps.brakeSetting()?.dataCode()
            this.brakeSettingDataDetail = steps.brakeSetting()?.dataDetail()
        }
    }

    /**
     * This object only replays a mutation, so there is no query to build.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {

        var lineSetting: RegisterMyTackleSettingAssociatedInput? = null
        // A setting is sent only if both its code and its detail are non-null; for example, code 2
        // with a null detail leaves lineSetting null, so no line setting is included.
        if (lineSettingDataCode != null && lineSettingDataDetail != null) {
            lineSetting = RegisterMyTackleSettingAssociatedInput.builder()
                    .dataCode(lineSettingDataCode!!)
                    .dataDetail(lineSettingDataDetail!!)
                    .build()
        }

        var brakeSetting: RegisterMyTackleSettingAssociatedInput? = null
        if (brakeSettingDataCode != null && brakeSettingDataDetail != null) {
            brakeSetting = RegisterMyTackleSettingAssociatedInput.builder()
                    .dataCode(brakeSettingDataCode!!)
                    .dataDetail(brakeSettingDataDetail!!)
                    .build()
        }

        val steps = RegisterMyTackleWithSettingsInput.builder()
                .modelNumber(modelNumber)
                .serialNumber(serialNumber)
                .tackleName(tackleName)
                .accessCodeId(accessCodeId)
                .purchaseDate(purchaseDate)
                .purchaseStoreName(purchaseStoreName)
                .firmwareVersion(firmwareVersion)
                .note(note)
                .lineSetting(lineSetting)
                .brakeSetting(brakeSetting)

                .build()

        return RegisterMyTackleWithSettingsMutation.builder()
                .input(steps)
                .build() as? Mutation<D, T, V>
    }

    /**
     * Wraps the caller's success callback in a response handler and passes failure unchanged to
     * the base restore.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> restore(context: Context, success: ((Operation.Data?) -> Unit)?, failure: (() -> Unit)?) {
        super.restore<D, T, V>(context, {
            val data = it as? RegisterMyTackleWithSettingsMutation.Data

            // A response that is not this mutation's data counts as failure.
            if (data == null) {
                failure?.invoke()
                return@restore
            }

            // AlreadyExistsの場合
            val errorType = data.registerMyTackleWithSettings().asCustomErrorType()
            // The Boolean result of updateCloudToLocalInfo decides whether success or failure is
            // reported.
            if (errorType?.code() == "AlreadyExists") {
                MReelManager.getInstance().mrAmplifyRestorationManager.updateCloudToLocalInfo(localTackleId, {
                    if (it) { success?.invoke(data) } else { failure?.invoke() }
                })
                return@restore
            }

            // シリーズに応じてtackleIdの更新先を切り替える
            val myTackleType = data.registerMyTackleWithSettings().asMyTackleType()
            // A response that is neither the AlreadyExists error nor a tackle is treated as
            // failure.
            if (myTackleType == null) {
                failure?.invoke()
                return@restore
            }

            // Tackles whose product series matches WAKASAGI are updated through
            // updateTackleId_wakasagi, and all others through updateTackleId.
            if (myTackleType.product().seriesId() == NewXMyDataSeriesId.WAKASAGI.seriesId) {
                MReelManager.getInstance().mrAmplifyRestorationManager.updateTackleId_wakasagi(myTackleType.tackleId(), localTackleId)
            } else {
                MReelManager.getInstance().mrAmplifyRestorationManager.updateTackleId(myTackleType.tackleId(), localTackleId)
            }

            success?.invoke(data)
        }, failure)
    }
}
