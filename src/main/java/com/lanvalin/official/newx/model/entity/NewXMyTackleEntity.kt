/*
 * Holds one registered reel (tackle) record and converts it to display values. It is built from a
 * MyTacklesQuery result together with the paired BLE device and an image path, or from a
 * CastingDatesQuery result with no device or image, or as a "none" placeholder. Each factory
 * derives the reel type and warranty status from the query. The device-related properties read
 * through the nullable bondedDevice. The same object serves as a My Tackle list item and as a
 * selection popup entry, with tackleId as the popup identity and tackleName as its label.
 */
package com.lanvalin.official.newx.model.entity

import android.content.res.Resources
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.myhistory.CastingDatesQueryProducts
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Because this is a data class, equals, hashCode, copy and toString cover only the constructor
 * parameters. The body property updatedAtLocalStorage is left out of all four.
 */
data class NewXMyTackleEntity(
    override val productName: String,
    override val tackleId: String,
    val tackleCode: String,
    override val tackleName: String?,
    /**
     * 製造番号
     */
    val serialNumber: String,
    val purchaseDate: String?,
    val purchaseStoreName: String?,
    val note: String?,
    val firmwareVersion: String?,
    var latestFirmwareVersion: String?,
    val lineFormatVersion: Int?,
    val brakeFormatVersion: Int?,
    val deviceFormatVersion: Int?,
    val createdAt: String,
    val updatedAt: String,
    /**
     * このタックルにペアリングされているデバイス情報
     */
    val bondedDevice: BleBondedDevice?,
    override val reelImagePath: String,
    override val modelNum: String,
    val warrantyStatus: NewXMyTackleWarrantyStatus,
    val deletedAt: String?,
    /**
     * タックル種類
     */
    val reelType: NewXMyTackleReelType = NewXMyTackleReelType.CASTING
) : NewXLayoutMyTackleItemInterface, Serializable, SelectionPopupWindowListItem {

    companion object {
        /**
         * Builds the full entity for the My Tackle list. The caller supplies the matching bonded
         * device (or null) and the resolved image path, since the query result does not carry
         * them.
         */
        fun create(
            queryResult: MyTacklesQuery.MyTackle,
            device: BleBondedDevice?,
            reelImagePath: String
        ): NewXMyTackleEntity {
            // The product series id picks the reel type: "IMZ" gives CASTING, "TEMAKI_IC" gives
            // VERTICAL and "WAKASAGI" gives WAKASAGI. Any other id, null included because == is
            // null-safe, gives IMZ100.
            val reelType =
                when {
                    queryResult.product().seriesId() == "IMZ" -> {
                        NewXMyTackleReelType.CASTING
                    }
                    queryResult.product().seriesId() == "TEMAKI_IC" -> {
                        NewXMyTackleReelType.VERTICAL
                    }
                    queryResult.product().seriesId() == "WAKASAGI" -> {
                        NewXMyTackleReelType.WAKASAGI
                    }
                    else -> {
                        NewXMyTackleReelType.IMZ100
                    }
                }

            // Warranty status is the first enum entry whose rawValue equals the query's
            // warranty_status. An unknown or missing value becomes EXCLUDED instead of failing.
            return NewXMyTackleEntity(
                productName = queryResult.product().name(),
                tackleId = queryResult.tackleId(),
                tackleCode = queryResult.tackleCode(),
                tackleName = queryResult.tackleName(),
                serialNumber = queryResult.serialNumber(),
                purchaseDate = queryResult.purchaseDate(),
                purchaseStoreName = queryResult.purchaseStoreName(),
                note = queryResult.note(),
                firmwareVersion = queryResult.firmwareVersion(),
                latestFirmwareVersion = queryResult.latestFirmwareVersion(),
                lineFormatVersion = queryResult.lineFormatVersion(),
                brakeFormatVersion = queryResult.brakeFormatVersion(),
                deviceFormatVersion = queryResult.deviceFormatVersion(),
                createdAt = queryResult.createdAt(),
                updatedAt = queryResult.updatedAt(),
                bondedDevice = device,
                reelImagePath = reelImagePath,
                modelNum = queryResult.product().modelNumber(),
                warrantyStatus =
                    NewXMyTackleWarrantyStatus.values()
                        .find { it.rawValue == queryResult.warranty_status() }
                        ?: NewXMyTackleWarrantyStatus.EXCLUDED,
                deletedAt = queryResult.deletedAt(),
                reelType = reelType
            )
        }

        /**
         * Builds the entity from the casting-dates history query. That query has no device or
         * image data, so bondedDevice is null and reelImagePath is empty. This also leaves
         * deviceAddress, lastConnectedAt and updatedAtLocalStorage null.
         */
        fun create(queryResult: CastingDatesQuery.MyTackle): NewXMyTackleEntity {
            // The checks run in order and the first match wins. A tackle that matches none of them
            // is still typed VERTICAL, so the result is never IMZ100 here.
            val reelType =
                when {
                    CastingDatesQueryProducts.isCasting(queryResult) -> {
                        NewXMyTackleReelType.CASTING
                    }
                    CastingDatesQueryProducts.isWakasagi(queryResult) -> {
                        NewXMyTackleReelType.WAKASAGI
                    }
                    CastingDatesQueryProducts.isVertical(queryResult) -> {
                        NewXMyTackleReelType.VERTICAL
                    }
                    else -> {
                        NewXMyTackleReelType.VERTICAL
                    }
                }
            return NewXMyTackleEntity(
                productName = queryResult.product().name(),
                tackleId = queryResult.tackleId(),
                tackleCode = queryResult.tackleCode(),
                tackleName = queryResult.tackleName(),
                serialNumber = queryResult.serialNumber(),
                purchaseDate = queryResult.purchaseDate(),
                purchaseStoreName = queryResult.purchaseStoreName(),
                note = queryResult.note(),
                firmwareVersion = queryResult.firmwareVersion(),
                latestFirmwareVersion = queryResult.latestFirmwareVersion(),
                lineFormatVersion = queryResult.lineFormatVersion(),
                brakeFormatVersion = queryResult.brakeFormatVersion(),
                deviceFormatVersion = queryResult.deviceFormatVersion(),
                createdAt = queryResult.createdAt(),
                updatedAt = queryResult.updatedAt(),
                bondedDevice = null,
                reelImagePath = "",
                modelNum = queryResult.product().modelNumber(),
                warrantyStatus =
                    NewXMyTackleWarrantyStatus.values()
                        .find { it.rawValue == queryResult.warranty_status() }
                        ?: NewXMyTackleWarrantyStatus.EXCLUDED,
                deletedAt = queryResult.deletedAt(),
                reelType = reelType
            )
        }

        /**
         * Placeholder entry for a "no tackle" choice. Its empty tackleId is the popup compare
         * value, and its tackleName "-" is the popup label. It matches isThisTackleConnected only
         * if the connected id passed in is also empty.
         */
        fun createNoneItemForMyData(): NewXMyTackleEntity {
            return NewXMyTackleEntity(
                productName = "",
                tackleId = "",
                tackleCode = "",
                tackleName = "-",
                serialNumber = "",
                purchaseDate = null,
                purchaseStoreName = null,
                note = null,
                firmwareVersion = null,
                latestFirmwareVersion = null,
                lineFormatVersion = null,
                brakeFormatVersion = null,
                deviceFormatVersion = null,
                createdAt = "",
                updatedAt = "",
                bondedDevice = null,
                reelImagePath = "",
                modelNum = "",
                warrantyStatus = NewXMyTackleWarrantyStatus.EXCLUDED,
                deletedAt = null,
                reelType = NewXMyTackleReelType.VERTICAL
            )
        }
    }

    /**
     * このデータ生成後に更新・同期された日時
     */
    override var updatedAtLocalStorage: String? = bondedDevice?.formattedUpdatedAt

    /**
     * Null whenever no device is paired with this tackle.
     */
    val deviceAddress: String? get() = bondedDevice?.deviceAddress

    /**
     * 最終接続日時（ペアリングデバイス情報に依存）
     */
    val lastConnectedAt: Long? get() = bondedDevice?.updatedAt?.toLong()

    /**
     * Re-parses createdAt into a year/month/day string on every access. A plain ISO date is tried
     * first, then a "yyyy-MM-dd HH:mm" timestamp. Both forms of the same day give the same text.
     * If neither parse works, the fallback's parse exception leaves the getter, and this includes
     * the placeholder's empty createdAt.
     */
    val registrationDate: String
        get() {
            // Output uses Japanese year, month and day markers with zero-padded month and day.
            val simpleFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日")
            val simpleDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            val date =
                try {
                    // LocalDate.parse with no formatter accepts only ISO yyyy-MM-dd. Any value
                    // carrying a time part throws here and goes to the fallback.
                    createdAt.run { LocalDate.parse(this) }
                } catch (e: Exception) {
                    // The fallback handles only a space-separated date and time down to minutes.
                    // Seconds or a "T" separator make this parse throw too.
                    createdAt.run { LocalDateTime.parse(this, simpleDateTimeFormatter).toLocalDate() }
                }
            return date.run { simpleFormatter.format(this) }
        }

    /**
     * A null connected id never counts as connected. Otherwise the tackle ids are compared for
     * exact equality.
     */
    override fun isThisTackleConnected(connectedTackleId: String?): Boolean {
        return (connectedTackleId != null && tackleId == connectedTackleId)
    }

    /**
     * A tackle with no name shows as empty text in the popup.
     */
    override val popupItemDisplayText: String
        get() = this.tackleName ?: ""

    /**
     * The popup identifies the selected entry by tackleId rather than by its label, so two tackles
     * with the same name stay distinct.
     */
    override fun popupItemCompareValue(): Any {
        return tackleId
    }
}
