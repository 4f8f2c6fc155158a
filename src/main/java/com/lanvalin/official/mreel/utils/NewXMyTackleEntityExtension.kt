/*
 * Turns a stored tackle entity into the MyTackle shape of the casting dates query, copying the
 * tackle fields across.
 */
package com.lanvalin.official.mreel.utils

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.myhistory.CastingDatesQueryProducts
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

/**
 * The nested Product is built from the tackle code, model number and reel type, with empty strings
 * in its other text fields.
 */
fun NewXMyTackleEntity.toCastingDatesMyTackle(): CastingDatesQuery.MyTackle = CastingDatesQuery.MyTackle(
    "",
    tackleId,
    tackleCode,
    tackleName,
    serialNumber,
    purchaseDate,
    purchaseStoreName,
    note,
    firmwareVersion,
    latestFirmwareVersion,
    lineFormatVersion,
    brakeFormatVersion,
    deviceFormatVersion,
    CastingDatesQuery.Product(
        "",
        tackleCode,
        modelNum,
        "",
        "",
        when (reelType) {
            // Each reel type maps to the seriesId of the CastingDatesQueryProducts entry with the
            // same name.
            NewXMyTackleReelType.CASTING -> CastingDatesQueryProducts.CASTING.seriesId
            NewXMyTackleReelType.VERTICAL -> CastingDatesQueryProducts.VERTICAL.seriesId
            NewXMyTackleReelType.WAKASAGI -> CastingDatesQueryProducts.WAKASAGI.seriesId
            NewXMyTackleReelType.IMZ100 -> CastingDatesQueryProducts.IMZ100.seriesId
            NewXMyTackleReelType.ELECTRIC -> CastingDatesQueryProducts.ELECTRIC.seriesId
        },
        "",
        "",
        "",
        "",
    ),
    0,
    true,
    createdAt,
    updatedAt,
    deletedAt,
)
