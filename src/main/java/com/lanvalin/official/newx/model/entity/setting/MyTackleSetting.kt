/*
 * Holds one tackle setting record, built from any of three GraphQL query result shapes, with its
 * JSON detail payload decoded by Gson into a class the caller supplies. The three createFrom
 * overloads copy the same four string fields unchanged and parse only dataDetail. updatedAtText
 * reformats the stored update time for display.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MyTackleSettingHistoryQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingsQuery
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * DataDetailType is fixed by the Class passed to createFrom, so one record's JSON can be read as
 * different detail types depending on the caller.
 */
data class MyTackleSetting<DataDetailType> (
    val id: String,
    val tackleId: String,
    val createdAt: String,
    val updatedAt: String,
    val dataDetail: DataDetailType
) {
    // updatedAt is either ISO date-time or "yyyy-MM-dd HH:mm"; returns "" when it cannot be parsed
    val updatedAtText: String
        get() {
            val formatterOut = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            // A "T" separator selects ISO parsing, which also accepts seconds, fractions and an
            // offset or zone. Any other text must match the minute-precision pattern exactly, or
            // the result is "".
            val formatterIn = if (updatedAt.contains("T"))
                DateTimeFormatter.ISO_DATE_TIME
            else
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

            return try {
                // Output drops seconds and any offset and keeps the local wall-clock fields
                // without converting between zones.
                LocalDateTime.parse(updatedAt, formatterIn).format(formatterOut)
            } catch (e: DateTimeParseException) {
                ""
            }
        }

    companion object {
        /**
         * A JsonSyntaxException from Gson is not caught here and reaches the caller.
         * MyTackleSettingDataCode wraps it in JsonDecode.
         */
        fun <DataDetailType> createFrom(data: MyTackleSettingQuery.MyTackleSetting, dataDetailClass: Class<DataDetailType>)
                : MyTackleSetting<DataDetailType> =
                MyTackleSetting(
                    id = data.id(),
                    tackleId = data.tackleId(),
                    createdAt = data.createdAt(),
                    updatedAt = data.updatedAt(),
                    dataDetail = Gson().fromJson(data.dataDetail(), dataDetailClass)
                )

        /**
         * Same mapping as the overload above, for an element of the settings list query.
         */
        fun <DataDetailType> createFrom(data: MyTackleSettingsQuery.MyTackleSetting, dataDetailClass: Class<DataDetailType>)
                : MyTackleSetting<DataDetailType> =
                MyTackleSetting(
                    id = data.id(),
                    tackleId = data.tackleId(),
                    createdAt = data.createdAt(),
                    updatedAt = data.updatedAt(),
                    dataDetail = Gson().fromJson(data.dataDetail(), dataDetailClass)
                )

        /**
         * Same mapping for a history entry. The id and timestamps come from that entry, not from
         * the current setting.
         */
        fun <DataDetailType> createFrom(data: MyTackleSettingHistoryQuery.MyTackleSettingHistory, dataDetailClass: Class<DataDetailType>)
                : MyTackleSetting<DataDetailType> =
                MyTackleSetting(
                    id = data.id(),
                    tackleId = data.tackleId(),
                    createdAt = data.createdAt(),
                    updatedAt = data.updatedAt(),
                    dataDetail = Gson().fromJson(data.dataDetail(), dataDetailClass)
                )
    }
}
