package com.lanvalin.official.entity

/**
 * タックルデータクラス
 */
data class TackleDict(
    var tackleId: String,
    var tackleName: String
)
