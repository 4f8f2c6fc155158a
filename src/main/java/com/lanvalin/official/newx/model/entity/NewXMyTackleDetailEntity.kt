/*
 * Per-tackle casting statistics built from the GraphQL detail query result.
 */
package com.lanvalin.official.newx.model.entity

import com.amazonaws.amplify.generated.graphql.MyTackleDetailQuery
import java.time.LocalDate

/**
 * タックルに対する詳細情報
 */
data class NewXMyTackleDetailEntity(
    val totalCastingCount: Int,         // 総キャスティング回数（２・２１）
    val latestCastingDate: LocalDate?,  // 最新キャストの日時（２・２２）
    val latestCastingCount: Int,        //最新キャストの回数（個別リール用）（２・２３）
    val castingLengthSumKilometer: Double,      // 総キャスティング距離（２・２４）
    val averageCastingLengthMeter: Double       // 平均キャスト距離（２・２５）
) {
    companion object {
        /**
         * Maps the query fields. totalCarry is divided by 1000.0, so 2500 becomes 2.5. The latest
         * cast date, when present, must be an ISO yyyy-MM-dd string or LocalDate.parse throws. A
         * null latest count becomes 0.
         */
        fun create(myTackleDetail: MyTackleDetailQuery.MyTackleDetail) = NewXMyTackleDetailEntity(
            totalCastingCount = myTackleDetail.totalCastCount(),                    // 総キャスティング回数（２・２１）
            castingLengthSumKilometer = myTackleDetail.totalCarry() / 1000.0,  // 総キャスティング距離（２・２４）
            averageCastingLengthMeter = myTackleDetail.averageCarry(),              // 平均キャスト距離（２・２５）
            // 最新キャストの日時（２・２２）
            latestCastingDate = myTackleDetail.latestCastDateTime()?.let { LocalDate.parse(it) },
            latestCastingCount = myTackleDetail.latestCastCount() ?: 0
        )
    }
}
