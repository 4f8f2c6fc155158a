/*
 * Moves Wakasagi sensor rows between the local database and S3 through Amplify Auth and Storage.
 * Uploading walks the tackles one at a time: it checks the network, fetches the cognito ID and
 * rewrites local tackle IDs to cloud IDs. It then loops over DAO batches; each batch is zipped by
 * WakasagiS3UploadableSensorItem, uploaded, marked uploaded and followed by a 15-second pause.
 * Downloading lists keys under two UTC date prefixes and keeps those whose timestamp falls in the
 * Tokyo day. It fetches each zip to a temporary file, unpacks the text entry and parses it as
 * NDJSON. The isUploadingSensorItem flag is the only mutable state, shared by every upload call on
 * one instance.
 */
package com.lanvalin.official.wakasagi.repository

import android.content.Context

import com.amazonaws.AmazonClientException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StoragePagedListOptions
import com.amplifyframework.storage.s3.options.AWSS3StorageDownloadFileOptions
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.UpLoadToS3Exception
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.uploader.WakasagiS3UploadableSensor
import com.lanvalin.official.wakasagi.uploader.WakasagiS3UploadableSensorItem
import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.File
import java.nio.file.Path
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

import kotlin.io.path.name
import kotlin.text.Charsets

import org.zeroturnaround.zip.ZipUtil

/**
 * Uploads unsent Wakasagi sensor rows to S3 per tackle, in 10-minute zip files, and downloads one
 * day's sensor files back. The Wakasagi twin of MReelS3SensorDataRepository.
 */
class WakasagiS3SensorDataRepository(
    private val context: Context,
    private val localStorageRepository: MReelLocalStorageRepository
) {

    // アップロード処理の管理と平行処理の防止につかうための変数
    private var isUploadingSensorItem = false

    companion object {
        /**
         * Applied once to the whole download chain, from the cognito ID fetch through the listings
         * and every file download; on expiry the Single fails with TimeoutError.
         */
        private const val TIMEOUT_DOWNLOAD_FROM_S3_SECONDS = 180L // タイムアウト時間(秒)を指定: ダウンロード
        /**
         * Applied to each file's upload separately; a timeout disposes that upload, which cancels
         * the Amplify operation and ends that tackle's run.
         */
        private const val TIMEOUT_UPLOAD_TO_S3_SECONDS = 50L // タイムアウト時間(秒)を指定: アップロード

        // The key layout written by WakasagiS3UploadableSensorItem:
        // <base>/<cognitoID>/yyyy/MM/dd/HH/mm/<tackleId>/<zip>, with one text entry in the zip.
        private const val S3_FILE_PATH_BASE_DIR = "reel-wakasagi-verticalSensingData"
        /**
         * downloadList1Day keeps only listed keys that end in /<tackleId>/ followed by this name.
         */
        private const val S3_FILE_PATH_FILENAME = "wakasagi-live-json-6000-lines.zip"
    }

    /**
     * Uploads every tackle's unsent rows, one 10-minute window per file, until none is left. Rows
     * stored under a local tackle ID are moved to its cloud ID first; a local ID with no mapping
     * is skipped. Fails at once when an upload is already running or there is no tackle.
     */
    fun uploadSensorItem_wakasagi(): Completable {
        // A second call while a run is active gets an error at once rather than waiting or
        // queueing.
        if (isUploadingSensorItem) {
            return Completable.error(Exception("Sensor item is uploading"))
        }

        // When the store holds no tackles, the offline tackles are used instead.
        val all = NewXStore.instance.myTacklesValue.ifEmpty { localStorageRepository.createOfflineMyTackles() }
        // Returning here leaves the flag untouched, since it is set only after this check.
        if (all.isEmpty()) {
            return Completable.error(Exception("アップロードするタックルがありません"))
        }
        // Set when the Completable is built, not when it is subscribed; doFinally below clears it.
        isUploadingSensorItem = true
        // concatMap keeps tackles strictly sequential, so only one tackle's batches are read and
        // uploaded at a time.
        return Observable.fromIterable(all)
            .concatMap { myTackle ->
                if (Utils.isNetworkAvailable(context)) {
                    // The cognito ID is fetched again for every tackle. A failure here, like a
                    // missing network, errors the whole chain and skips the remaining tackles.
                    fetchCognitoId().toObservable().map { cognitoID -> Pair(myTackle.tackleId, cognitoID) }
                } else {
                    Observable.error(NewXVersionUpConditionException.NetworkUnavailable)
                }
            }.concatMap { (tackleId, cognitoId) ->
                if (tackleId.startsWith("local-")) {
                    // ローカルIDをサーバIDに切り替えてから アップロードする
                    val cloudTackleId = Settings.getLocalToCloudIDMapping(context, tackleId) ?: ""
                    // A missing mapping becomes an empty string through the elvis operator, so
                    // null and empty both skip the tackle.
                    if (cloudTackleId.isNotEmpty()) {
                        // The rows are rewritten to the cloud ID before the upload loop reads them
                        // by that ID; andThen emits the pair only after the update completes.
                        localStorageRepository.wakasagiSensorDao.updateTackleId(cloudTackleId, tackleId)
                            .subscribeOn(Schedulers.io())
                            .andThen(Observable.just(Pair(cloudTackleId, cognitoId)))
                    } else {
                        // サーバIDが未登録の場合は何もしない
                        Observable.empty()
                    }
                } else {
                    // Any ID without the local- prefix is taken as a cloud ID unchanged.
                    Observable.just(Pair(tackleId, cognitoId))
                }
            }.concatMap { (tackleId, cognitoID) ->
                uploadSensorItem_wakasagi(tackleId, cognitoID)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .doFinally {
                // Runs on completion, error or disposal, so a later call can start again.
                isUploadingSensorItem = false
            }
    }

    /**
     * アップロードするファイルが空になるまで繰り返すための処理
     *
     * The DAO read fails when the tackle has no unsent row; that ends this tackle's run quietly.
     * Rows are marked uploaded only after their file is stored, so a failed upload leaves them for
     * the next run.
     */
    private fun uploadSensorItem_wakasagi(tackleId: String, cognitoId: String): Observable<Any> {
        // Captured by both lambdas: flatMap stores each batch's size, and repeatUntil reads it
        // after the pass completes to decide whether to resubscribe.
        var count = 0
        // Each resubscription runs this read again; because the previous batch was marked
        // uploaded, the next read yields the next batch.
        return localStorageRepository.wakasagiSensorDao
            .getNotUploadedOldestDays3upload(tackleId).toObservable()
            .flatMap { sensors ->
                count = sensors.size
                Logger.d("Upload wakasagi sensor item: $tackleId-$count, start")
                // An empty batch ends the loop: the empty Observable completes the pass with count
                // at 0, so repeatUntil stops.
                if (count != 0) {
                    // The key and the stream both come from this item, built once per batch from
                    // all of its rows.
                    val item = WakasagiS3UploadableSensorItem(sensors)
                    val destination = item.getUploadingDestinationKey(cognitoId, tackleId)
                    val inputStream = item.getInputStreamToUpload(tackleId)
                    // doFinally closes the stream whether the upload succeeds, fails or times out.
                    // The update sets uploaded = 1 on each row in place and runs only after the
                    // upload completes. delay then holds back the key and the completion by 15
                    // seconds, so three batches give three uploads, each followed by a 15-second
                    // pause.
                    uploadData(destination, inputStream)
                        .timeout(TIMEOUT_UPLOAD_TO_S3_SECONDS, TimeUnit.SECONDS, Completable.error(UpLoadToS3Exception.TimeoutError()))
                        .doFinally { inputStream.close() }
                        .andThen(
                            // 本番アップロード後呼び出す
                            localStorageRepository.wakasagiSensorDao.update(*sensors.map { it.apply { uploaded = 1 } }.toTypedArray())
                                .subscribeOn(Schedulers.io())
                        ).andThen(Observable.just<Any>(destination))
                        .delay(15, TimeUnit.SECONDS)
                } else {
                    Logger.d("Upload wakasagi sensor item: $tackleId, END")
                    Observable.empty()
                }
            }
            .repeatUntil { count == 0 }
            .onErrorResumeNext { e: Throwable ->
                Logger.d("Upload wakasagi sensor item: $tackleId, end: $e")
                // Swallowing the error here lets the outer concatMap move on to the next tackle,
                // so upload failures and timeouts never reach the caller's Completable.
                Observable.empty()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Returns the sensor records of one Tokyo calendar day, from 00:00 to 23:50. Tokyo is UTC+9,
     * so the keys are listed under both UTC date prefixes and joined. onFileSize gets the number
     * of files found before any limit is applied. A limit of 1 takes the oldest file; any other
     * limit takes that many of the newest. Fails when no file is found.
     */
    fun downloadSensorItem_wakasagi(
        tackleId: String, year: Int, month: Int, day: Int, limitByFileCount: Int? = null,
        onFileSize: ((Int) -> Unit)? = null,
    ): Single<List<WakasagiS3UploadableSensor>> {
        // Everything below waits on the cognito ID, which is part of every listed prefix.
        return fetchCognitoId().flatMap { cognitoId ->
            val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).apply {
                set(year, month - 1, day, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Start bound is 00:00:00.000 Tokyo time of the requested day; Calendar months are
            // zero-based, hence month - 1.
            val startDateTime = cal.time
            // End bound is 23:50:00.000 the same day and is inclusive in the key filter, so a key
            // stamped 23:55 falls outside.
            cal.set(year, month - 1, day, 23, 50, 0)
            cal.set(Calendar.MILLISECOND, 0)
            val endDateTime = cal.time

            // Read back in UTC, the calendar gives the UTC date of each bound.
            cal.timeZone = TimeZone.getTimeZone("UTC")
            cal.time = startDateTime
            // Tokyo 00:00 of day D is 15:00 UTC of day D-1, while 23:50 is 14:50 UTC of day D, so
            // the two UTC dates always differ by one day.
            val startUtcYear = cal.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added back for the key path.
            val startUtcMonth = cal.get(Calendar.MONTH) + 1
            val startUtcDay = cal.get(Calendar.DAY_OF_MONTH)
            cal.time = endDateTime
            val endUtcYear = cal.get(Calendar.YEAR)
            val endUtcMonth = cal.get(Calendar.MONTH) + 1
            val endUtcDay = cal.get(Calendar.DAY_OF_MONTH)

            // UTCでは日付がまたがるため、開始・終了それぞれのUTC日付でリストを取得して結合する
            downloadList1Day(cognitoId, tackleId, startDateTime, endDateTime, startUtcYear, startUtcMonth, startUtcDay)
                .onErrorReturn { listOf() }
                .zipWith(
                    downloadList1Day(cognitoId, tackleId, startDateTime, endDateTime, endUtcYear, endUtcMonth, endUtcDay)
                        .onErrorReturn { listOf() },
                    BiFunction { a: List<Path>, b: List<Path> -> a + b }
                ).flatMap { keys ->
                    if (keys.isEmpty()) {
                        // Each listing's failure was already turned into an empty list, so this
                        // error covers both no files and failed listings.
                        Logger.d("センサーデータリストNot Found tackleId：$tackleId")
                        Single.error(Exception("No keys found"))
                    } else {
                        onFileSize?.invoke(keys.size)
                        // ダウンロードするデータの数を決定
                        val indexesToDownload = when (limitByFileCount) {
                            // Example with 5 keys: null takes indices 0 to 4 in listing order
                            // (earlier UTC date first); a limit of 1 takes index 0; a limit of 3
                            // takes 4, 3, 2; a limit of 0 takes none and yields an empty list.
                            null -> keys.indices.toList()
                            // 一番古いデータを取得
                            1 -> keys.indices.take(1)
                            // 上限配列数以下となる最新のリストだけを取得
                            else -> keys.indices.reversed().take(limitByFileCount)
                        }

                        // concatMap downloads one file at a time. Every key ends in the same zip
                        // name, so the index keeps the temporary file names apart.
                        Observable.fromIterable(indexesToDownload)
                            .concatMap { index ->
                                val zippedFile = File(context.filesDir, "wakasagi$index${keys[index].name}")
                                // 一時ファイルのダウンロード
                                downLoadData(keys[index], zippedFile)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .map { zipfile ->
                                        val bytes: ByteArray = ZipUtil.unpackEntry(zipfile, WakasagiS3UploadableSensorItem.S3_FILE_PATH_FILENAME_TXT)
                                        // 一時zipファイルの削除
                                        zipfile.delete()
                                        // A file whose text does not parse contributes an empty
                                        // list rather than an error. The reversed order of a
                                        // limited download is undone by the sort below, which
                                        // orders the lists by their first record's time.
                                        WakasagiS3UploadableSensor.fromNdJson(String(bytes, Charsets.UTF_8))
                                    }
                            }.toList()
                            // 各リストの先頭データの作成日時順に並べて1つのリストにまとめる
                            .map { listInList -> listInList.sortedBy { it.firstOrNull()?.createdAt ?: 0L }.flatten() }
                            .onErrorReturn { listOf() }
                    }
                }
        }.timeout(TIMEOUT_DOWNLOAD_FROM_S3_SECONDS, TimeUnit.SECONDS, Single.error(UpLoadToS3Exception.TimeoutError()))
    }

    /**
     * A key whose download fails is dropped from the result instead of failing it. Disposing the
     * stream cancels the download.
     */
    private fun downLoadData(key: Path, localFile: File): Observable<File> = Observable.create { emitter ->
        val operation = Amplify.Storage.downloadFile(
            key.toString(),
            localFile,
            AWSS3StorageDownloadFileOptions.defaultInstance(),
            { _ ->
                if (localFile.isFile) {
                    // A callback without a file on disk emits nothing, so that key adds no list.
                    emitter.onNext(localFile)
                }
                emitter.onComplete()
            },
            { error ->
                Logger.d("センサーデータダウンロードエラー：$error")
                emitter.onComplete()
            }
        )
        // Disposal, such as by the 180-second timeout, cancels the Amplify transfer.
        emitter.setCancellable { operation.cancel() }
    }

    /**
     * 指定したUTC日付のセンサーデータのキー一覧を取得する
     *
     * Keeps the tackle's zip files whose yyyy/MM/dd/HH/mm lies in [from, to], both ends inclusive.
     */
    private fun downloadList1Day(
        cognitoID: String, tackleId: String,
        from: Date, to: Date,
        utcYear: Int, utcMonth: Int, utcDay: Int,
    ): Single<List<Path>> = Single.create { emitter ->
        val prefix = "$S3_FILE_PATH_BASE_DIR/$cognitoID/"
        // UTC date folders are zero-padded to match the key layout, so month 3 becomes 03.
        val path = prefix + String.format("%04d/%02d/%02d/", utcYear, utcMonth, utcDay)
        // The tackle ID sits after the minute folder, so this suffix both selects the tackle and
        // strips the file name.
        val suffix = "/$tackleId/$S3_FILE_PATH_FILENAME"
        // 検索結果の件数によっては、収まりきれない場合があるので、PageSizeに上限値を指定する
        val options = StoragePagedListOptions.builder().setPageSize(1000).build()
        // Parses the five folders between prefix and suffix as a UTC time, matching the UTC date
        // in the prefix.
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm").withZone(ZoneId.of("UTC"))

        // Keys are taken only from result.items of this single call, whose page holds at most 1000
        // entries.
        Amplify.Storage.list(
            path,
            options,
            { result ->
                val keys = result.items.mapNotNull { item ->
                    if (!item.key.endsWith(suffix)) return@mapNotNull null
                    // ".../<cognitoID>/Y/MM/dd/HH/mm/<tackleId>/<zip>" leaves "Y/MM/dd/HH/mm".
                    val dateKey = item.key.removeSuffix(suffix).substringAfter(prefix)
                    // Keys whose middle part is not exactly yyyy/MM/dd/HH/mm are dropped instead
                    // of failing the listing.
                    val dateTime = runCatching { ZonedDateTime.parse(dateKey, formatter) }.getOrNull()
                        ?: return@mapNotNull null
                    // Converted to Date so it compares against the bounds built from the Tokyo
                    // calendar.
                    val date = Date.from(dateTime.toInstant())
                    // 指定期間内のデータのみ追加する
                    if (date < from || to < date) return@mapNotNull null
                    // The returned Path is rebuilt from the parsed time with the helper the upload
                    // side uses, not taken from item.key. Zero-padded fields make the sorted Path
                    // order chronological.
                    WakasagiS3UploadableSensorItem.getUploadingDestinationKey(
                        cognitoID, tackleId,
                        dateTime.year, dateTime.monthValue, dateTime.dayOfMonth, dateTime.hour, dateTime.minute
                    )
                }.sorted()
                Logger.d("センサーデータリストダウンロード成功：${keys.size}")
                emitter.onSuccess(keys)
            },
            {
                Logger.d("センサーデータリストダウンロードエラー：$it")
                // tryOnError does not deliver to an already disposed Single; the caller turns this
                // error into an empty list.
                emitter.tryOnError(it)
            }
        )
    }

    /**
     * cognitoId を取得する
     */
    private fun fetchCognitoId(): Single<String> = Completable.create { emitter ->
        Amplify.Auth.fetchAuthSession(
            {
                // A session that is not an AWSCognitoAuthSession gives null here and takes the
                // error branch; the attribute fetch in andThen runs only after this completes.
                when ((it as? AWSCognitoAuthSession)?.identityIdResult?.type) {
                    AuthSessionResult.Type.SUCCESS -> emitter.onComplete()
                    else -> {
                        Logger.e("Failed Auth Session")
                        emitter.tryOnError(UpLoadToS3Exception.SessionError())
                    }
                }
            },
            {
                Logger.e(it, "Error Auth Session")
                emitter.tryOnError(UpLoadToS3Exception.SessionError(cause = it))
            }
        )
    }.andThen(Single.create { emitter ->
        Amplify.Auth.fetchUserAttributes(
            { attributes ->
                val cognitoId = attributes
                    .firstOrNull { it.key == AuthUserAttributeKey.custom("custom:cognitoID") }
                    ?.value
                // The ID comes from the custom:cognitoID user attribute; without it the fetch
                // fails rather than producing an ID.
                if (cognitoId != null) {
                    emitter.onSuccess(cognitoId)
                } else {
                    Logger.e("cognitoId is nothing")
                    emitter.tryOnError(UpLoadToS3Exception.FetchCognitoIdError())
                }
            },
            { amplifyException ->
                Logger.e(amplifyException, "error fetch cognitoId")
                // A device clock far off makes the TLS handshake fail; that is reported apart.
                if ((amplifyException.cause as? AmazonClientException)?.cause is SSLHandshakeException) {
                    // The SSL failure is found two causes deep: the Amplify exception wraps an
                    // AmazonClientException that wraps it.
                    emitter.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = amplifyException))
                } else {
                    emitter.tryOnError(UpLoadToS3Exception.FetchCognitoIdError(cause = amplifyException))
                }
            }
        )
    })

    /**
     * S3にデータをアップロード
     */
    private fun uploadData(uploadPath: Path, uploadData: ByteArrayInputStream): Completable = Completable.create { emitter ->
        val operation = Amplify.Storage.uploadInputStream(
            uploadPath.toString(), uploadData,
            { result ->
                Logger.d("アップロードに成功しました：$result")
                emitter.onComplete()
            },
            { error ->
                Logger.d("アップロードに失敗しました$error")
                // Same two-level unwrap as in fetchCognitoId, reported as TimeIncorrectError.
                if ((error.cause as? AmazonClientException)?.cause is SSLHandshakeException) {
                    emitter.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = error))
                } else {
                    emitter.tryOnError(UpLoadToS3Exception.UploadError(cause = error))
                }
            }
        )
        // Lets the 50-second timeout in the upload loop cancel a stalled transfer.
        emitter.setCancellable { operation.cancel() }
    }
}
