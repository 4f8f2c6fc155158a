package com.lanvalin.official.entity

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 蓄積履歴のある日付を取得するAPIに対したエンティティ.
 * 以下の情報は、リスト表示などで処理をしやすくするためのgetterでもある.
 */
data class CastingDate(
        val castingDate: CastingDatesQuery.CastingDate
) : Serializable {
    /**
     * 蓄積履歴がある日付の開始時刻
     */
    @SerializedName("castingStartAt")
    val castingStartAt: String = castingDate.startAt()
    /**
     * 蓄積履歴がある日付の終了時刻
     */
    @SerializedName("castingEndAt")
    val castingEndAt: String = castingDate.endAt()
    /**
     * 投的数
     */
    @SerializedName("castingCount")
    val castingCount = castingDate.count()
    /**
     * 最大飛距離
     */
    @SerializedName("maxLength")
    val maxLength = castingDate.max()
    /**
     * 釣果記録があるかどうか
     */
    @SerializedName("imzNoteExists")
    var noteExists = castingDate.imzNoteExists()
    /**
     * てまきレポートが存在するかどうか
     */
    @SerializedName("temakiNoteExists")
    val temakiNoteExists = castingDate.temakiNoteExists()
    /**
     * その日に投的したタックル
     */
    @SerializedName("myTackles")
    var myTackles: List<CastingDatesQuery.MyTackle> = castingDate.myTackles()
    /**
     * その日に付随する釣行イベント情報
     */
    @SerializedName("fishingEvent")
    val fishingEvent = castingDate.fishingEvent()
}
