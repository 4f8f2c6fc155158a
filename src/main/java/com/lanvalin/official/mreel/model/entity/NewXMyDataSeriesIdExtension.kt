/*
 * Converts each series id to the tackle reel type of the same name, one to one, with no null or
 * fallback case.
 */
package com.lanvalin.official.mreel.model.entity

/**
 * シリーズIDをリールタイプに変換する。
 *
 * @return リールタイプ。
 */
fun NewXMyDataSeriesId.toTackleReelType(): NewXMyTackleReelType {
    // With no else branch, this when must cover every series id, so adding one fails to compile
    // until it is mapped here.
    return when (this) {
        NewXMyDataSeriesId.CASTING -> {
            NewXMyTackleReelType.CASTING
        }

        NewXMyDataSeriesId.VERTICAL -> {
            NewXMyTackleReelType.VERTICAL
        }

        NewXMyDataSeriesId.ELECTRIC -> {
            NewXMyTackleReelType.ELECTRIC
        }

        NewXMyDataSeriesId.WAKASAGI -> {
            NewXMyTackleReelType.WAKASAGI
        }

        NewXMyDataSeriesId.IMZ100 -> {
            NewXMyTackleReelType.IMZ100
        }
    }
}
