package com.lanvalin.official.newx.database.imzCommon

import com.lanvalin.official.newx.database.setting.NewXReelBrakeCrypticParams
import com.lanvalin.official.newx.database.setting.NewXReelSpoolCrypticParams

interface IMZSettingEntity {
    val id: Long
    val tackleId: String
    val cognitoId: String?
    /**
     * The CrypticParams types are built from and serialized to ByteArray through MReelCrypto, the
     * same type as these fields. A null column means the part was never set or was cleared.
     */
    var reelSpool: ByteArray?
    var reelSetting: ByteArray?
    var reelBrake: ByteArray?
    var reelSpoolParams: List<NewXReelSpoolCrypticParams>?
    var reelSettingParams: IMZReelSettingCrypticParams?
    var reelBrakeParams: NewXReelBrakeCrypticParams?
    val createdAt: String
    var uploadedAt: String

    companion object {
        /** Column names shared by the NewX and IMZ100 setting tables. */
        const val COLUMN_TACKLE_ID = "tackleId"
        const val COLUMN_COGNITO_ID = "cognitoId"
        const val COLUMN_CREATED_AT = "createdAt"
        const val COLUMN_UPLOADED_AT = "uploadedAt"
        const val COLUMN_REEL_SETTING = "reelSetting"
        const val COLUMN_REEL_BRAKE = "reelBrake"
        const val COLUMN_REEL_SPOOL = "reelSpool"
    }
}
