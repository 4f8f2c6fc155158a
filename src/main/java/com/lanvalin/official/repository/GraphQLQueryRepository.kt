/*
 * Sends the app's GraphQL reads and writes for tackles, tackle and product settings, castings,
 * fishing events, catches, badges and aggregate data, and returns each result as an RxJava Single.
 * Each method gathers its variables from a generated builder's variables().valueMap(), a
 * NewXInputData object's graphQLMap, or a plain map. It pairs them with the operation text in a
 * SimpleGraphQLRequest serialized by GsonVariablesSerializer. It then hands that request to
 * executeGraphQLQuery, executeGraphQLMutate or executeGraphQLQueryIAM. Some methods map the raw
 * Data into entities through data-code decoders or createFrom factories. The class keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.lanvalin.official.repository

import android.content.Context
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.CreateFishingEventAndMetadataMutation
import com.amazonaws.amplify.generated.graphql.CreateOrUpdateFishingEventMetadataMutation
import com.amazonaws.amplify.generated.graphql.DeleteFishingEventMetadataMutation
import com.amazonaws.amplify.generated.graphql.DeleteMyTackleMutation
import com.amazonaws.amplify.generated.graphql.DeleteUserServiceProfilesMutation
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.amazonaws.amplify.generated.graphql.HiddenMyHistoryMutation
import com.amazonaws.amplify.generated.graphql.ListBadgesQuery
import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.amazonaws.amplify.generated.graphql.MasterProductSettingQuery
import com.amazonaws.amplify.generated.graphql.MasterProductSettingsQuery
import com.amazonaws.amplify.generated.graphql.MyDataCommonMetaDataQuery
import com.amazonaws.amplify.generated.graphql.MyDataMetaDataV3Query
import com.amazonaws.amplify.generated.graphql.MyDataTEMAKIMetaDataQuery
import com.amazonaws.amplify.generated.graphql.MyDataWAKASAGIMetaDataQuery
import com.amazonaws.amplify.generated.graphql.MyTackleDetailQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingHistoryQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingsQuery
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.amazonaws.amplify.generated.graphql.RegisterFishingCatchMutation
import com.amazonaws.amplify.generated.graphql.RegisterMyTackleSettingMutation
import com.amazonaws.amplify.generated.graphql.RegisterOrUpdateFishingCatchMutation
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.amazonaws.mobileconnectors.appsync.executeGraphQLMutate
import com.amazonaws.mobileconnectors.appsync.executeGraphQLQuery
import com.amazonaws.mobileconnectors.appsync.executeGraphQLQueryIAM
import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.lanvalin.official.mreel.model.entity.mydata.MReelMyDataMetaData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.utils.createFromCommon
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXInputData
import com.lanvalin.official.newx.model.entity.apimutate.NewXRegisterMyTackleWithSettingsMutationResponseData
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterProductSetting
import com.lanvalin.official.newx.model.entity.setting.MasterProductSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.mydata.WakasagiMyDataMetaData
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.gson.Gson
import io.reactivex.Single
import java.time.YearMonth
import type.FishingCatchInput
import type.MasterProductSettingsInput
import type.MyTackleDetailInput
import type.MyTackleSettingInput
import type.MyTackleSettingsInput
import type.MyTacklesInput

/**
 * The only field is the constructor's Context, and it is never reassigned. Each call builds a
 * fresh variable map and request, so separate calls share nothing but that reference and the
 * companion constants.
 */
class GraphQLQueryRepository(private val context: Context) {

    /**
     * CASTING_DATA_TYPE_CAST is public and is sent by getListMonthExistsFishing and
     * getCastingDates. CASTING_META_DATA_TYPE_CARRY is private and is used only as
     * castMetadataDataType in getCastingDates. The MReel variants of those two methods send null
     * in their place.
     */
    companion object {
        /** 投てき履歴集計のタイプ（1:投入／2:投てき） */
        const val CASTING_DATA_TYPE_CAST = 2
        /** 投入履歴集計のタイプ（1:投入／2:投てき） */
        private const val CASTING_META_DATA_TYPE_CARRY = 1
    }

    /** 所有しているタックル一覧を取得 */
    fun getMyTackles(deleted: Boolean = true): Single<MyTacklesQuery.Data> {
        // deleted goes into with_deleted unchanged. Because the default is true, a caller that
        // passes nothing sends with_deleted=true, so only an explicit false changes the request.
        val input = MyTacklesInput.builder().with_deleted(deleted).build()
        // The generated query object is built only to obtain its variable map. The operation text
        // below is a separate string, and it has to keep the field shape that MyTacklesQuery.Data
        // expects, because that class is the response type the request is parsed into.
        val query = MyTacklesQuery(input)
        val request = SimpleGraphQLRequest<MyTacklesQuery.Data>(
            "query MyTackles(\$input: MyTacklesInput) {\n  myTackles(input: \$input) {\n    __typename\n    tackleId\n    tackleCode\n    tackleName\n    serialNumber\n    purchaseDate\n    purchaseStoreName\n    note\n    firmwareVersion\n    latestFirmwareVersion\n    lineFormatVersion\n    brakeFormatVersion\n    deviceFormatVersion\n    product {\n      __typename\n      tackleCode\n      modelNumber\n      countryCode\n      categoryId\n      seriesId\n      name\n      url\n      janCode\n      image\n    }\n    warranty_status\n    isHistoryVisible\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            MyTacklesQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        // The Single from executeGraphQLQuery is returned without any map, so callers receive the
        // generated Data directly.
        return executeGraphQLQuery(request)
    }

    /** バッジ一覧を取得する */
    fun getListBadges(): Single<ListBadgesQuery.Data> {
        // No input is set on the builder, so the variables carry no series filter.
        // getListSeriesBadges sends the same ListBadges operation with a seriesId filled in.
        val query = ListBadgesQuery.builder().build()
        val request = SimpleGraphQLRequest<ListBadgesQuery.Data>(
            "query ListBadges(\$input: ListBadgeInput) {\n  listBadges(input: \$input) {\n    __typename\n    badges {\n      __typename\n      badges_id\n      name\n      description\n      image\n      gray_image\n      created_at\n      is_acquired\n      series_id\n    }\n    count\n    count_is_acquired\n  }\n}",
            query.variables().valueMap(),
            ListBadgesQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * This method is generic over the entity that dataCode decodes to. The caller picks the data
     * code, and the return type follows from it. dataVersion defaults to null and is forwarded to
     * MasterProductSettingInputData as given.
     */
    fun <EntityType> getMasterProductSetting(
        tackleCode: String,
        dataCode: MasterProductSettingDataCode<EntityType>,
        dataVersion: Int? = null,
    ): Single<EntityType> {
        // The key has to be "input" to bind to $input in the operation text. A NewXInputData
        // object supplies the value in place of a generated builder, so the map is assembled here
        // by hand.
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.MasterProductSettingInputData(
            tackleCode = tackleCode,
            dataCode = dataCode.dataCode,
            dataVersion = dataVersion,
        ).getGraphQLMap()
        // masterProductSetting is selected as a scalar with no subfields, so the whole setting
        // comes back as one value inside Data, and decodeFrom has to unpack it.
        val request = SimpleGraphQLRequest<MasterProductSettingQuery.Data>(
            "query MasterProductSetting(\$input: MasterProductSettingInput!) {\n  masterProductSetting(input: \$input)\n}",
            variables,
            MasterProductSettingQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        // decodeFrom runs on the success value. If it throws, RxJava's map passes the exception to
        // the returned Single as an error instead of letting it escape.
        return executeGraphQLQuery(request)
            .map { dataCode.decodeFrom(it) }
    }

    /**
     * Returns the list of dataCode and dataDetail pairs for one model and firmware version without
     * decoding them. The two-argument getMasterProductSetting methods further down send this same
     * operation and decode its Product entry.
     */
    fun getMasterProductSettings(
        modelNumber: String,
        firmwareVersion: String,
    ): Single<MasterProductSettingsQuery.Data> {
        val input = MasterProductSettingsInput.builder()
            .modelNumber(modelNumber)
            .firmwareVersion(firmwareVersion)
            .build()
        val query = MasterProductSettingsQuery(input)
        val request = SimpleGraphQLRequest<MasterProductSettingsQuery.Data>(
            "query MasterProductSettings(\$input: MasterProductSettingsInput!) {\n  masterProductSettings(input: \$input) {\n    __typename\n    dataCode\n    dataDetail\n  }\n}",
            query.variables().valueMap(),
            MasterProductSettingsQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * Both tackleId and the data code go into the input, so the history covers one setting kind.
     * decodeFromHistoryList, on the same dataCode object, turns the returned rows into
     * MyTackleSetting values typed as EntityType.
     */
    fun <EntityType> getMyTackleSettingHistory(
        tackleId: String,
        dataCode: MyTackleSettingDataCode<EntityType>,
    ): Single<List<MyTackleSetting<EntityType>>> {
        val input: MyTackleSettingInput = MyTackleSettingInput.builder()
            .tackleId(tackleId)
            .dataCode(dataCode.dataCode)
            .build()
        val query = MyTackleSettingHistoryQuery(input)
        val request = SimpleGraphQLRequest<MyTackleSettingHistoryQuery.Data>(
            "query MyTackleSettingHistory(\$input: MyTackleSettingInput!) {\n  myTackleSettingHistory(input: \$input) {\n    __typename\n    id\n    tackleId\n    dataCode\n    dataDetail\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            MyTackleSettingHistoryQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map { dataCode.decodeFromHistoryList(it) }
    }

    /**
     * The input holds only tackleId, with no data code, and the Data comes back undecoded. Callers
     * have to pick out and decode each row themselves.
     */
    fun getMyTackleSettings(
        tackleId: String,
    ): Single<MyTackleSettingsQuery.Data> {
        val input: MyTackleSettingsInput = MyTackleSettingsInput.builder()
            .tackleId(tackleId)
            .build()
        val query = MyTackleSettingsQuery(input)
        val request = SimpleGraphQLRequest<MyTackleSettingsQuery.Data>(
            "query MyTackleSettings(\$input: MyTackleSettingsInput!) {\n  myTackleSettings(input: \$input) {\n    __typename\n    id\n    tackleId\n    dataCode\n    dataDetail\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            MyTackleSettingsQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * Registers the tackle and its line and brake settings in one mutation. The response is parsed
     * by hand, not by a generated class.
     */
    fun registerMyTackleWithSettings(
        modelNumber: String,
        serialNumber: String,
        tackleName: String,
        firmwareVersion: String,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail,
    ): Single<NewXRegisterMyTackleWithSettingsMutationResponseData> {
        // The Gson instance is created on every call and used only inside the flatMap below.
        val jsonParser = Gson()
        val variables = mutableMapOf<String, Any>()
        // The arguments are positional, so their order has to follow
        // RegisterMyTackleWithSettingsInputData's constructor. The four empty strings fill the
        // slots this method is not given. Reordering that constructor would silently shift values
        // here.
        variables["input"] = NewXInputData.RegisterMyTackleWithSettingsInputData(
            modelNumber,
            serialNumber,
            tackleName,
            "",
            "",
            "",
            firmwareVersion,
            "",
            lineSetting,
            brakeSetting,
        ).getGraphQLMap()
        // The response type is String rather than a generated Data class. The result is a union
        // with MyTackleType and CustomErrorType branches, so the raw JSON is parsed in the flatMap
        // below.
        val request = SimpleGraphQLRequest<String>(
            "mutation RegisterMyTackleWithSettings(\$input: RegisterMyTackleWithSettingsInput!) {\n  registerMyTackleWithSettings(input: \$input) {\n    __typename\n    ... on MyTackleType {\n      tackleId\n      tackleCode\n      tackleName\n      serialNumber\n      purchaseDate\n      purchaseStoreName\n      note\n      firmwareVersion\n      latestFirmwareVersion\n      lineFormatVersion\n      brakeFormatVersion\n      deviceFormatVersion\n      product {\n        __typename\n        tackleCode\n        modelNumber\n        countryCode\n        categoryId\n        seriesId\n        name\n        url\n        janCode\n        image\n      }\n      warranty_status\n      isHistoryVisible\n      createdAt\n      updatedAt\n      deletedAt\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            variables,
            String::class.java,
            GsonVariablesSerializer()
        )
        // flatMap is used in place of map so that each branch can return its own Single, either
        // the parsed data or an explicit error.
        return executeGraphQLMutate(request)
            .flatMap { responseStringData ->
                try {
                    //レスポンスがfragmentで分岐されているので、
                    //パースに成功したら正常動作とする
                    val data = jsonParser.fromJson(
                        responseStringData,
                        NewXRegisterMyTackleWithSettingsMutationResponseData::class.java
                    )
                    // A payload from the CustomErrorType branch is also emitted here if Gson can
                    // fit it into the response class. Callers therefore have to inspect the
                    // returned data to tell success from a server-side error.
                    Single.just(data)
                } catch (e: Exception) {
                    // Any exception thrown while parsing becomes
                    // NewXErrorViewErrorCode.NetworkFailure, with the cause attached. The error
                    // screen code then sees parse failures under that one error type.
                    Single.error(NewXErrorViewErrorCode.NetworkFailure(e))
                }
            }
    }

    /**
     * Only tackleId and firmwareVersion are named, so UpdateMyTackleInputData keeps its own
     * defaults for every other field. updateMyTackleName sends the same UpdateMyTackle mutation
     * with the name and note instead.
     */
    fun updateFirmwareVersion(
        tackleId: String,
        firmwareVersion: String,
    ): Single<UpdateMyTackleMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.UpdateMyTackleInputData(
            tackleId = tackleId,
            firmwareVersion = firmwareVersion
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<UpdateMyTackleMutation.Data>(
            "mutation UpdateMyTackle(\$input: UpdateMyTackleInput!) {\n  updateMyTackle(input: \$input) {\n    __typename\n    tackleId\n    tackleCode\n    tackleName\n    serialNumber\n    purchaseDate\n    purchaseStoreName\n    note\n    firmwareVersion\n    latestFirmwareVersion\n    lineFormatVersion\n    brakeFormatVersion\n    deviceFormatVersion\n    product {\n      __typename\n      tackleCode\n      modelNumber\n      countryCode\n      categoryId\n      seriesId\n      name\n      url\n      janCode\n      image\n    }\n    warranty_status\n    isHistoryVisible\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            variables,
            UpdateMyTackleMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    /**
     * dataType is declared [Int]!, so a list is always sent, even an empty one. startDatetime,
     * endDatetime and tackleId are nullable and go into the builder unchanged, and no check is
     * made that the start comes before the end.
     */
    fun getListCasting(
        dataType: List<Int>,
        startDatetime: String?,
        endDatetime: String?,
        tackleId: String?,
    ): Single<ListCastingsQuery.Data> {
        val query =
            ListCastingsQuery.builder().dataType(dataType).startDatetime(startDatetime).endDatetime(endDatetime)
                .tackleId(tackleId).build()
        // One round trip returns the casting rows, their metadata with castDataType, and the
        // owning tackle with its product. Any field added to this text also has to exist in
        // ListCastingsQuery.Data for it to be parsed.
        val request = SimpleGraphQLRequest<ListCastingsQuery.Data>(
            "query ListCastings(\$dataType: [Int]!, \$startDatetime: String, \$endDatetime: String, \$tackleId: ID) {\n  listCastings(dataType: \$dataType, startDatetime: \$startDatetime, endDatetime: \$endDatetime, tackleId: \$tackleId) {\n    __typename\n    casting {\n      __typename\n      id\n      castNo\n      cognitoId\n      castDateTime\n      originDateTime\n      castTackleId\n      tackleId\n      dataLocation\n      dataType\n      relatedDataSet\n      createdAt\n      updatedAt\n      deletedAt\n    }\n    castMetadata {\n      __typename\n      id\n      castNo\n      dataType\n      dataValue\n      castDataType {\n        __typename\n        dataType\n        dataParamName\n        createdAt\n        updatedAt\n      }\n      createdAt\n      updatedAt\n      deletedAt\n    }\n    myTackle {\n      __typename\n      tackleId\n      tackleCode\n      tackleName\n      serialNumber\n      purchaseDate\n      purchaseStoreName\n      note\n      firmwareVersion\n      latestFirmwareVersion\n      lineFormatVersion\n      brakeFormatVersion\n      deviceFormatVersion\n      product {\n        __typename\n        tackleCode\n        modelNumber\n        countryCode\n        categoryId\n        seriesId\n        name\n        url\n        janCode\n        image\n      }\n      warranty_status\n      isHistoryVisible\n      createdAt\n      updatedAt\n      deletedAt\n    }\n  }\n}",
            query.variables().valueMap(),
            ListCastingsQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * A null tackleId is allowed. It is sent in the input and also passed to
     * NewXMyDataMetaData.createFrom, so the built entity gets the same tackle filter the request
     * used. endYearMonth stays a YearMonth until MyDataMetaDataV3InputData's graphQLMap converts
     * it.
     */
    fun getMyDataMetaData(
        tackleId: String?,
        endYearMonth: YearMonth
    ): Single<NewXMyDataMetaData> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.MyDataMetaDataV3InputData(
            tackleId = tackleId,
            endYearMonth = endYearMonth
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<MyDataMetaDataV3Query.Data>(
            "query MyDataMetaDataV3(\$input: MyDataMetaDataV3Input!) {\n  myDataMetaDataV3(input: \$input) {\n    __typename\n    total_cast_count\n    cast_carry_ranking {\n      __typename\n      casting {\n        __typename\n        id\n        castNo\n        cognitoId\n        castDateTime\n        originDateTime\n        castTackleId\n        tackleId\n        dataLocation\n        dataType\n        relatedDataSet\n        createdAt\n        updatedAt\n        deletedAt\n      }\n      castMetadata {\n        __typename\n        id\n        castNo\n        dataType\n        dataValue\n        deletedAt\n      }\n    }\n    brake_mode_rate\n    fishing_event_per_year_month\n  }\n}",
            variables,
            MyDataMetaDataV3Query.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map { NewXMyDataMetaData.createFrom(tackleId, it) }
    }

    /**
     * The query filters by id alone. tackleId never goes to the server and is only given to
     * FishingEvent.createFrom when the response is converted.
     */
    fun getFishingEvent(
        fishingEventId: String,
        tackleId: String?
    ): Single<Optional<FishingEvent>> {
        val query = GetFishingEventQuery.builder()
            .id(fishingEventId)
            .build()
        val request = SimpleGraphQLRequest<GetFishingEventQuery.Data>(
            "query GetFishingEvent(\$id: ID!) {\n  getFishingEvent(id: \$id) {\n    __typename\n    id\n    cognitoId\n    fishingEventName\n    fishingStartDatetime\n    fishingEndDatetime\n    createdAt\n    updatedAt\n    fishingEventMetadata {\n      __typename\n      id\n      dataType\n      dataValue\n      tackleId\n      createdAt\n      updatedAt\n    }\n  }\n}",
            query.variables().valueMap(),
            GetFishingEventQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request).map {
            // When fishingEvent is null, the let block is skipped and toOptional yields an empty
            // Optional. RxJava 2 does not let map emit null, so this wrapping keeps a missing
            // event a success value rather than an error.
            it.fishingEvent?.let { event ->
                FishingEvent.createFrom(
                    event,
                    tackleId
                )
            }.toOptional()
        }
    }

    /**
     * The event and its metadata are created in a single mutation. The result field has no
     * subfields, so Data holds it as one scalar, and callers read any new id from that value.
     */
    fun createFishingEventAndMetadata(
        startDatetime: String,
        endDatetime: String,
        tackleId: String?,
        metadata: List<FishingEventMetadataContentInterface>
    ): Single<CreateFishingEventAndMetadataMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.CreateFishingEventAndMetadataInputData(
            startDatetime = startDatetime,
            endDatetime = endDatetime,
            tackleId = tackleId,
            metadata = metadata
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<CreateFishingEventAndMetadataMutation.Data>(
            "mutation CreateFishingEventAndMetadata(\$input: CreateFishingEventAndMetadataInput!) {\n  createFishingEventAndMetadata(input: \$input)\n}",
            variables,
            CreateFishingEventAndMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    /**
     * Uses the CreateOrUpdateFishingEventMetadata operation and runs it through
     * executeGraphQLMutate. Unlike the two createOrUpdate methods further down, it sends the
     * metadata list unfiltered.
     */
    fun updateFishingEventMetadata(
        fishingEventId: String,
        tackleId: String?,
        metadata: List<FishingEventMetadataContentInterface>
    ): Single<CreateOrUpdateFishingEventMetadataMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.CreateFishingEventAndMetadataInputFishingEventData(
            fishingEventId = fishingEventId,
            tackleId = tackleId,
            metadata = metadata
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<CreateOrUpdateFishingEventMetadataMutation.Data>(
            "mutation CreateOrUpdateFishingEventMetadata(\$input: CreateOrUpdateFishingEventMetadataInput!) {\n  createOrUpdateFishingEventMetadata(input: \$input)\n}",
            variables,
            CreateOrUpdateFishingEventMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    /**
     * Deletes one metadata entry by id. The selection covers both DeleteFishingEventMetadataType
     * and CustomErrorType, so callers check which branch the Data holds before trusting
     * eventMetadataId.
     */
    fun deleteFishingEventMetadata(metadataId: String): Single<DeleteFishingEventMetadataMutation.Data> {
        val query = DeleteFishingEventMetadataMutation.builder()
            .id(metadataId)
            .build()
        val request = SimpleGraphQLRequest<DeleteFishingEventMetadataMutation.Data>(
            "mutation DeleteFishingEventMetadata(\$id: ID!) {\n  deleteFishingEventMetadata(id: \$id) {\n    __typename\n    ... on DeleteFishingEventMetadataType {\n      eventMetadataId\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            query.variables().valueMap(),
            DeleteFishingEventMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    /**
     * The setting builds its own input through createRegisterMyTackleSettingInput(tackleId). This
     * method therefore works for any SettingElementInterface without knowing its data code or
     * payload format.
     */
    fun registerMyTackleSetting(
        tackleId: String,
        setting: SettingElementInterface,
    ): Single<RegisterMyTackleSettingMutation.Data> {
        val query = RegisterMyTackleSettingMutation.builder()
            .input(setting.createRegisterMyTackleSettingInput(tackleId))
            .build()
        val request = SimpleGraphQLRequest<RegisterMyTackleSettingMutation.Data>(
            "mutation RegisterMyTackleSetting(\$input: RegisterMyTackleSettingInput!) {\n  registerMyTackleSetting(input: \$input) {\n    __typename\n    id\n    tackleId\n    dataCode\n    dataDetail\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            RegisterMyTackleSettingMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
            .flatMap {
                // A response whose registerMyTackleSetting field is null is turned into a
                // NetworkFailure carrying the message "response data is null". On success,
                // downstream code can rely on that field being present.
                if (it.registerMyTackleSetting() != null) {
                    Single.just(it)
                } else {
                    Single.error(
                        NewXErrorViewErrorCode.NetworkFailure(
                            Exception("response data is null")
                        )
                    )
                }
            }
    }

    fun getListMonthExistsFishing(
        tackleId: String?,
    ): Single<ListMonthExistsFishingQuery.Data> {
        // castingDataType is set to CASTING_DATA_TYPE_CAST, which is 2, the cast type according to
        // the constant's comment. getMReelListMonthExistsFishing builds the same query with null
        // here.
        val query = ListMonthExistsFishingQuery.builder()
            .castingDataType(CASTING_DATA_TYPE_CAST)
            .tackleId(tackleId)
            .build()
        val request = SimpleGraphQLRequest<ListMonthExistsFishingQuery.Data>(
            "query ListMonthExistsFishing(\$castingDataType: Int, \$tackleId: ID) {\n  listMonthExistsFishing(castingDataType: \$castingDataType, tackleId: \$tackleId) {\n    __typename\n    year\n    month\n  }\n}",
            query.variables().valueMap(),
            ListMonthExistsFishingQuery.Data::class.java,
            GsonVariablesSerializer()
        )

        return executeGraphQLQuery(request)
    }

    fun getMReelListMonthExistsFishing(
        tackleId: String?,
    ): Single<ListMonthExistsFishingQuery.Data> {
        // castingDataType is explicitly null, so the request carries no casting type filter.
        // tackleId may also be null, in which case neither filter is set.
        val query = ListMonthExistsFishingQuery.builder()
            .castingDataType(null)
            .tackleId(tackleId)
            .build()
        val request = SimpleGraphQLRequest<ListMonthExistsFishingQuery.Data>(
            "query ListMonthExistsFishing(\$castingDataType: Int, \$tackleId: ID) {\n  listMonthExistsFishing(castingDataType: \$castingDataType, tackleId: \$tackleId) {\n    __typename\n    year\n    month\n  }\n}",
            query.variables().valueMap(),
            ListMonthExistsFishingQuery.Data::class.java,
            GsonVariablesSerializer()
        )

        return executeGraphQLQuery(request)
    }

    fun getCastingDates(
        year: Int,
        month: Int,
        tackleId: String?,
    ): Single<CastingDatesQuery.Data> {

        val variables = mutableMapOf<String, Any>()
        // Both companion constants are sent: castingDataType 2 and castMetadataDataType 1. year
        // and month are forwarded with no range check, so a month of 0 or 13 reaches the server as
        // given.
        variables["input"] = NewXInputData.CastingDateInputData(
            month = month,
            year = year,
            castingDataType = CASTING_DATA_TYPE_CAST,
            castMetadataDataType = CASTING_META_DATA_TYPE_CARRY,
            tackleId = tackleId,
        ).getGraphQLMap()
        // The selection includes fishing events with metadata, the user's tackles, and
        // note-existence flags, all of which have to match CastingDatesQuery.Data.
        // getMReelCastingDates sends this identical text.
        val request = SimpleGraphQLRequest<CastingDatesQuery.Data>(
            "query CastingDates(\$input: castingDateInput!) {\n  castingDates(input: \$input) {\n    __typename\n    startAt\n    endAt\n    count\n    max\n    temakiNoteExists\n    imzNoteExists\n    wakasagiNoteExists\n    fishingEvent {\n      __typename\n      id\n      cognitoId\n      fishingEventName\n      fishingStartDatetime\n      fishingEndDatetime\n      createdAt\n      updatedAt\n      fishingEventMetadata {\n        __typename\n        id\n        dataType\n        dataValue\n        tackleId\n        createdAt\n        updatedAt\n      }\n    }\n    myTackles {\n      __typename\n      tackleId\n      tackleCode\n      tackleName\n      serialNumber\n      purchaseDate\n      purchaseStoreName\n      note\n      firmwareVersion\n      latestFirmwareVersion\n      lineFormatVersion\n      brakeFormatVersion\n      deviceFormatVersion\n      product {\n        __typename\n        tackleCode\n        modelNumber\n        countryCode\n        categoryId\n        seriesId\n        name\n        url\n        janCode\n        image\n      }\n      warranty_status\n      isHistoryVisible\n      createdAt\n      updatedAt\n      deletedAt\n    }\n    fishingType\n    boatInn\n    fishingSpot\n    fishingTotalCount\n  }\n}",
            variables,
            CastingDatesQuery.Data::class.java,
            GsonVariablesSerializer()
        )

        return executeGraphQLQuery(request)
    }

    fun getMReelCastingDates(
        year: Int,
        month: Int,
        tackleId: String?,
    ): Single<CastingDatesQuery.Data> {
        val variables = mutableMapOf<String, Any>()
        // This is the same as getCastingDates, except that castingDataType and
        // castMetadataDataType are both null. The input therefore filters only by year, month and,
        // if it is given, tackleId.
        variables["input"] = NewXInputData.CastingDateInputData(
            month = month,
            year = year,
            castingDataType = null,
            castMetadataDataType = null,
            tackleId = tackleId,
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<CastingDatesQuery.Data>(
            "query CastingDates(\$input: castingDateInput!) {\n  castingDates(input: \$input) {\n    __typename\n    startAt\n    endAt\n    count\n    max\n    temakiNoteExists\n    imzNoteExists\n    wakasagiNoteExists\n    fishingEvent {\n      __typename\n      id\n      cognitoId\n      fishingEventName\n      fishingStartDatetime\n      fishingEndDatetime\n      createdAt\n      updatedAt\n      fishingEventMetadata {\n        __typename\n        id\n        dataType\n        dataValue\n        tackleId\n        createdAt\n        updatedAt\n      }\n    }\n    myTackles {\n      __typename\n      tackleId\n      tackleCode\n      tackleName\n      serialNumber\n      purchaseDate\n      purchaseStoreName\n      note\n      firmwareVersion\n      latestFirmwareVersion\n      lineFormatVersion\n      brakeFormatVersion\n      deviceFormatVersion\n      product {\n        __typename\n        tackleCode\n        modelNumber\n        countryCode\n        categoryId\n        seriesId\n        name\n        url\n        janCode\n        image\n      }\n      warranty_status\n      isHistoryVisible\n      createdAt\n      updatedAt\n      deletedAt\n    }\n    fishingType\n    boatInn\n    fishingSpot\n    fishingTotalCount\n  }\n}",
            variables,
            CastingDatesQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * Returns one tackle's summary fields (totalCastCount, latestCastDateTime, latestCastCount,
     * totalCarry, averageCarry) as raw Data, with no mapping.
     */
    fun getMyTackleDetail(
        tackleId: String
    ): Single<MyTackleDetailQuery.Data> {
        val input = MyTackleDetailInput.builder()
            .tackleId(tackleId)
            .build()
        val query = MyTackleDetailQuery.builder().input(input).build()
        val request = SimpleGraphQLRequest<MyTackleDetailQuery.Data>(
            "query MyTackleDetail(\$input: MyTackleDetailInput!) {\n  myTackleDetail(input: \$input) {\n    __typename\n    totalCastCount\n    latestCastDateTime\n    latestCastCount\n    totalCarry\n    averageCarry\n  }\n}",
            query.variables().valueMap(),
            MyTackleDetailQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /**
     * Shares the UpdateMyTackle mutation with updateFirmwareVersion. note defaults to null and is
     * forwarded, so whether a null is sent or left out depends on UpdateMyTackleInputData's
     * graphQLMap.
     */
    fun updateMyTackleName(
        tackleId: String,
        tackleName: String,
        note: String? = null,
    ): Single<UpdateMyTackleMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.UpdateMyTackleInputData(
            tackleId = tackleId,
            tackleName = tackleName,
            note = note
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<UpdateMyTackleMutation.Data>(
            "mutation UpdateMyTackle(\$input: UpdateMyTackleInput!) {\n  updateMyTackle(input: \$input) {\n    __typename\n    tackleId\n    tackleCode\n    tackleName\n    serialNumber\n    purchaseDate\n    purchaseStoreName\n    note\n    firmwareVersion\n    latestFirmwareVersion\n    lineFormatVersion\n    brakeFormatVersion\n    deviceFormatVersion\n    product {\n      __typename\n      tackleCode\n      modelNumber\n      countryCode\n      categoryId\n      seriesId\n      name\n      url\n      janCode\n      image\n    }\n    warranty_status\n    isHistoryVisible\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            variables,
            UpdateMyTackleMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun deleteMyTackle(tackleId: String): Single<DeleteMyTackleMutation.Data> {
        // The tackle is identified only by tackleId. The result is either DeleteMyTackleResultType
        // or CustomErrorType, so callers check which fragment came back.
        val query = DeleteMyTackleMutation.builder().tackleId(tackleId).build()
        val request = SimpleGraphQLRequest<DeleteMyTackleMutation.Data>(
            "mutation DeleteMyTackle(\$tackleId: ID!) {\n  deleteMyTackle(tackleId: \$tackleId) {\n    __typename\n    ... on DeleteMyTackleResultType {\n      tackleId\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            query.variables().valueMap(),
            DeleteMyTackleMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun removeAccount(): Single<DeleteUserServiceProfilesMutation.Data> {
        // The mutation declares no variables, so the builder is used only to get an empty variable
        // map for the request.
        val query = DeleteUserServiceProfilesMutation.builder().build()
        val request = SimpleGraphQLRequest<DeleteUserServiceProfilesMutation.Data>(
            "mutation DeleteUserServiceProfiles {\n  deleteUserServiceProfiles {\n    __typename\n    category\n    userType\n    favoriteStyle\n    favoriteArea\n    rank\n  }\n}",
            query.variables().valueMap(),
            DeleteUserServiceProfilesMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    /** データタブの集計データを取得する */
    fun getMyDataCommonMetaData(): Single<NewXMyDataMetaData> {
        // Returns the same NewXMyDataMetaData type as getMyDataMetaData. It is built by
        // createFromCommon from a response that selects only fishing_event_per_year_month and
        // takes no tackle filter.
        val query = MyDataCommonMetaDataQuery.builder().build()
        val request = SimpleGraphQLRequest<MyDataCommonMetaDataQuery.Data>(
            "query MyDataCommonMetaData {\n  myDataCommonMetaData {\n    __typename\n    fishing_event_per_year_month\n  }\n}",
            query.variables().valueMap(),
            MyDataCommonMetaDataQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map { NewXMyDataMetaData.createFromCommon(it) }
    }

    /** データタブの集計データを取得する */
    fun getMyDataTEMAKIMetaData(
        tackleId: String?
    ): Single<MReelMyDataMetaData> {
        val variables = mutableMapOf<String, Any>()
        // The input type MyDataMetaDataInput has no "!" in the operation, and tackleId may be
        // null. The same tackleId is passed to MReelMyDataMetaData.createFrom, so the entity and
        // the request agree on scope.
        variables["input"] = NewXInputData.MyDataTEMAKIMetaDataInputData(tackleId = tackleId).getGraphQLMap()
        val request = SimpleGraphQLRequest<MyDataTEMAKIMetaDataQuery.Data>(
            "query MyDataTEMAKIMetaData(\$input: MyDataMetaDataInput) {\n  myDataTEMAKIMetaData(input: \$input) {\n    __typename\n    fishing_event_per_year_month\n    fishing_time_per_year_month\n    fishing_catch_count_per_year_month\n    tackle_usage_rate\n    boat_usage_rate\n    fishing_type_usage_rate\n  }\n}",
            variables,
            MyDataTEMAKIMetaDataQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map { MReelMyDataMetaData.createFrom(tackleId, it) }
    }

    fun getMyDataWAKASAGIMetaData(
        tackleId: String?
    ): Single<WakasagiMyDataMetaData> {
        val variables = mutableMapOf<String, Any>()
        // Uses the same optional MyDataMetaDataInput shape as the TEMAKI query, but selects fewer
        // fields: no boat_usage_rate and no fishing_type_usage_rate.
        // WakasagiMyDataMetaData.createFrom has to work with that subset.
        variables["input"] = NewXInputData.MyDataWAKASAGIMetaDataInputData(tackleId = tackleId).getGraphQLMap()
        val request = SimpleGraphQLRequest<MyDataWAKASAGIMetaDataQuery.Data>(
            "query MyDataWAKASAGIMetaData(\$input: MyDataMetaDataInput) {\n  myDataWAKASAGIMetaData(input: \$input) {\n    __typename\n    fishing_event_per_year_month\n    fishing_time_per_year_month\n    fishing_catch_count_per_year_month\n    tackle_usage_rate\n  }\n}",
            variables,
            MyDataWAKASAGIMetaDataQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map { WakasagiMyDataMetaData.createFrom(tackleId, it) }
    }

    fun getListSeriesBadges(seriesId: String): Single<ListBadgesQuery.Data> {
        val variables = mutableMapOf<String, Any>()
        // Same ListBadges operation as getListBadges, but the input comes from ListBadgeInputData
        // with seriesId set, so the results are limited to that series.
        variables["input"] = NewXInputData.ListBadgeInputData(
            seriesId = seriesId
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<ListBadgesQuery.Data>(
            "query ListBadges(\$input: ListBadgeInput) {\n  listBadges(input: \$input) {\n    __typename\n    badges {\n      __typename\n      badges_id\n      name\n      description\n      image\n      gray_image\n      created_at\n      is_acquired\n      series_id\n    }\n    count\n    count_is_acquired\n  }\n}",
            variables,
            ListBadgesQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    fun deleteMyHistoryFishingEvent(tackleId: String, fishingEventId: String): Single<HiddenMyHistoryMutation.Data> {
        // $input is declared as the list [HiddenMyHistoryInput]!, yet a single map is bound to it.
        // GraphQL input coercion accepts a lone value where a list is expected and treats it as a
        // one-element list.
        val variables = mapOf(
            "input" to NewXInputData.HiddenMyHistoryInputData(
                fishingEventId = fishingEventId,
                tackleId = tackleId
            ).getGraphQLMap()
        )
        val request = SimpleGraphQLRequest<HiddenMyHistoryMutation.Data>(
            "mutation HiddenMyHistory(\$input: [HiddenMyHistoryInput]!) {\n  hiddenMyHistory(input: \$input) {\n    __typename\n    ... on HiddenMyHistoryResultType {\n      fishingEventIds\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            variables,
            HiddenMyHistoryMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun registerFishingCatch(tackleId: String, fishingCatchAt: Int): Single<RegisterFishingCatchMutation.Data> {
        FishingCatchInput.builder().tackleId(tackleId).fishingCatchAt(fishingCatchAt).build()
        // Keys are written by hand and no generated type checks them. "tackleId" and
        // "fishingCatchAt" have to match the field names of FishingCatchInput in the schema, and
        // the outer listOf matches the [FishingCatchInput]! declaration.
        val variables = mapOf(
            "input" to listOf(
                mapOf(
                    "tackleId" to tackleId,
                    "fishingCatchAt" to fishingCatchAt
                )
            )
        )
        val request = SimpleGraphQLRequest<RegisterFishingCatchMutation.Data>(
            "mutation RegisterFishingCatch(\$input: [FishingCatchInput]!) {\n  registerFishingCatch(input: \$input) {\n    __typename\n    ... on FishingCatchResultType {\n      fishingEventId\n      fishingEventMetadataId\n      tackleId\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            variables,
            RegisterFishingCatchMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun registerOrUpdateFishingCatch(
        tackleId: String,
        fishingCatchAt: Int,
        fishingEventMetadataId: String?,
        fishingCount: Int?,
        isMain: Boolean?,
        note: String?
    ): Single<RegisterOrUpdateFishingCatchMutation.Data> {
        // A single RegisterOrUpdateFishingCatchInputData is wrapped in a list to match
        // [RegisterOrUpdateFishingCatchInput]!. The nullable fishingEventMetadataId, fishingCount,
        // isMain and note are forwarded as given, so that class's graphQLMap decides how nulls
        // appear in the request.
        val variables = mapOf(
            "input" to listOf(
                NewXInputData.RegisterOrUpdateFishingCatchInputData(
                    tackleId = tackleId,
                    fishingCatchAt = fishingCatchAt,
                    fishingEventMetadataId = fishingEventMetadataId,
                    fishingCount = fishingCount,
                    isMain = isMain,
                    note = note
                ).getGraphQLMap()
            )
        )
        val request = SimpleGraphQLRequest<RegisterOrUpdateFishingCatchMutation.Data>(
            "mutation RegisterOrUpdateFishingCatch(\$input: [RegisterOrUpdateFishingCatchInput]!) {\n  registerOrUpdateFishingCatch(input: \$input) {\n    __typename\n    ... on FishingCatchResultType {\n      fishingEventId\n      fishingEventMetadataId\n      tackleId\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            variables,
            RegisterOrUpdateFishingCatchMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun removeFishingEvent(tackleId: String, fishingEventId: String): Single<DeleteFishingEventMetadataMutation.Data> {
        val query = DeleteFishingEventMetadataMutation.builder()
            .id(fishingEventId)
            .build()
        val request = SimpleGraphQLRequest<DeleteFishingEventMetadataMutation.Data>(
            "mutation DeleteFishingEventMetadata(\$id: ID!) {\n  deleteFishingEventMetadata(id: \$id) {\n    __typename\n    ... on DeleteFishingEventMetadataType {\n      eventMetadataId\n    }\n    ... on CustomErrorType {\n      code\n      name\n      message\n    }\n  }\n}",
            query.variables().valueMap(),
            DeleteFishingEventMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLMutate(request)
    }

    fun getTEMAKIFishingEvent(
        fishingEventId: String,
        tackleId: String?
    ): Single<Optional<MReelFishingEvent>> {
        // Same request as getFishingEvent. Only the factory differs, MReelFishingEvent.createFrom,
        // and tackleId is again used only during conversion.
        val query = GetFishingEventQuery.builder()
            .id(fishingEventId)
            .build()
        val request = SimpleGraphQLRequest<GetFishingEventQuery.Data>(
            "query GetFishingEvent(\$id: ID!) {\n  getFishingEvent(id: \$id) {\n    __typename\n    id\n    cognitoId\n    fishingEventName\n    fishingStartDatetime\n    fishingEndDatetime\n    createdAt\n    updatedAt\n    fishingEventMetadata {\n      __typename\n      id\n      dataType\n      dataValue\n      tackleId\n      createdAt\n      updatedAt\n    }\n  }\n}",
            query.variables().valueMap(),
            GetFishingEventQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request).map {
            // A null fishingEvent becomes an empty Optional, just as in getFishingEvent, so an
            // absent event is a success value rather than an error.
            it.fishingEvent?.let { event ->
                MReelFishingEvent.createFrom(
                    event,
                    tackleId
                )
            }.toOptional()
        }
    }

    fun getWAKASAGIFishingEvent(
        fishingEventId: String,
        tackleId: String?
    ): Single<Optional<WakasagiFishingEvent>> {
        // Same request as getFishingEvent, converted by WakasagiFishingEvent.createFrom. A missing
        // event likewise becomes an empty Optional.
        val query = GetFishingEventQuery.builder()
            .id(fishingEventId)
            .build()
        val request = SimpleGraphQLRequest<GetFishingEventQuery.Data>(
            "query GetFishingEvent(\$id: ID!) {\n  getFishingEvent(id: \$id) {\n    __typename\n    id\n    cognitoId\n    fishingEventName\n    fishingStartDatetime\n    fishingEndDatetime\n    createdAt\n    updatedAt\n    fishingEventMetadata {\n      __typename\n      id\n      dataType\n      dataValue\n      tackleId\n      createdAt\n      updatedAt\n    }\n  }\n}",
            query.variables().valueMap(),
            GetFishingEventQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request).map {
            it.fishingEvent?.let { event ->
                WakasagiFishingEvent.createFrom(
                    event,
                    tackleId
                )
            }.toOptional()
        }
    }

    fun createOrUpdateFishingEventMetadata(
        fishingEventId: String,
        tackleId: String?,
        metadataList: List<FishingEventMetadataContentInterface>
    ): Single<CreateOrUpdateFishingEventMetadataMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.CreateFishingEventAndMetadataInputFishingEventData(
            fishingEventId = fishingEventId,
            tackleId = tackleId,
            metadata = metadataList.filter { // 空文字のメモは送信しない
                // Only MReelFishingEvent.Note entries are checked. Example: [Note(""), Note(" "),
                // X] sends [Note(" "), X], because isEmpty tests length alone and a single space
                // still counts.
                !(it is MReelFishingEvent.Note && it.note.isEmpty())
            }
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<CreateOrUpdateFishingEventMetadataMutation.Data>(
            "mutation CreateOrUpdateFishingEventMetadata(\$input: CreateOrUpdateFishingEventMetadataInput!) {\n  createOrUpdateFishingEventMetadata(input: \$input)\n}",
            variables,
            CreateOrUpdateFishingEventMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    fun createOrUpdateFishingEventMetadata_wakasagi(
        fishingEventId: String,
        tackleId: String?,
        metadataList: List<FishingEventMetadataContentInterface>
    ): Single<CreateOrUpdateFishingEventMetadataMutation.Data> {
        val variables = mutableMapOf<String, Any>()
        variables["input"] = NewXInputData.CreateFishingEventAndMetadataInputFishingEventData(
            fishingEventId = fishingEventId,
            tackleId = tackleId,
            metadata = metadataList.filter {
                // 釣果合計数が -1 のものは送信しない
                !(it is WakasagiFishingEvent.FishingTotalCount && it.totalCount == -1L)
            }
        ).getGraphQLMap()
        val request = SimpleGraphQLRequest<CreateOrUpdateFishingEventMetadataMutation.Data>(
            "mutation CreateOrUpdateFishingEventMetadata(\$input: CreateOrUpdateFishingEventMetadataInput!) {\n  createOrUpdateFishingEventMetadata(input: \$input)\n}",
            variables,
            CreateOrUpdateFishingEventMetadataMutation.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    fun getWearableSettings(
        tackleId: String
    ): Single<MyTackleSettingQuery.Data> {
        // Reads the single setting row whose data code is TackleSettingDataType.MREEL_DEVICE's.
        // getTackleSettings below builds the same input with MREEL_SERIES, and both return the raw
        // Data for the caller to decode.
        val input = MyTackleSettingInput.builder()
            .tackleId(tackleId)
            .dataCode(TackleSettingDataType.MREEL_DEVICE.dataCode)
            .build()
        val query = MyTackleSettingQuery(input)
        val request = SimpleGraphQLRequest<MyTackleSettingQuery.Data>(
            "query MyTackleSetting(\$input: MyTackleSettingInput!) {\n  myTackleSetting(input: \$input) {\n    __typename\n    id\n    tackleId\n    dataCode\n    dataDetail\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            MyTackleSettingQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    fun getTackleSettings(
        tackleId: String
    ): Single<MyTackleSettingQuery.Data> {
        // Identical to getWearableSettings except for the MREEL_SERIES data code.
        val input = MyTackleSettingInput.builder()
            .tackleId(tackleId)
            .dataCode(TackleSettingDataType.MREEL_SERIES.dataCode)
            .build()
        val query = MyTackleSettingQuery(input)
        val request = SimpleGraphQLRequest<MyTackleSettingQuery.Data>(
            "query MyTackleSetting(\$input: MyTackleSettingInput!) {\n  myTackleSetting(input: \$input) {\n    __typename\n    id\n    tackleId\n    dataCode\n    dataDetail\n    createdAt\n    updatedAt\n    deletedAt\n  }\n}",
            query.variables().valueMap(),
            MyTackleSettingQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
    }

    /** 機種設定情報を取得 */
    fun getMasterProductSetting(
        modelNumber: String,
        firmwareVersion: String
    ): Single<MasterProductSetting> {
        // Overloads the generic getMasterProductSetting by its parameter types. This version takes
        // a model number and firmware version and sends the plural MasterProductSettings query in
        // place of the single-setting one.
        val input = MasterProductSettingsInput.builder()
            .modelNumber(modelNumber)
            .firmwareVersion(firmwareVersion)
            .build()
        val query = MasterProductSettingsQuery(input)
        val request = SimpleGraphQLRequest<MasterProductSettingsQuery.Data>(
            "query MasterProductSettings(\$input: MasterProductSettingsInput!) {\n  masterProductSettings(input: \$input) {\n    __typename\n    dataCode\n    dataDetail\n  }\n}",
            query.variables().valueMap(),
            MasterProductSettingsQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        return executeGraphQLQuery(request)
            .map {
                // findAndDecodeFrom picks out and decodes the Product entry. If the value it
                // returns is null or of another type, the cast throws, and map reports that as an
                // error on the Single.
                MasterProductSettingDataCode.Product.findAndDecodeFrom(it) as MasterProductSetting
            }
    }

    /**
     * 機種設定情報を取得、[getMasterProductSetting] とほとんど同じだが、こちらは IAM で実行する
     */
    fun getMasterProductSettingIAM(
        modelNumber: String,
        firmwareVersion: String
    ): Single<MasterProductSetting> {
        // The input, operation text and decoding are the same as in getMasterProductSetting above.
        // Only the executor at the end differs.
        val input = MasterProductSettingsInput.builder()
            .modelNumber(modelNumber)
            .firmwareVersion(firmwareVersion)
            .build()
        val query = MasterProductSettingsQuery(input)
        val request = SimpleGraphQLRequest<MasterProductSettingsQuery.Data>(
            "query MasterProductSettings(\$input: MasterProductSettingsInput!) {\n  masterProductSettings(input: \$input) {\n    __typename\n    dataCode\n    dataDetail\n  }\n}",
            query.variables().valueMap(),
            MasterProductSettingsQuery.Data::class.java,
            GsonVariablesSerializer()
        )
        // executeGraphQLQueryIAM is the only line that sets this method apart. Any change to the
        // query or the decoding has to be made in both methods.
        return executeGraphQLQueryIAM(request)
            .map {
                MasterProductSettingDataCode.Product.findAndDecodeFrom(it) as MasterProductSetting
            }
    }

}

/**
 * Java-style accessor for graphQLMap, the form every input built in this file is read with.
 */
private fun NewXInputData.getGraphQLMap() = graphQLMap
