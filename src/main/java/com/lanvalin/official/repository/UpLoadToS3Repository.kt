/*
 * Uploads fishing-reel data to S3 through Amplify Storage: cast and pre-cast log data as JSON,
 * alert entities as JSON, and raw bytes from E012 format errors as comma-separated hex. Each
 * public method returns a deferred Completable that first resolves the user's Cognito ID, builds
 * an object key from it, and then runs the private uploadData call under a timeout that fails with
 * UpLoadToS3Exception.TimeoutError. For log data, the bonded device in BleDeviceLocalStorage keeps
 * the header time of the last cast and pre-cast upload. An upload whose time matches that stored
 * value is skipped, and a successful upload writes the new time back. Nothing runs until a caller
 * subscribes.
 */
package com.lanvalin.official.repository

import android.content.Context
import com.amazonaws.AmazonClientException
import com.amazonaws.util.StringInputStream
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation
import com.lanvalin.official.entity.UploadLogDataEntity
import com.lanvalin.official.newx.model.UpLoadToS3Exception
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.entity.NewXAlertEntity
import com.lanvalin.official.utils.isBeforeOrInClockReset
import com.lanvalin.official.utils.toHex
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.nio.file.Path
import java.nio.file.Paths
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

/**
 * Holds no storage object of its own; each step creates a BleDeviceLocalStorage from the context
 * when it needs one.
 */
class UpLoadToS3Repository(
    private val context: Context
) {
    companion object {
        // その他
        private const val TIMEOUT_UPLOAD_TO_S3_MILLISECONDS = 9_000L
        private const val TIMEOUT_UPLOAD_TO_S3_NOT_SEND_RESPONSE_MILLISECONDS = 30_000L

        // ディレクトリ
        private const val S3_CASTING_DATA_ROOT = "reel-sensingData"
        /**
         * These names are used twice for each log, once as a folder and once as the file-name
         * prefix, giving keys shaped like
         * reel-sensingData/<cognitoId>/<yyyyMMdd>/cast/cast_<yyyyMMdd_HHmmss_SSS>.json.
         */
        private const val S3_CASTING_DATA_FILE_NAME = "cast"
        private const val S3_PRE_CASTING_DATA_FILE_NAME = "pre_cast"
        private const val S3_E012_ERROR_CAST_DATA_ROOT = "E012_ERROR_FILES"
        private const val S3_ALERT_DATA_ROOT = "reel-AlertData"

        // 日付
        private val UPLOAD_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd")
        private val UPLOAD_ALERT_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm")
        /**
         * The millisecond part keeps log files and E012 files created within the same second on
         * distinct keys.
         */
        private val UPLOAD_LOG_DATA_FILENAME_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss_SSS")
    }

    /**
     * Tells uploadData which last-uploaded time to record on the bonded device after a successful
     * upload. OTHER records nothing and is used for alert and E012 uploads.
     */
    private enum class UploadDataType {
        CAST,
        BEFORE_CAST,
        OTHER;

        companion object {
            /**
             * Maps CastingData to CAST and BeforeCastingData to BEFORE_CAST.
             */
            fun getType(dataType: NewXReelRequest.LogDataSend.LogData): UploadDataType = when (dataType) {
                is NewXReelRequest.LogDataSend.LogData.CastingData -> CAST
                is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> BEFORE_CAST
            }
        }
    }

    /**
     * Holds only the most recently started upload. Each uploadData call overwrites it. A timeout
     * or failure cancels the operation started by that call, not the one held here.
     */
    private var uploadOperation: StorageUploadInputStreamOperation<*>? = null

    /**
     * ローカルに保存されているペアリング済みデバイスの日時を現在日時で更新して保存する
     */
    fun updateLocalStorage(tackleId: String): Completable {
        // Every constructor argument is copied from the stored device except the twelfth, which is
        // set to the current epoch milliseconds as a ULong.
        return Completable.create { emitter ->
            val storage = BleDeviceLocalStorage(context)
            // If no device is stored for this tackleId, nothing is saved and the Completable still
            // completes.
            storage.getBondedDevice(tackleId)
                ?.let {
                    // 最後の項目はデフォルト値で作り直す
                    storage.saveBondedDevice(
                        BleBondedDevice(
                            it.cognitoId,
                            it.deviceAddress,
                            it.tackleId,
                            it.tackleName,
                            it.productName,
                            it.serialNumber,
                            it.isFirmwareUpdated,
                            it.isInitializationNotCompleted,
                            it.isDeviceSettingNotSent,
                            it.isLineSettingNotSent,
                            it.isBrakeSettingNotSent,
                            System.currentTimeMillis().toULong(),
                            it.maxrecrod_reset_At,
                            it.castDateTimeOfLastUploadedCastingData,
                            it.castDateTimeOfLastUploadedBeforeCastingData,
                            it.reelType,
                            it.firmwareVersion,
                            it.modelNumber,
                        )
                    )
                }

            emitter.onComplete()
        }
    }

    /**
     * E012含め、普通に受け取ったキャストデータ、プリキャストデータをアップロード
     */
    fun uploadReceivedLogData(logDataSendData: NewXReelRequest.LogDataSend, tackleID: String): Completable =
        when (logDataSendData.logData) {
            is NewXReelRequest.LogDataSend.LogData.CastingData,
            is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> when (logDataSendData.castDateTime.isBeforeOrInClockReset()) {
                // Logs whose cast time counts as before or within a clock reset are dropped by
                // completing without any upload.
                true -> Completable.complete()
                false -> {
                    // defer means the Cognito lookup, the timestamps and the duplicate check all
                    // run at subscription time, not when this method is called.
                    Completable.defer {
                        fetchCognitoId().flatMapCompletable { cognitoId ->
                            val data = UploadLogDataEntity.createFrom(logDataSendData)
                            // The entity is serialised to JSON and converted to bytes with
                            // Kotlin's default UTF-8 charset.
                            val uploadData = Gson().toJson(data).toByteArray().inputStream()

                            // One instant supplies both the date folder and the file-name
                            // timestamp, so the two always agree.
                            val now = LocalDateTime.now()
                            val dateFormatString = now.format(UPLOAD_DATE_FORMAT)
                            val dataTimeFormatString = now.format(UPLOAD_LOG_DATA_FILENAME_FORMAT)
                            val storage = BleDeviceLocalStorage(context)
                            val tackle = storage.getBondedDevice(tackleID)

                            // If the header time equals the time stored for the last upload of the
                            // same kind, the upload is skipped. When no bonded device exists, the
                            // left side is null and does not match a non-null time, so the upload
                            // goes ahead.
                            val uploadPath = when (logDataSendData.logData) {
                                is NewXReelRequest.LogDataSend.LogData.CastingData ->
                                    when (tackle?.castDateTimeOfLastUploadedCastingData == data.header.time) {
                                        true -> return@flatMapCompletable Completable.complete()
                                        false -> Paths.get(
                                            S3_CASTING_DATA_ROOT,
                                            cognitoId,
                                            dateFormatString,
                                            S3_CASTING_DATA_FILE_NAME,
                                            "${S3_CASTING_DATA_FILE_NAME}_${dataTimeFormatString}.json",
                                        )
                                    }

                                is NewXReelRequest.LogDataSend.LogData.BeforeCastingData ->
                                    when (tackle?.castDateTimeOfLastUploadedBeforeCastingData == data.header.time) {
                                        true -> return@flatMapCompletable Completable.complete()
                                        false -> Paths.get(
                                            S3_CASTING_DATA_ROOT,
                                            cognitoId,
                                            dateFormatString,
                                            S3_PRE_CASTING_DATA_FILE_NAME,
                                            "${S3_PRE_CASTING_DATA_FILE_NAME}_${dataTimeFormatString}.json",
                                        )
                                    }
                            }

                            // The header time and tackleID are passed on so that the success
                            // callback can record this upload and a later identical log is
                            // skipped.
                            uploadData(uploadPath, uploadData, UploadDataType.getType(logDataSendData.logData), data.header.time, tackleID)
                        }
                    }.timeout(TIMEOUT_UPLOAD_TO_S3_MILLISECONDS, TimeUnit.MILLISECONDS) {
                        Logger.d("アップロード処理がタイムアウトしました")
                        it.onError(UpLoadToS3Exception.TimeoutError())
                    }
                }
            }

            // キャストデータ、プリキャストデータ以外はアップロードしない
            else -> Completable.complete()
        }

    /**
     * アラートデータをS3にアップロード
     */
    fun uploadReceivedAlertData(entity: NewXAlertEntity, tackleID: String, createdAt: String = LocalDateTime.now().format(UPLOAD_ALERT_DATE_FORMAT)): Completable {
        // Chosen once per call, before subscription.
        val time  = when (entity.castLogDataFormatError) {
            true -> TIMEOUT_UPLOAD_TO_S3_NOT_SEND_RESPONSE_MILLISECONDS
            false -> TIMEOUT_UPLOAD_TO_S3_MILLISECONDS
        }

        return Completable.defer {
            fetchCognitoId().flatMapCompletable { cognitoId ->
                // 日付フォーマット変換
                val date = createdAt.format(UPLOAD_ALERT_DATE_FORMAT)
                val alertDataJson = Gson().toJson(entity).toByteArray().inputStream()

                // Key shape: reel-AlertData/<date>/<cognitoId>/<tackleID>/<random UUID>.json. The
                // random name gives each alert upload its own key, so one alert does not overwrite
                // another.
                val path = Paths.get(
                    S3_ALERT_DATA_ROOT,
                    date,
                    cognitoId,
                    tackleID,
                    "${UUID.randomUUID()}.json"
                )

                // Uses the default OTHER type, so a successful alert upload leaves the bonded
                // device unchanged.
                uploadData(path, alertDataJson)
            }
        }.timeout(time, TimeUnit.MILLISECONDS) {
            Logger.d("アップロード処理がタイムアウトしました")
            it.onError(UpLoadToS3Exception.TimeoutError())
        }
    }

    /**
     * E012でデータ受け取れなかった場合に、取得途中データを一応アップロード
     */
    fun uploadReceivedLogDataFormatError(bodyData: ByteArray): Completable = Completable.defer {
        fetchCognitoId().flatMapCompletable { cognitoId ->

            // バイトデータを 16 進数文字列に変換しつつ、2桁ごとにカンマ区切り
            val hexString = bodyData.toHex().chunked(2).joinToString(",")

            // Unlike log data, these files sit directly under one root, named
            // <cognitoId>_<yyyyMMdd_HHmmss_SSS>.csv.
            val path = Paths.get(
                S3_E012_ERROR_CAST_DATA_ROOT,
                "${cognitoId}_${LocalDateTime.now().format(UPLOAD_LOG_DATA_FILENAME_FORMAT)}.csv",
            )

            // StringInputStream comes from the AWS SDK and is passed where uploadData expects a
            // ByteArrayInputStream.
            uploadData(path, StringInputStream(hexString))
        }
    }.timeout(TIMEOUT_UPLOAD_TO_S3_NOT_SEND_RESPONSE_MILLISECONDS, TimeUnit.MILLISECONDS) {
        Logger.d("アップロード処理がタイムアウトしました")
        it.onError(UpLoadToS3Exception.TimeoutError())
    }

    /**
     * CognitoのId取得
     */
    private fun fetchCognitoId(): Single<String> =
        Completable.create { emitter ->
            Amplify.Auth.fetchAuthSession({
                // A session that is not an AWSCognitoAuthSession casts to null and falls into the
                // error branch.
                when ((it as? AWSCognitoAuthSession)?.identityIdResult?.type) {
                    AuthSessionResult.Type.SUCCESS -> {
                        Logger.d("fetched Auth Session")
                        emitter.onComplete()
                    }
                    else -> {
                        Logger.e("Failed Auth Session")
                        emitter.tryOnError(UpLoadToS3Exception.SessionError())
                    }
                }
            }, { error ->
                Logger.e(error, "Error Auth Session")
                emitter.tryOnError(UpLoadToS3Exception.SessionError(cause = error))
            })
        }.andThen(
            Single.create { emitter ->
                Amplify.Auth.fetchUserAttributes({
                    // A missing attribute, or one with a null value, fails with
                    // FetchCognitoIdError.
                    when (val cognitoId = it.firstOrNull { it.key == AuthUserAttributeKey.custom("custom:cognitoID") }?.value) {
                        null -> {
                            Logger.e("cognitoId is nothing")
                            emitter.tryOnError(UpLoadToS3Exception.FetchCognitoIdError())
                        }
                        else -> {
                            emitter.onSuccess(cognitoId)
                        }
                    }
                }, { error ->
                    Logger.e(error, "error fetch cognitoId")
                    // An SSLHandshakeException is recognised only as the direct cause of an
                    // AmazonClientException that is itself the cause of the Amplify error. Any
                    // other error becomes FetchCognitoIdError.
                    when ((error.cause as? AmazonClientException)?.cause) {
                        is SSLHandshakeException -> {
                            emitter.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = error))
                        }
                        else -> {
                            emitter.tryOnError(UpLoadToS3Exception.FetchCognitoIdError(cause = error))
                        }
                    }
                })
            }
        )

    /**
     * S3にデータ送信
     */
    private fun uploadData(
        uploadPath: Path,
        uploadData: ByteArrayInputStream,
        dataType: UploadDataType = UploadDataType.OTHER,
        castDateTime: String = "",
        tackleID: String = "",
    ): Completable {
        // Local to this call and shared by both callbacks and doOnDispose, so each Completable
        // cancels only its own operation.
        var operation: StorageUploadInputStreamOperation<*>? = null
        return Completable.create { emitter ->
            operation = Amplify.Storage.uploadInputStream(
                uploadPath.toString(),
                uploadData,
                {
                    Logger.d("アップロードに成功しました。")
                    val storage = BleDeviceLocalStorage(context)
                    val tackle = storage.getBondedDevice(tackleID)
                    // Changes the device loaded a moment ago and saves it below. For CAST and
                    // BEFORE_CAST this stored time is what uploadReceivedLogData compares against
                    // to skip duplicates.
                    when (dataType) {
                        UploadDataType.CAST -> {
                            tackle?.castDateTimeOfLastUploadedCastingData = castDateTime
                        }
                        UploadDataType.BEFORE_CAST -> {
                            tackle?.castDateTimeOfLastUploadedBeforeCastingData = castDateTime
                        }
                        UploadDataType.OTHER -> {}
                    }

                    // With the default empty tackleID no device is usually found, so alert and
                    // E012 uploads normally save nothing.
                    if (tackle != null) {
                        BleDeviceLocalStorage(context).saveBondedDevice(tackle)
                    }

                    // A finished upload is not cancelled when the chain is disposed afterwards.
                    operation = null
                    // Completes only after the bonded device has been saved, so a subscriber that
                    // continues from here sees the updated last-uploaded time.
                    emitter.onComplete()
                },
                {
                    Logger.d("アップロードに失敗しました")
                    operation?.cancel()

                    // Uses the same cause check as fetchCognitoId: a nested SSLHandshakeException
                    // becomes TimeIncorrectError, and any other failure becomes UploadError.
                    when ((it.cause as? AmazonClientException)?.cause) {
                        is SSLHandshakeException -> {
                            emitter.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = it))
                        }
                        else -> {
                            emitter.tryOnError(UpLoadToS3Exception.UploadError(cause = it))
                        }
                    }
                }
            )
            // Assigned once uploadInputStream has returned. A callback that runs before that line
            // has been reached sees operation still null.
            uploadOperation = operation
        }.doOnDispose { operation?.cancel() }
    }
}
