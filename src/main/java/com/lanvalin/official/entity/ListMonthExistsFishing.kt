/*
 * Wraps a generated GraphQL month record and copies its year and month into Int properties once,
 * at construction, exposing them under the Gson names year and month.
 */
package com.lanvalin.official.entity

import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ListMonthExistsFishing(
    val monthExistsFishing: ListMonthExistsFishingQuery.ListMonthExistsFishing
) : Serializable {

    @SerializedName("year")
    val year: Int = monthExistsFishing.year()

    @SerializedName("month")
    val month: Int = monthExistsFishing.month()
}
