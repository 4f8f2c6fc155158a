/*
 * Packages the arguments for a set of named requests: each subclass of the sealed NewXInputData
 * takes typed constructor values and builds graphQLMap, a map from argument name to value, once
 * during construction. Callers read only graphQLMap, so its keys are the argument names that get
 * sent. Subclasses treat absent optional values differently: some drop the key when the value is
 * null, others keep the key with a null value. Nested metadata and setting objects are turned into
 * their own input forms by methods on those types.
 */
package com.lanvalin.official.newx.model

import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import java.time.YearMonth
import java.time.format.DateTimeFormatter

sealed class NewXInputData {
    /**
     * Each subclass sets this in an initializer, so it reflects the constructor arguments as they
     * were at construction.
     */
    abstract val graphQLMap: Map<String, Any?>

    data class CastingDateInputData(
                                    var year: Int,
                                    var month: Int,
                                    var castingDataType: Int? = null,
                                    var castMetadataDataType: Int? = null,
                                    var tackleId: String? = null) : NewXInputData() {
        // All five keys are always present, and null optionals are sent as null values. The map is
        // built once, so assigning to these vars later leaves it unchanged.
        override val graphQLMap: Map<String, Any?> = mapOf(
            "year" to year,
            "month" to month,
            "castingDataType" to castingDataType,
            "castMetadataDataType" to castMetadataDataType,
            "tackleId" to tackleId
        )
    }

    data class CreateFishingEventAndMetadataInputData(
        val startDatetime: String,
        val endDatetime: String,
        val tackleId: String? = null,
        val metadata: List<FishingEventMetadataContentInterface>
    ) : NewXInputData() {
        /**
         * The two branches differ only in whether the tackleId key exists, so a null tackleId is
         * omitted rather than sent as null. Metadata items are converted in list order, and an
         * empty list is sent as an empty list.
         */
        override val graphQLMap: Map<String, Any?> = when {
            tackleId != null -> mapOf(
                "fishingStartDatetime" to startDatetime,
                "fishingEndDatetime" to endDatetime,
                "fishingEventMetadata" to metadata.map { it.buildMetadataInput() },
                "tackleId" to tackleId
            )
            else -> mapOf(
                "fishingStartDatetime" to startDatetime,
                "fishingEndDatetime" to endDatetime,
                "fishingEventMetadata" to metadata.map { it.buildMetadataInput() }
            )
        }
    }

    data class CreateFishingEventAndMetadataInputFishingEventData(
        val fishingEventId: String,
        val tackleId: String?,
        val metadata: List<FishingEventMetadataContentInterface>
    ) : NewXInputData() {
        override val graphQLMap: Map<String, Any?> = when {
            // fishingEventId is sent under the key fishingId, and a null tackleId drops that key.
            tackleId != null -> mapOf(
                "fishingId" to fishingEventId,
                "tackleId" to tackleId,
                "fishingEventMetadata" to metadata.map { it.buildMetadataInput() }
            )
            else -> mapOf(
                "fishingId" to fishingEventId,
                "fishingEventMetadata" to metadata.map { it.buildMetadataInput() }
            )
        }
    }

    data class HiddenMyHistoryInputData(
        val fishingEventId: String,
        val tackleId: String?
    ) : NewXInputData() {
        override val graphQLMap: Map<String, String> = when {
            // The resulting map has only non-null String values, which is why its declared type is
            // narrower than the base class's.
            tackleId != null -> mapOf("fishingEventId" to fishingEventId, "tackleId" to tackleId)
            else -> mapOf("fishingEventId" to fishingEventId)
        }
    }

    data class ListBadgeInputData(
        val seriesId: String
    ): NewXInputData() {
        override val graphQLMap: Map<String, String> = mapOf(
            "seriesId" to seriesId
        )
    }

    data class MasterProductSettingInputData(
        var tackleCode: String,
        var dataCode: Int,
        var dataVersion: Int? = null
    ) : NewXInputData() {
        /**
         * dataVersion defaults to null and is still sent under its key. As with the year/month
         * input, later changes to the vars do not reach this map.
         */
        override val graphQLMap: Map<String, Any?> = mapOf("tackleCode" to tackleCode, "dataCode" to dataCode, "dataVersion" to dataVersion)
    }

    data class MyDataMetaDataV3InputData(
        val tackleId: String? = null, val endYearMonth: YearMonth
    ) : NewXInputData() {
        /**
         * The yyyy/MM pattern gives a four-digit year, a slash and a zero-padded two-digit month,
         * so month 3 becomes 03.
         */
        override val graphQLMap: Map<String, String> = when {
            tackleId != null -> mapOf(
                "tackleId" to tackleId,
                "endYearMonth" to endYearMonth.format(DateTimeFormatter.ofPattern("yyyy/MM"))
            )
            else -> mapOf(
                "endYearMonth" to endYearMonth.format(DateTimeFormatter.ofPattern("yyyy/MM")))
        }
    }

    data class MyDataTEMAKIMetaDataInputData(
        val tackleId: String?
    ) : NewXInputData() {
        /**
         * Unlike the V3 metadata input, a null tackleId stays in the map as a null value.
         */
        override val graphQLMap: Map<String, String?> = mapOf(
            "tackleId" to tackleId
        )
    }

    data class MyDataWAKASAGIMetaDataInputData(
        val tackleId: String?
    ) : NewXInputData() {
        override val graphQLMap: Map<String, String?> = mapOf(
            "tackleId" to tackleId
        )
    }

    data class RegisterMyTackleWithSettingsInputData(
        val modelNumber: String,
        val serialNumber: String,
        val tackleName: String,
        val accessCodeId: String = "",
        val purchaseDate: String = "",
        val purchaseStoreName: String = "",
        val firmwareVersion: String,
        val note: String = "",
        val lineSetting: PincushionSettingDetail,
        val brakeSetting: BrakeSettingDetail
    ) : NewXInputData() {
        /**
         * The optional string fields default to empty strings, so their keys are always sent even
         * when the caller gives nothing.
         */
        override val graphQLMap: Map<String, Any?> = mapOf(
            "modelNumber" to modelNumber,
            "serialNumber" to serialNumber,
            "tackleName" to tackleName,
            "accessCodeId" to accessCodeId,
            "purchaseDate" to purchaseDate,
            "purchaseStoreName" to purchaseStoreName,
            "firmwareVersion" to firmwareVersion,
            "note" to note,
            "lineSetting" to lineSetting.createRegisterMyTackleSettingAssociatedInput(),
            "brakeSetting" to brakeSetting.createRegisterMyTackleSettingAssociatedInput()
        )
    }

    data class RegisterOrUpdateFishingCatchInputData(
        val tackleId: String,
        val fishingCatchAt: Int,
        val fishingEventMetadataId: String? = null,
        val fishingCount: Int? = null,
        val isMain: Boolean? = true,
        val note: String? = null
    ) : NewXInputData() {
        /**
         * Only the first two keys are always present. Each optional field is added only when it is
         * non-null, so the map never holds null values. isMain defaults to true, so its key is
         * sent unless the caller passes null.
         */
        override val graphQLMap: Map<String, Any> = buildMap<String, Any> {
            put("tackleId", tackleId)
            put("fishingCatchAt", fishingCatchAt)
            if (fishingEventMetadataId != null) {
                put("fishingEventMetadataId", fishingEventMetadataId)
            }
            if (fishingCount != null) {
                put("fishingCount", fishingCount)
            }
            if (isMain != null) {
                put("isMain", isMain)
            }
            if (note != null) {
                put("note", note)
            }
        }
    }

    data class UpdateMyTackleInputData(
        val tackleId: String,
        val firmwareVersion: String? = null,
        val tackleName: String? = null,
        val note: String? = null
    ) : NewXInputData() {

        // A firmware update takes precedence over a name/note update
        override val graphQLMap: Map<String, String?> = when {
            firmwareVersion != null -> mapOf("tackleId" to tackleId, "firmwareVersion" to firmwareVersion)
            // This branch runs only when firmwareVersion is null. The note key is included even
            // when note is null, and a note given without a tackleName falls to the empty map
            // below.
            tackleName != null -> mapOf("tackleId" to tackleId, "tackleName" to tackleName, "note" to note)
            else -> mapOf()
        }
    }
}
