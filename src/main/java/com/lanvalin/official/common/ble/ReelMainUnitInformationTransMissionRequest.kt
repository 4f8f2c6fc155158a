/*
 * Declares the reel identity and service-history data that a BLE main-unit information request
 * carries.
 */
package com.lanvalin.official.common.ble

interface ReelMainUnitInformationTransMissionRequest {
    /**
     * FWバージョン
     *
     */
    val fwVersion: String

    /**
     * フォーマットのバージョン
     *
     */
    val formatVersion: UInt

    /**
     * appId is the only nullable member, so implementers may leave it empty.
     */
    val appId: String?

    val bleName: String

    /**
     * 型番
     *
     */
    val modelNum: String

    /**
     * シリアル番号
     *
     */
    val serialNo: String

    /**
     * 管理番号
     *
     */
    val managementNo: List<String>

    /**
     * 修理履歴
     */
    val repairHistory: List<String>
}
