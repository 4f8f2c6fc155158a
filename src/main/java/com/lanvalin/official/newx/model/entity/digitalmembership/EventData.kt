/*
 * Carries one event as Gson maps it from JSON, and is Serializable so it can be passed whole.
 */
package com.lanvalin.official.newx.model.entity.digitalmembership

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventData(
    val eventName: String,//イベント名
    @SerializedName("display_status")
    val displayStatus:String,
    val eventStartTime: String,//開催日時
    val eventLocation: String,//開催場所
    val eventDetailUrl: String,
    val transition:String?, //遷移先
    @SerializedName("eventUserNumber")
    val eventUser_Number: String?,//申し込み人数
):Serializable
