/*
 * Lets a fishing-event metadata payload turn itself into GraphQL mutation inputs. The object is
 * serialized to JSON with Gson and wrapped with its type code in a MetadataInput. That single
 * input is then placed in a CreateOrUpdateFishingEventMetadataInput for one event.
 */
package com.lanvalin.official.newx.model.entity.fishingdata.fishingevent

import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.google.gson.Gson
import com.google.gson.JsonIOException
import java.io.Serializable
import type.CreateOrUpdateFishingEventMetadataInput
import type.MetadataInput

interface FishingEventMetadataContentInterface: Serializable
{
    // メタデータの種類
    val dataType: MetadataType

    // MetadataInputインスタンス作成時に渡す詳細情報
    private fun buildDataValue(): String
    {
        try
        {
            // Serializes the implementing object itself, so the JSON holds whatever fields Gson
            // finds on that class; on JsonIOException the input is still built, with an empty
            // dataValue.
            return Gson().toJson(this)
        }
        catch (e: JsonIOException)
        {
            return ""
        }
    }

    // このメタデータのMetadataInput作成
    fun buildMetadataInput(): MetadataInput
    {
        val metadataInput = MetadataInput.builder()
            .dataType(dataType.dataType)
            .dataValue(buildDataValue())
            .build()

        return metadataInput
    }

    // このメタデータを登録するCreateOrUpdateFishingEventMetadataInputインスタンス作成
    fun buildCreateOrUpdateFishingEventMetadataInput(
        fishingEventId: String,
        tackleId: String?
    ): CreateOrUpdateFishingEventMetadataInput
    {
        val builder = CreateOrUpdateFishingEventMetadataInput.builder()

        builder.fishingId(fishingEventId)
        // tackleId is set only when it is given, so a null leaves the builder's field unset rather
        // than passing null explicitly.
        if (tackleId != null)
        {
            builder.tackleId(tackleId)
        }

        val metadataInput = buildMetadataInput()
        builder.fishingEventMetadata(listOf(metadataInput))

        return builder.build()
    }
}
