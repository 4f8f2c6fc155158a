/*
 * Holds the tackle record returned after registering with settings, including its product details
 * and nullable purchase date, firmware, format-version and deletion fields.
 */
package com.lanvalin.official.newx.model.entity.apimutate

data class RegisterMyTackleWithSettingsData(
    val __typename: String,
    val tackleId: String,
    val tackleCode: String,
    val tackleName: String,
    val serialNumber: String,
    val purchaseDate: String?,
    val purchaseStoreName: String,
    val note: String,
    val firmwareVersion: String?,
    val latestFirmwareVersion: String?,
    val lineFormatVersion: String?,
    val brakeFormatVersion: String?,
    val deviceFormatVersion: String?,
    val product: ProductType,
    val warranty_status: Int,
    val isHistoryVisible: Boolean?,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?
)
