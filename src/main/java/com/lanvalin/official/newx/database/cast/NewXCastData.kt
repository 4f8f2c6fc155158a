/*
 * Stores one reel cast log as a Room row: plain columns hold owner, times, upload state and
 * distance, and BLOB columns hold serialized sub-elements. A row is filled either from a BLE log
 * record (LogDataSend) or from a cloud casting query result, both through updateCastData, which
 * the companion factories call right after construction. Each BLOB is paired with a typed setter
 * and a decrypt* getter, and every other method reads the BLOBs only through those getters.
 * toRelatedDataSetData and toLogDataSend rebuild outgoing structures from the stored parts and
 * return null when a required part is absent. uploadedAt doubles as the sync flag, where null
 * means not uploaded.
 */
package com.lanvalin.official.newx.database.cast

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.lanvalin.official.entity.BeforeCastingMeasuredData
import com.lanvalin.official.entity.Carry
import com.lanvalin.official.entity.CastHistory
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.entity.RelatedDataPattern
import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.entity.RelatedDataSetData
import com.lanvalin.official.entity.RelatedDataSetHeader
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.CastDataType
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.utils.DateFormatUtility
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The id default of 0 together with autoGenerate lets Room assign the key on insert, so new rows
 * are built without an id.
 */
@Entity(tableName = NewXCastData.TABLE_NAME)
data class NewXCastData(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    var cognitoId: String? = null,
    var createdAt: Long = 0L,
    /** 年,月,日は各項目ごとに保持する。 */
    var createdAtYear: Int = 0,
    var createdAtMonth: Int = 0,
    var createdAtDay: Int = 0,
    /** キャスト日時 (yyyy/MM/dd,HH:mm:ss:SSS) */
    var createdAtCast: String? = null,
    /** キャスト前日時 (yyyy/MM/dd,HH:mm:ss:SSS) */
    var createdAtBefore: String? = null,
    val tackleId: String? = null,
    /**
     * AWSにアップロードした日時。
     * アップロード済みでない場合 : null。
     */
    var uploadedAt: String? = null,
    /** 飛距離[m] */
    var flyingDistance: Double = 0.0,
    /** キャスト前センサーデータ（JSONを暗号化したもの）。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var sensor: ByteArray? = null,
    /** キャスト時のライン設定。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var lineSetting: ByteArray? = null,
    /** キャスト時のブレーキ設定。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var brakeSetting: ByteArray? = null,
    /** キャスト時のみの追加情報。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var castOnlyData: ByteArray? = null,
    /** キャスト前のみしか使わない情報。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var castBeforeOnlyData: ByteArray? = null,
    /** 共通する情報。 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var baseInfo: ByteArray? = null,
) : Serializable {
    /**
     * Passing null stores null, which clears the column; the same holds for the other typed
     * setters below.
     */
    fun setDecryptLineSetting(newValue: NewXCastDataLineElement?) {
        lineSetting = newValue?.toByteArray()
    }

    /**
     * Returns null when the column is empty; otherwise the bytes go to the element's
     * fromByteArray, and whatever it returns or throws passes through uncaught, unlike
     * decryptSensor.
     */
    val decryptLineSetting: NewXCastDataLineElement? get() {
        lineSetting ?: return null
        return NewXCastDataLineElement.fromByteArray(lineSetting!!)
    }

    fun setDecryptBrakeSetting(newValue: NewXCastDataBrakeElement?) {
        brakeSetting = newValue?.toByteArray()
    }

    val decryptBrakeSetting: NewXCastDataBrakeElement? get() {
        brakeSetting ?: return null
        return NewXCastDataBrakeElement.fromByteArray(brakeSetting!!)
    }

    fun setDecryptCastOnlyData(newValue: NewXCastOnlyDataElement?) {
        castOnlyData = newValue?.toByteArray()
    }

    val decryptCastOnlyData: NewXCastOnlyDataElement? get() {
        castOnlyData ?: return null
        return NewXCastOnlyDataElement.fromByteArray(castOnlyData!!)
    }

    fun setDecryptCastBeforeOnlyData(newValue: NewXCastBeforeOnlyDataElement?) {
        castBeforeOnlyData = newValue?.toByteArray()
    }

    val decryptCastBeforeOnlyData: NewXCastBeforeOnlyDataElement? get() {
        castBeforeOnlyData ?: return null
        return NewXCastBeforeOnlyDataElement.fromByteArray(castBeforeOnlyData!!)
    }

    fun setDecryptBaseInfo(newValue: NewXCastBaseInfoElement?) {
        baseInfo = newValue?.toByteArray()
    }

    val decryptBaseInfo: NewXCastBaseInfoElement? get() {
        baseInfo ?: return null
        return NewXCastBaseInfoElement.fromByteArray(baseInfo!!)
    }

    /**
     * The list is serialized to JSON with Gson and then encrypted by MReelCrypto, so the column
     * never holds plain JSON.
     */
    fun setDecryptSensor(newValue: List<BeforeCastingMeasuredData>?) {
        val json = newValue?.let { Gson().toJson(it) }
        sensor = json?.let { MReelCrypto.instance.encrypt(it) }
    }

    /**
     * Reverses setDecryptSensor; any failure in decryption or parsing is caught and yields null,
     * so an unreadable blob looks the same as an absent one.
     */
    val decryptSensor: List<BeforeCastingMeasuredData>? get() {
        sensor ?: return null
        return runCatching {
            val json = MReelCrypto.instance.decrypt(sensor!!)
            val listType = object : TypeToken<List<BeforeCastingMeasuredData>>() {}.type
            Gson().fromJson<List<BeforeCastingMeasuredData>>(json, listType)
        }.getOrNull()
    }

    /**
     * Returns null when no cast timestamp is stored, or whatever parseCastDateTime yields for the
     * string.
     */
    fun getCreatedAtCastDataTime(): ZonedDateTime? {
        return createdAtCast?.let {
            DateFormatUtility.parseCastDateTime(it)
        }
    }

    /**
     * A partial update in which each argument is applied only when non-null. The log record is
     * applied only if its castDateTime parses; otherwise every log-derived field keeps its old
     * value. isBefore picks between the pre-cast branch and the cast branch.
     */
    fun updateCastData(
        flyingDistance: Double? = null,
        uploadedAt: LocalDateTime? = null,
        logDataSend: NewXReelRequest.LogDataSend? = null,
        isBefore: Boolean = false
    ) {
        uploadedAt?.let {
            this.uploadedAt = DateFormatUtility.formatHyphenDateTime(it)
        }
        flyingDistance?.let {
            this.flyingDistance = it
        }
        logDataSend?.let {
            val parsedCastDateTime = DateFormatUtility.parseCastDateTime(it.castDateTime)
            parsedCastDateTime?.let { castDateTime ->
                this.createdAt = castDateTime.toEpochSecond()
                this.setDecryptBaseInfo(NewXCastBaseInfoElement.fromLogDataSend(it))
                // The pre-cast branch sets createdAtBefore, the pre-cast data and the sensor list,
                // but leaves createdAtCast and the year/month/day columns untouched.
                if (isBefore) {
                    // This is a safe cast, so when logData is not BeforeCastingData, measuredData
                    // becomes null and setDecryptSensor clears the sensor column.
                    val logData = it.logData as? NewXReelRequest.LogDataSend.LogData.BeforeCastingData
                    this.createdAtBefore = it.castDateTime
                    this.setDecryptCastBeforeOnlyData(
                        NewXCastBeforeOnlyDataElement.fromLogDataSend(
                            it
                        )
                    )
                    this.setDecryptSensor(logData?.measuredData)
                } else {
                    // Year, month and day come from createdAt read in UTC, not from the string's
                    // own fields, so they can differ by a day from convertCreatedAtCastToYMD when
                    // the parsed time's zone is not UTC.
                    val zonedDateTime = DateFormatUtility.epochSecondToZonedDateTime(
                        this.createdAt,
                        ZoneId.of("UTC")
                    )
                    this.createdAtYear = zonedDateTime.year
                    this.createdAtMonth = zonedDateTime.monthValue // 1~12月
                    this.createdAtDay = zonedDateTime.dayOfMonth
                    this.createdAtCast = it.castDateTime
                    this.setDecryptCastOnlyData(NewXCastOnlyDataElement.fromLogDataSend(it))
                    this.setDecryptLineSetting(NewXCastDataLineElement.fromLogDataSend(it))
                    this.setDecryptBrakeSetting(NewXCastDataBrakeElement.fromLogDataSend(it))
                }
            }
        }
    }

    /**
     * The cloud path sets uploadedAt to the current local time, which marks the row as already
     * synced. It then parses the relatedDataSet JSON into a RelatedDataSet and fills the same
     * columns as the BLE cast branch.
     */
    fun updateCastData(casting: ListCastingsQuery.ListCasting) {
        val now = LocalDateTime.now()
        this.uploadedAt = DateFormatUtility.formatHyphenDateTime(now)
        // 飛距離
        val gson = Gson()
        val relatedDataSet = gson.fromJson(
            casting.casting().relatedDataSet(),
            RelatedDataSet::class.java
        )
        casting.castMetadata()?.let { castMetadata ->
            val metadatas = castMetadata.sortedByDescending {
                // dataType の降順
                it.dataType()
            }
            // The sort is stable, so when several entries have dataType 1, the last one in their
            // original order sets the distance. With no such entry, flyingDistance keeps its
            // previous value.
            metadatas.forEach {
                if (it.dataType() == 1) {
                    this.flyingDistance = gson.fromJson(
                        it.dataValue(),
                        Carry::class.java
                    ).carry
                }
            }
        }

        // キャスト日時取得
        val zonedDataTime =
            DateFormatUtility.parseCloudCastDateTime(casting.casting().createdAt())
        // A cloud time that cannot be parsed yields 0, so the year/month/day below then describe
        // the epoch start in UTC.
        this.createdAt = zonedDataTime?.toEpochSecond() ?: 0L

        this.setDecryptBaseInfo(NewXCastBaseInfoElement.fromRelatedDataSet(relatedDataSet))
        val zonedDateTime = DateFormatUtility.epochSecondToZonedDateTime(
            this.createdAt,
            ZoneId.of("UTC")
        )
        this.createdAtYear = zonedDateTime.year
        this.createdAtMonth = zonedDateTime.monthValue // 1~12月
        this.createdAtDay = zonedDateTime.dayOfMonth
        // createdAtCast takes the header's time string as-is, so it is independent of the epoch
        // value computed above.
        this.createdAtCast = relatedDataSet.header.time
        this.setDecryptCastOnlyData(NewXCastOnlyDataElement.fromRelatedDataSet(relatedDataSet))
        this.setDecryptLineSetting(NewXCastDataLineElement.fromRelatedDataSet(relatedDataSet))
        this.setDecryptBrakeSetting(NewXCastDataBrakeElement.fromRelatedDataSet(relatedDataSet))
    }

    /**
     * A string that does not match this pattern makes LocalDateTime.parse throw
     * DateTimeParseException, which is not caught here.
     */
    fun convertCreatedAtCastToYMD(): FishingDay? {
        return createdAtCast?.let {
            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd,HH:mm:ss:SSS")
            val dateTime = LocalDateTime.parse(it, formatter)
            FishingDay(dateTime.year, dateTime.monthValue, dateTime.dayOfMonth)
        }
    }

    /**
     * Clearing the timestamp marks the row unsynced, since the sync column named COLUMN_IS_SYNC is
     * this field.
     */
    fun updatNonUploadedAt() {
        uploadedAt = null
    }

    /**
     * All four element blobs and the brake control pattern are required, and any missing part
     * returns null. The body is built from the line, brake and cast-only parts, and the header
     * from the base info.
     */
    fun toRelatedDataSetData(): RelatedDataSet? {
        val baseInfo = decryptBaseInfo
        baseInfo ?: return null
        val lineSetting = decryptLineSetting
        lineSetting ?: return null
        val brakeSetting = decryptBrakeSetting
        brakeSetting ?: return null
        val castOnlyData = decryptCastOnlyData
        castOnlyData ?: return null
        val castBreakControlPattern = brakeSetting.castBreakControlPattern ?: return null
        val relatedDataPattern = RelatedDataPattern(
            version = castBreakControlPattern.formatVersion.toInt(),
            executionMode = castBreakControlPattern.supportBreakId.toInt(),
            data = castBreakControlPattern.patternList.toList()
        )
        val castDataFormatVer = baseInfo.castDataFormatVer
        val relatedDataSetBody = RelatedDataSetData(
            version = castDataFormatVer.toInt(),
            dummyNumber = baseInfo.tentativeCastNum.toInt(),
            type = lineSetting.type.rawValue.toInt(),
            size = lineSetting.size,
            condition = lineSetting.condition,
            executionMode = brakeSetting.usedBrake,
            samplingPeriod1 = castOnlyData.samplingPeriod1,
            samplingPeriod2 = castOnlyData.samplingPeriod2,
            period1DataCount = castOnlyData.samplingPeriod1DataCount,
            period2DataCount = castOnlyData.samplingPeriod2DataCount,
            data = castOnlyData.spoolRotationCountArray,
            castBrakePowerNum = brakeSetting.castBrakePowerNum,
            castBreakPowerNum = brakeSetting.castBrakePowerNum, // これは左右ともにする
            pattern = relatedDataPattern,
        )
        // The header type is fixed at 2. tackleId is reused both as the ownerId string and as a
        // number, for example "123" gives 123 while "abc" or null gives 0.
        val relatedDataSetHeader = RelatedDataSetHeader(
            version = baseInfo.logDataFormatVer.toInt(),
            time = createdAtCast ?: "",
            deviceId = baseInfo.castModelNum,
            serialNumber = baseInfo.castSerialNum,
            ownerId = tackleId ?: "",
            dataType = 2,
            tackleId = tackleId?.toIntOrNull() ?: 0,
        )
        return RelatedDataSet(
            header = relatedDataSetHeader,
            data = relatedDataSetBody,
        )
    }

    /**
     * relatedDataSet becomes an empty string whenever toRelatedDataSetData returns null, so a cast
     * history is produced even from an incomplete row.
     */
    private fun toCastHistory(tackleName: String = "", productName: String = ""): CastHistory {
        return CastHistory(
            tackleId = tackleId ?: "",
            tackleName = tackleName,
            productName = productName,
            castingDate = createdAtCast ?: "",
            castingLength = flyingDistance,
            relatedDataSet = this.toRelatedDataSetData()?.let { Gson().toJson(it) } ?: "",
        )
    }

    /**
     * withNote is always false for histories built here.
     */
    fun toCastHistoryAndNote(tackleName: String = "", productName: String = ""): CastHistoryAndNote {
        return CastHistoryAndNote(
            castHistory = this.toCastHistory(tackleName, productName),
            withNote = false,
        )
    }

    /**
     * dataType picks which LogData factory reads this row, and a null from either factory, or
     * missing base info, makes the whole result null.
     */
    fun toLogDataSend(dataType: CastDataType = CastDataType.BEFORE_CASTING): NewXReelRequest.LogDataSend? {
        val baseInfo = decryptBaseInfo ?: return null
        val logData = when (dataType) {
            CastDataType.BEFORE_CASTING ->
                NewXReelRequest.LogDataSend.LogData.BeforeCastingData.createFromNewXCastData(this)
            CastDataType.CASTING ->
                NewXReelRequest.LogDataSend.LogData.CastingData.createFromNewXCastData(this)
        } ?: return null
        // The length fields are String.length counts (UTF-16 units), for example the model "ABC"
        // gives 3. The body length is 0 and the body empty, because the content travels in
        // logData.
        return NewXReelRequest.LogDataSend(
            formatVersion = baseInfo.logDataFormatVer.toInt().toUInt(),
            castDateTime = createdAtCast ?: "",
            modelNumLength = baseInfo.castModelNum.length.toUShort(),
            modelNum = baseInfo.castModelNum,
            serialNumLength = baseInfo.castSerialNum.length.toUShort(),
            serialNum = baseInfo.castSerialNum,
            appIdLength = (tackleId ?: "").length.toUShort(),
            appId = tackleId ?: "",
            dataType = dataType.type,
            dataBodyLength = 0u,
            dataBody = byteArrayOf(),
            logData = logData
        )
    }

    companion object {
        const val TABLE_NAME = "newx_cast"

        /** Column names for the DAO's queries (the column of each property of the same name). */
        const val COLUMN_ID = "id"
        const val COLUMN_USER_COGNITO_ID = "cognitoId"
        const val COLUMN_LOG_UNIX_TIME = "createdAt"
        const val COLUMN_TACKLE_TACKLE_ID = "tackleId"
        const val COLUMN_IS_SYNC = "uploadedAt"

        /**
         * Builds a row from a BLE log record. A failure while reading the Cognito identity is
         * caught and leaves cognitoId null. The row's tackleId is the record's appId. uploadedAt
         * stays null, so the row starts unsynced.
         */
        fun createFromLogDataSend(
            logDataSend: NewXReelRequest.LogDataSend,
            flyingDistance: Double?,
            isBefore: Boolean = false,
        ): NewXCastData {
            return NewXCastData(
                cognitoId = runCatching {
                    CognitoFetchHelper.localCognitoIdentity
                }.getOrNull(),
                tackleId = logDataSend.appId,
            ).apply {
                updateCastData(
                    flyingDistance = flyingDistance,
                    logDataSend = logDataSend,
                    isBefore = isBefore
                )
            }
        }

        /**
         * Builds a row from a cloud result. updateCastData sets uploadedAt to now, so the row
         * starts as synced, and tackleId is taken from the casting.
         */
        fun createFromListCasting(casting: ListCastingsQuery.ListCasting): NewXCastData {
            return NewXCastData(
                cognitoId = runCatching {
                    CognitoFetchHelper.localCognitoIdentity
                }.getOrNull(),
                tackleId = casting.casting().tackleId(),
            ).apply {
                updateCastData(casting)
            }
        }
    }
}
