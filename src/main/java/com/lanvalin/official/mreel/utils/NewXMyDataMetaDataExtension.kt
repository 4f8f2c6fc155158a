/*
 * Builds NewXMyDataMetaData from two GraphQL query results; only the monthly fishing event counts
 * come from the data, and the other fields get fixed empty values.
 */
package com.lanvalin.official.mreel.utils

import com.amazonaws.amplify.generated.graphql.MyDataCommonMetaDataQuery
import com.amazonaws.amplify.generated.graphql.MyDataTEMAKIMetaDataQuery
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData

/**
 * The tackle id is null and the monthly counts string is passed as received, with no fallback.
 */
fun NewXMyDataMetaData.Companion.createFromCommon(data: MyDataCommonMetaDataQuery.Data): NewXMyDataMetaData {
    return NewXMyDataMetaData(
        null,
        0,
        emptyList(),
        NewXMyDataMetaData.BrakeModeRate.createEmptyBrakeModeRate(),
        NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(
            data.myDataCommonMetaData().fishing_event_per_year_month()
        )
    )
}

/**
 * A null monthly counts string becomes "{}" before parsing.
 */
fun NewXMyDataMetaData.Companion.createFromTEMAKI(
    tackleId: String?,
    data: MyDataTEMAKIMetaDataQuery.Data
): NewXMyDataMetaData {
    return NewXMyDataMetaData(
        tackleId,
        0,
        emptyList(),
        NewXMyDataMetaData.BrakeModeRate.createEmptyBrakeModeRate(),
        NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(
            data.myDataTEMAKIMetaData().fishing_event_per_year_month() ?: "{}"
        )
    )
}
