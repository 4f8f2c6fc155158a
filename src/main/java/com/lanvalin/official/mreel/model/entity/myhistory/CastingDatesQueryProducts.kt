/*
 * Classifies a tackle from a casting-dates query result by comparing its product's series id with
 * the ids held by these constants. The AndHistoryVisible variants also require history to be
 * visible. Each predicate reads the id from the tackle and keeps no state.
 */
package com.lanvalin.official.mreel.model.entity.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery

/**
 * Each constant carries the exact series id it matches, compared by case-sensitive string
 * equality.
 */
enum class CastingDatesQueryProducts(val seriesId: String) {
    CASTING("IMZ"),
    VERTICAL("TEMAKI_IC"),
    WAKASAGI("WAKASAGI"),
    IMZ100("IMZ100"),
    ELECTRIC("undefined");

    companion object {
        /**
         * Accepts both CASTING and IMZ100 ids, so a tackle with id "IMZ100" passes here and in
         * isIMZ100.
         */
        fun isCasting(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            CASTING.seriesId == it || IMZ100.seriesId == it
        })

        /**
         * isHistoryVisible() must be exactly true; false or null gives false, so id "IMZ" with
         * hidden history fails here yet passes isCasting.
         */
        fun isCastingAndHistoryVisible(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            (CASTING.seriesId == it && tackle.isHistoryVisible() == true)
        }) || (tackle.product().seriesId().let {
            (IMZ100.seriesId == it && tackle.isHistoryVisible() == true)
        })

        fun isVertical(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            VERTICAL.seriesId == it
        })

        fun isVerticalAndHistoryVisible(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            (VERTICAL.seriesId == it && tackle.isHistoryVisible() == true)
        })

        fun isWakasagi(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            WAKASAGI.seriesId == it
        })

        fun isWakasagiAndHistoryVisible(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            (WAKASAGI.seriesId == it && tackle.isHistoryVisible() == true)
        })

        /**
         * Matches only the literal id "undefined" held by ELECTRIC.
         */
        fun isElectric(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            ELECTRIC.seriesId == it
        })

        fun isElectricAndHistoryVisible(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            (ELECTRIC.seriesId == it && tackle.isHistoryVisible() == true)
        })

        fun isIMZ100(tackle: CastingDatesQuery.MyTackle): Boolean = (tackle.product().seriesId().let {
            IMZ100.seriesId == it
        })
    }}
