package com.lanvalin.official.mreel.database

import io.reactivex.Single

/**
 * @file SensorDataDaoProtocol.kt
 * @brief SensorDataのDao共通のI/Fを作成
 * @details SensorDataのDao共通のI/Fを作成
 */
interface SensorDataDaoProtocol {

    /**
     * 既存のデータ数を取得
     * @param tackleIds タックルID
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 既存のデータ数
     */
    fun getExistingCount(tackleIds: List<String>, year: Int, month: Int, day: Int): Single<Int>

}
