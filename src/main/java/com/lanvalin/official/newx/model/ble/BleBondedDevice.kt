/*
 * Holds the stored record of a bonded BLE reel: its identity, flags for settings not yet sent,
 * timestamps, and firmware and model info. It is Serializable so it can be passed or saved whole.
 * Timestamps are ULong epoch milliseconds, and 0 means unset. toMyTackle builds a tackle entity
 * from this record, using formattedUpdatedAt for all its date fields. Companion helpers create and
 * recognise tackle IDs that carry a "local-" prefix.
 */
package com.lanvalin.official.newx.model.ble

import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleWarrantyStatus
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

data class BleBondedDevice(
    var cognitoId: String?,
    val deviceAddress: String,
    var tackleId: String,
    var tackleName: String,
    val productName: String,
    val serialNumber: String,
    var isFirmwareUpdated: Boolean,
    var isInitializationNotCompleted: Boolean,
    var isDeviceSettingNotSent: Boolean,
    var isLineSettingNotSent: Boolean,
    var isBrakeSettingNotSent: Boolean,
    var updatedAt: ULong = NO_UPDATED_AT,
    var maxrecrod_reset_At: ULong = NO_UPDATED_AT,
    var castDateTimeOfLastUploadedCastingData: String,
    var castDateTimeOfLastUploadedBeforeCastingData: String,
    var reelType: NewXMyTackleReelType = NewXMyTackleReelType.CASTING,
    var firmwareVersion: String = "",
    var modelNumber: String = "",
    var deletedAt: ULong = NO_DELETED_AT
) :
    Serializable {

    /**
     * Returns an empty string when updatedAt is unset; otherwise the Long is formatted as epoch
     * milliseconds to minute precision.
     */
    val formattedUpdatedAt: String
        get() = if (updatedAt == NO_UPDATED_AT) "" else dateTimeFormatter.format(updatedAt.toLong())

    /**
     * Fields with no source here are set to null or an empty string, and warranty is always
     * EXCLUDED. The entity keeps a reference back to this device.
     */
    fun toMyTackle(latestFirmwareVersion: String? = null): NewXMyTackleEntity =
        NewXMyTackleEntity(
            productName = productName,
            tackleId = tackleId,
            tackleCode = "",
            tackleName = tackleName,
            serialNumber = serialNumber,
            purchaseDate = null,
            purchaseStoreName = null,
            note = null,
            firmwareVersion = firmwareVersion,
            latestFirmwareVersion = latestFirmwareVersion,
            lineFormatVersion = null,
            brakeFormatVersion = null,
            deviceFormatVersion = null,
            createdAt = formattedUpdatedAt,
            updatedAt = formattedUpdatedAt,
            bondedDevice = this,
            reelImagePath = "",
            modelNum = modelNumber,
            warrantyStatus = NewXMyTackleWarrantyStatus.EXCLUDED,
            deletedAt = null,
            reelType = reelType,
        ).apply {
            // The local-storage timestamp is filled with the same formatted value as createdAt and
            // updatedAt.
            updatedAtLocalStorage = formattedUpdatedAt
        }

    companion object {
        val NO_DELETED_AT = 0uL
        val NO_UPDATED_AT = 0uL

        /**
         * A single formatter is shared by all instances.
         */
        private val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN)

        fun createLocalTackleId() = "local-${UUID.randomUUID()}"

        /**
         * Pairs with createLocalTackleId, so only IDs made by that prefix scheme match.
         */
        fun isLocalTackleId(tackleId: String) = tackleId.startsWith("local-")

        /**
         * Builds a placeholder with blank identifiers and a fixed non-zero updatedAt, so
         * formattedUpdatedAt is never empty for it.
         */
        fun createSample() = BleBondedDevice(
            cognitoId = null,
            deviceAddress = "",
            tackleId = "",
            tackleName = "登録名",
            productName = "製品名",
            serialNumber = "",
            isFirmwareUpdated = false,
            isInitializationNotCompleted = false,
            isDeviceSettingNotSent = false,
            isLineSettingNotSent = false,
            isBrakeSettingNotSent = false,
            updatedAt = 1675631220000u,
            castDateTimeOfLastUploadedCastingData = "",
            castDateTimeOfLastUploadedBeforeCastingData = ""
        )
    }
}
