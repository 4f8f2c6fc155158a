/*
 * Wraps a MyTackleSetting query record as a Serializable object, copying its ids, detail JSON and
 * timestamps into fields once at construction.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality and hashCode come only from myTackleSetting, the sole constructor parameter.
 */
data class PincushionSetting(val myTackleSetting: MyTackleSettingQuery.MyTackleSetting): Serializable {
    @SerializedName("tackleId")
    val tackleId: String = myTackleSetting.tackleId()

    @SerializedName("id")
    val id: String = myTackleSetting.id()

    /**
     * Holds the raw dataDetail JSON unparsed, under the key "detail".
     */
    @SerializedName("detail")
    val detail: String = myTackleSetting.dataDetail()

    @SerializedName("createdAt")
    val createdAt: String = myTackleSetting.createdAt()

    @SerializedName("updatedAt")
    val updatedAt: String = myTackleSetting.updatedAt()
}
