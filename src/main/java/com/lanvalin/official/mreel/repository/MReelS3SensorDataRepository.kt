/*
 * Moves reel sensor data and alert records between the local database and S3 through Amplify
 * Storage and Auth. Both upload entry points walk every tackle, map local tackle ids to cloud ids
 * and upload unsent rows in repeated batches until a query returns none, marking rows uploaded
 * only after the S3 step succeeds. The two entry points share one busy flag, one cancel trigger
 * and one stored upload operation, so only one run can be active. Downloads list the S3 keys for
 * the two UTC days that overlap a Tokyo calendar day, keep keys inside that day's range, then
 * unzip and merge the files.
 */
package com.lanvalin.official.mreel.repository

import android.content.Context

import com.amazonaws.AmazonClientException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation
import com.amplifyframework.storage.options.StoragePagedListOptions
import com.amplifyframework.storage.s3.options.AWSS3StorageDownloadFileOptions
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensorItem
import com.lanvalin.official.mreel.utils.createFromMReelReelRequest
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.UpLoadToS3Exception
import com.lanvalin.official.newx.model.entity.NewXAlertEntity
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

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
 * Mutable fields make each instance hold one upload run at a time; the public upload methods check
 * isUploadingSensorItem and refuse a second run until doFinally resets it.
 */
class MReelS3SensorDataRepository(
    private val context: Context,
    private val localStorageRepository: MReelLocalStorageRepository
) {

    // アップロード途中に中止できるようにするための変数
    private var uploadOperation: StorageUploadInputStreamOperation<*>? = null

    // アップロード処理の管理と平行処理の防止につかうための変数
    private var isUploadingSensorItem = false

    // アップロードを中止するためのトリガーとなるSubject
    private var stopCompleteTrigger: PublishSubject<Unit> = PublishSubject.create()

    // S3通信のタイムアウト時間(秒)
    companion object {
        // Applies to the whole download chain, including the cognito lookup, the listing and every
        // file download.
        private const val TIMEOUT_DOWNLOAD_FROM_S3_SECONDS = 180L // タイムアウト時間(秒)を指定: ダウンロード
        // Used separately for the S3 upload and for the database update that follows it; on expiry
        // the step errors with UpLoadToS3Exception.TimeoutError, which goes to the retry in the
        // batch loops.
        private const val TIMEOUT_UPLOAD_TO_S3_SECONDS = 50L // タイムアウト時間(秒)を指定: アップロード
    }

    /**
     * Stops the current run: each per-tackle batch loop ends through takeUntil on this subject,
     * and the run then finishes through doFinally.
     */
    fun finishUploadSensorStream() {
        stopCompleteTrigger.onNext(Unit)
        // A completed PublishSubject cannot emit again, so both upload entry points create a new
        // subject at the start of each run.
        stopCompleteTrigger.onComplete()
    }

    /**
     * Uploads unsent sensor rows for every tackle one tackle at a time, using concatMap, and
     * completes on the main thread. It fails immediately if a run is already active or no tackles
     * exist.
     */
    fun uploadSensorItem(): Completable {
        // Returns an error right away rather than queueing, so two runs never share
        // uploadOperation or the stop trigger.
        if (isUploadingSensorItem) {
            return Completable.error(Exception("Sensor item is uploading"))
        }
        // 2回目以降用
        stopCompleteTrigger = PublishSubject.create()

        // Falls back to offline tackles when the store has none. The offline list comes from
        // MReelManager's localStorageRepository, not the injected one.
        val all = NewXStore.getInstance().myTacklesValue.ifEmpty { MReelManager.getInstance().localStorageRepository.createOfflineMyTackles() }
        // The busy flag is not set yet, so this early error leaves the repository free for a later
        // call.
        if (all.isEmpty()) {
            return Completable.error(Exception("アップロードするタックルがありません"))
        }
        // Set when the Completable is built, not when it is subscribed; only doFinally clears it.
        isUploadingSensorItem = true
        return Observable.fromIterable(all)
            .concatMap { myTackle ->
                if (Utils.isNetworkAvailable(context)) {
                    // The cognito id is fetched again for each tackle, and it goes into the S3
                    // destination key.
                    fetchCognitoId().toObservable().flatMap { cognitoID ->
                        Observable.just(Pair(myTackle.tackleId, cognitoID))
                    }
                } else {
                    // Without a network, the first tackle errors and the whole run ends, because
                    // concatMap passes the error on.
                    Observable.error(NewXVersionUpConditionException.NetworkUnavailable)
                }
            }.concatMap { (tackleId, cognitoId) ->
                if (tackleId.startsWith("local-")) {
                    // ローカルIDをサーバIDに切り替えてから アップロードする
                    val cloudTackleId = Settings.getLocalToCloudIDMapping(context, tackleId) ?: ""
                    // Local tackles with no cloud mapping give an empty stream, so their rows are
                    // skipped and stay unsent.
                    if (cloudTackleId.isNotEmpty()) {
                        // Rows are moved to the cloud id before the upload so that the batch query
                        // by cloud id finds them.
                        MReelManager.getInstance().localStorageRepository.reelSensorDao.updateTackleId(cloudTackleId, tackleId)
                            .subscribeOn(Schedulers.io())
                            .andThen(Observable.just(Pair(cloudTackleId, cognitoId)))
                    } else {
                        // サーバIDが未登録の場合は何もしない
                        Observable.empty()
                    }
                } else {
                    // サーバIDの場合はそのまま
                    Observable.just(Pair(tackleId, cognitoId))
                }
            }.concatMap { (tackleId, cognitoID) ->
                uploadSensorItem(tackleId, cognitoID)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .doFinally {
                // Runs on completion, error or disposal, so an S3 upload still running is
                // cancelled and the busy flag is cleared.
                uploadOperation?.cancel()
                isUploadingSensorItem = false
            }
    }

    /**
     * アップロードするファイルが空になるまで繰り返すための処理
     */
    private fun uploadSensorItem(tackleId: String, cognitoId: String): Observable<Any?> {
        // Shared across repeats and retries: nrAlert holds the size of the last batch and controls
        // repeatUntil, and length counts passes for the logs only.
        var nrAlert = 0
        var length = 0
        return MReelManager.getInstance().localStorageRepository.reelSensorDao
            .getNotUploadedOldestDays3upload(tackleId).toObservable()
            .flatMap {
                // Each repeat runs the DAO query again. Because finished rows were marked
                // uploaded, the query gives the next batch, and an empty batch ends the loop.
                nrAlert = it.size
                length = length.inc()
                Logger.d("Upload sensor item: $tackleId-$length-$nrAlert, start")
                if (nrAlert != 0) {
                    isUploadingSensorItem = true
                    // The batch rows become a single S3 object: the destination key is built from
                    // the cognito id and the tackle id, and the payload stream from the rows.
                    val uploadableItem = MReelS3UploadableSensorItem(it)
                    val destination = uploadableItem.getUploadingDestinationKey(cognitoId, tackleId)
                    val inputStream = uploadableItem.getInputStreamToUpload(tackleId)

                    // The rows are marked uploaded = 1 only after the upload completes. If the
                    // upload fails or times out, the same rows come back on the next query after
                    // the retry.
                    uploadData(destination, inputStream)
                    .timeout(TIMEOUT_UPLOAD_TO_S3_SECONDS, TimeUnit.SECONDS) {
                        // The timeout fallback is a CompletableSource that only signals an error,
                        // so a stalled upload becomes UpLoadToS3Exception.TimeoutError.
                        it.onError(UpLoadToS3Exception.TimeoutError())
                    }.andThen(
                        // 本番アップロード後呼び出す
                        localStorageRepository.reelSensorDao.update( *it.map { item -> item.apply { uploaded = 1 } }.toTypedArray())
                            .doOnError { e ->
                                Logger.d("Upload sensor item: $tackleId-$length, error: $e")
                                // The input stream is closed whether the database update fails or
                                // succeeds.
                                inputStream.close()
                            }
                            .doOnComplete {
                                Logger.d("Upload sensor item: $tackleId-$length, completed ${inputStream} $destination")
                                inputStream.close()
                            }
                            .timeout(TIMEOUT_UPLOAD_TO_S3_SECONDS, TimeUnit.SECONDS) {
                                it.onError(UpLoadToS3Exception.TimeoutError())
                            }
                            .subscribeOn(Schedulers.io())
                    ).toObservable<Any?>()
                    .delay(15, TimeUnit.SECONDS)
                } else {
                    // An empty batch completes without delay, and since nrAlert is 0, repeatUntil
                    // stops resubscribing.
                    Logger.d("Upload sensor item: $tackleId-$length, END")
                    Observable.empty<Any?>()
                }
            }
            .repeatUntil {
                // Checked only after each pass completes. The 15-second delay also holds back
                // completion, so batches are at least 15 seconds apart.
                nrAlert == 0
            }.doOnError { e ->
                Logger.d("Upload sensor item: $tackleId-$length, error: $e")
            }
            .retry(5) // エラー時にリトライするように指定します
            .takeUntil(stopCompleteTrigger)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Same flow as uploadSensorItem, but for alert rows from reelInformationDao, sent through
     * upLoadToS3Repository instead of a direct upload, and it uses the same busy flag and stop
     * trigger.
     */
    fun uploadSensorItem_alert(): Completable {
        if (isUploadingSensorItem) {
            return Completable.error(Exception("Sensor item is uploading"))
        }
        // 2回目以降用
        stopCompleteTrigger = PublishSubject.create()
        // Same tackle source and empty-list rule as the sensor upload above.
        val all = NewXStore.getInstance().myTacklesValue.ifEmpty { MReelManager.getInstance().localStorageRepository.createOfflineMyTackles() }
        if (all.isEmpty()) {
            return Completable.error(Exception("アップロードするタックルがありません"))
        }
        isUploadingSensorItem = true
        return Observable.fromIterable(all)
            .concatMap { myTackle ->
                if (Utils.isNetworkAvailable(context)) {
                    fetchCognitoId().toObservable().flatMap { cognitoID ->
                        Observable.just(Pair(myTackle.tackleId, cognitoID))
                    }
                } else {
                    Observable.error(NewXVersionUpConditionException.NetworkUnavailable)
                }
            }.concatMap { (tackleId, cognitoId) ->
                if (tackleId.startsWith("local-")) {
                    // ローカルIDをサーバIDに切り替えてから アップロードする
                    val cloudTackleId = Settings.getLocalToCloudIDMapping(context, tackleId) ?: ""
                    if (cloudTackleId.isNotEmpty()) {
                        // Rewrites the alert rows' tackle id to the cloud id so that
                        // getNotUploaded can find them by that id.
                        MReelManager.getInstance().localStorageRepository.reelInformationDao.updateTackleId(cloudTackleId, tackleId)
                            .subscribeOn(Schedulers.io())
                            .andThen(Observable.just(Pair(cloudTackleId, cognitoId)))
                    } else {
                        Observable.empty()
                    }
                } else {
                    Observable.just(Pair(tackleId, cognitoId))
                }
            }.concatMap { (tackleId, cognitoID) ->
                uploadSensorItem_alert(tackleId, cognitoID)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .doFinally {
                uploadOperation?.cancel()
                isUploadingSensorItem = false
            }
    }

    /**
     * Repeats query, upload and mark for one tackle until the query returns no rows, with the same
     * retry count, delay and stop trigger as the sensor batch loop.
     */
    private fun uploadSensorItem_alert(tackleId: String, cognitoId: String): Observable<Any?> {
        var nrAlert = 0
        var length = 0
        return MReelManager.getInstance().localStorageRepository.reelInformationDao
            .getNotUploaded(tackleId, 1).toObservable()
            .flatMap {
                nrAlert = it.size
                length = length.inc()
                Logger.d("Upload sensor item: $tackleId-$length-$nrAlert, start")
                if (nrAlert != 0) {
                    isUploadingSensorItem = true
                    // Only the first row of the batch is parsed into an alert and sent, while
                    // every row in the batch is marked uploaded afterwards.
                    val reelRequest = MReelReelRequest.AlertNotifyRequest.parse(it.first())
                    val alertEntity = NewXAlertEntity.createFromMReelReelRequest(reelRequest)
                    // The alert upload is done by upLoadToS3Repository, so uploadOperation is not
                    // set here and doFinally cannot cancel it.
                    MReelManager.getInstance().upLoadToS3Repository.uploadReceivedAlertData(alertEntity, tackleId)
                    .andThen(
                        // 本番アップロード後呼び出す
                        localStorageRepository.reelInformationDao.update( *it.map { item -> item.apply { uploaded = 1 } }.toTypedArray())
                            .doOnError { e ->
                                Logger.d("Upload sensor item: $tackleId-$length, error: $e")
                            }
                            .doOnComplete {
                                // Here it refers to the batch row list from flatMap, so the log
                                // shows the rows that were marked.
                                Logger.d("Upload sensor item: $tackleId-$length, completed $it")
                            }
                            .timeout(TIMEOUT_UPLOAD_TO_S3_SECONDS, TimeUnit.SECONDS) {
                                it.onError(UpLoadToS3Exception.TimeoutError())
                            }
                            .subscribeOn(Schedulers.io())
                    ).toObservable<Any?>()
                    .delay(15, TimeUnit.SECONDS)
                } else {
                    Logger.d("Upload sensor item: $tackleId-$length, END")
                    Observable.empty<Any?>()
                }
            }
            .repeatUntil {
                // The busy flag is cleared after each pass of this loop, so a new run can start
                // while later tackles in this run are still being processed.
                isUploadingSensorItem = false
                nrAlert == 0
            }.doOnError { e ->
                Logger.d("Upload sensor item: $tackleId-$length, error: $e")
            }
            .retry(5) // エラー時にリトライするように指定します
            .takeUntil(stopCompleteTrigger)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Downloads and merges the sensor files for one Tokyo calendar day of a tackle. completion
     * receives the number of matching keys before any file is downloaded, and limit sets how many
     * files are fetched.
     */
    fun downloadSensorItem(
        tackleId: String, year: Int, monthOfYear: Int, dayOfMonth: Int, limit: Int? = null,
        completion: ((Int) -> Unit)? = null,
    ): Single<List<MReelS3UploadableSensor>> {
        // Listing needs the cognito id because it is part of the S3 prefix.
        return fetchCognitoId().flatMap { cognitoId ->
                val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).apply {
                    set(year, monthOfYear - 1, dayOfMonth, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val startDateTime = cal.time
                // The range is 00:00 to 23:50 Tokyo time on the requested day.
                cal.set(year, monthOfYear - 1, dayOfMonth, 23, 50, 0) // 23時50分に変更
                cal.set(Calendar.MILLISECOND, 0)
                val endDateTime = cal.time

                // Tokyo is UTC+9, so 00:00 on day D in Tokyo is 15:00 UTC on D-1, and 23:50 is
                // 14:50 UTC on D. Reading the fields in UTC therefore gives two different UTC
                // dates.
                cal.timeZone = TimeZone.getTimeZone("UTC")
                cal.time = startDateTime
                // These give the UTC date of the start instant, used for the first listing. The
                // end fields below give the second listing.
                val startUtcYear = cal.get(Calendar.YEAR)
                val startUtcMonth = cal.get(Calendar.MONTH) + 1
                val startUtcDay = cal.get(Calendar.DAY_OF_MONTH)
                val utcDate0h0m = cal.time

                cal.time = endDateTime
                val endUtcYear = cal.get(Calendar.YEAR)
                val endUtcMonth = cal.get(Calendar.MONTH) + 1
                val endUtcDay = cal.get(Calendar.DAY_OF_MONTH)
                val utcDate23h50m = cal.time

                // UTCでは日付がまたがるため、開始・終了それぞれのUTC日付でリストを取得して結合する
                downloadList1Day(cognitoId, tackleId, utcDate0h0m, utcDate23h50m, startUtcYear, startUtcMonth, startUtcDay)
                    .onErrorReturn { arrayListOf<Path>() }
                    .zipWith(downloadList1Day(cognitoId, tackleId, utcDate0h0m, utcDate23h50m, endUtcYear, endUtcMonth, endUtcDay)
                        .onErrorReturn { arrayListOf<Path>() }, BiFunction { a: List<Path>, b: List<Path> -> a + b }
                    ).flatMap { keys ->
                        if (keys.isEmpty()) {
                            // This happens when neither UTC day has matching keys, or both
                            // listings failed, since listing errors were turned into empty lists.
                            Logger.d("センサーデータリストNot Found tackleId：$tackleId")
                            Single.error(Exception("No keys found"))
                        } else {
                            // Called with the total key count even when limit means fewer files
                            // will be downloaded.
                            completion?.invoke(keys.size)
                            // ダウンロードするデータの数を決定
                            val indexesToDownload = if (limit == null) {
                                keys.indices
                            } else {
                                if(limit == 1) {
                                    // 一番古いデータを取得
                                    keys.indices.take(limit)
                                }else {
                                    // 上限配列数以下となる最新のリストだけを取得
                                    keys.indices.reversed().take(limit)
                                }
                            }

                            // concatMap downloads one file at a time. The results are then
                            // collected into one list of lists.
                            Observable.fromIterable(indexesToDownload)
                                .concatMap { index ->
                                    val firstKeyName = keys.firstOrNull()?.name ?: ""
                                    val key = keys[index]
                                    val zippedFile = File(context.filesDir, "${index}${firstKeyName}")
                                    // 一時ファイルのダウンロード
                                    downLoadData(key, zippedFile)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .flatMap { zipfile ->
                                            if (zipfile.isFile) {
                                                // Each zip holds the entry named by
                                                // S3_FILE_PATH_FILENAME_TXT, read as UTF-8 NDJSON
                                                // and parsed into sensor records.
                                                val ndJsonBytes: ByteArray = ZipUtil.unpackEntry(zipfile, MReelS3UploadableSensorItem.S3_FILE_PATH_FILENAME_TXT)
                                                val ndJson = String(ndJsonBytes, Charsets.UTF_8)
                                                val dataList = MReelS3UploadableSensor.fromNdJson(ndJson)
                                                // 一時zipファイルの削除
                                                zipfile.delete()
                                                // The temp zip is deleted before the parsed list is
                                                // emitted.
                                                Observable.just(dataList)
                                            } else {
                                                // A download that produced no file turns into an
                                                // error here, and onErrorReturn below turns that
                                                // into an empty result.
                                                Observable.error(Throwable("File not found"))
                                            }
                                        }
                                }.toList()
                                .flatMap { listInList ->
                                    // 各リストの先頭データの作成日時順に並べて1つのリストにまとめる
                                    Single.just(listInList.sortedBy { it.firstOrNull()?.createdAt ?: 0L }.flatten())
                                }
                                .onErrorReturn { arrayListOf<MReelS3UploadableSensor>() }
                        }
                    }
        }.timeout(TIMEOUT_DOWNLOAD_FROM_S3_SECONDS, TimeUnit.SECONDS) {
            // 一定時間ファイルがダウンロードされない場合を考えてタイムアウトさせる
            it.onError(UpLoadToS3Exception.TimeoutError())
        }
    }

    /**
     * Turns the Amplify callback download into an Observable that emits the local file once and
     * then completes.
     */
    private fun downLoadData(key: Path, localFile: File): Observable<File>
            = Observable.create { emitter ->
        val operation = Amplify.Storage.downloadFile(
            key.toString(),
            localFile,
            AWSS3StorageDownloadFileOptions.defaultInstance(),
            { _ ->
                emitter.onNext(localFile)
                emitter.onComplete()
            },
            { error ->
                emitter.onComplete()
            }
        )
        // Disposing the Observable, for example on timeout, cancels the Amplify download.
        emitter.setCancellable { operation.cancel() }
    }

    /**
     * 指定したUTC日付のセンサーデータのキー一覧を取得する
     */
    private fun downloadList1Day(
        cognitoID: String, tackleId: String,
        utcDate0h0m: Date,
        utcDate23h50m: Date,
        utcYear: Int, utcMonth: Int, utcDay: Int,
    ): Single<List<Path>> {
        // Lists objects under one UTC date prefix and returns keys only for this tackle whose
        // timestamp lies in the given UTC range.
        return Single.create<List<Path>> { emitter ->
            val keys = arrayListOf<Path>()
            // Keys follow base/cognitoID/yyyy/MM/dd/HH/mm/tackleId/file.zip. Both the prefix and
            // the date parsing below depend on this layout.
            val baseDir = "reel-verticalSensingData"
            val twoDigitMonth = String.format("%02d", utcMonth)
            val twoDigitDay = String.format("%02d", utcDay)

            // Month and day are zero-padded so that the prefix matches the MM and dd folders.
            val path = baseDir + "/" + cognitoID + "/" + "$utcYear/$twoDigitMonth/$twoDigitDay/"
            // 検索結果の画像件数によっては、収まりきれない場合があるので、検索結果の取得前にPageSizeに上限値を指定する
            val options = StoragePagedListOptions.builder().setPageSize(1000).build()

            Amplify.Storage.list(
                path,
                options,
                { result ->
                    result.items.forEach {
                        // Only objects with this zip file name are considered; all other objects
                        // under the prefix are ignored.
                        if (it.key.contains("/tierra-live-json-6000-lines.zip")) {
                            // After the file name is removed, the last path segment is the tackle
                            // id folder, which must equal the requested tackle.
                            val lastPath = it.key.replace("/tierra-live-json-6000-lines.zip", "").split("/").lastOrNull()
                            if (lastPath == tackleId) {
                                // Removing the tackle and file suffix and the base and cognito
                                // prefix leaves yyyy/MM/dd/HH/mm, which the formatter parses as
                                // UTC.
                                val checkKey = it.key.replace("/$tackleId/tierra-live-json-6000-lines.zip", "").replace("$baseDir/$cognitoID/", "")
                                val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm").withZone(ZoneId.of("UTC"))
                                val date = Date.from(ZonedDateTime.parse(checkKey, formatter).toInstant())

                                // UTC時間に変換して取得
                                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                cal.time = date
                                val utcYear = cal.get(Calendar.YEAR)
                                val utcMonth = cal.get(Calendar.MONTH) + 1
                                val utcDay = cal.get(Calendar.DAY_OF_MONTH)
                                val utcHour = cal.get(Calendar.HOUR_OF_DAY)
                                val utcMinute = cal.get(Calendar.MINUTE)

                                // 指定期間内のデータのみ追加する
                                if (utcDate0h0m <= date && date <= utcDate23h50m) {
                                    // Keys passing the range check are rebuilt from the parsed UTC
                                    // fields through getUploadingDestinationKey, not taken from
                                    // the listed key.
                                    keys.add(
                                        MReelS3UploadableSensorItem.getUploadingDestinationKey(
                                                cognitoID, tackleId, utcYear, utcMonth, utcDay, utcHour, utcMinute
                                                )
                                    )
                                }
                            }
                        }
                    }

                    Logger.d("センサーデータリストダウンロード成功：${keys.size}")
                    // An empty list still counts as success. Only a listing failure reaches
                    // onError.
                    emitter.onSuccess(keys)
                },
                {
                    Logger.d("センサーデータリストダウンロードエラー：$it")
                    // Callers turn this error into an empty list, so one failed day does not hide
                    // the other day's keys.
                    emitter.onError(it)
                }
            )
        }
    }

    /**
     * cognitoID を取得する
     */
    private fun fetchCognitoId(): Single<String>
            = Completable.create { emitter ->
                Amplify.Auth.fetchAuthSession(
                    {
                        // Goes on only when the Cognito session reports a successful identity id.
                        // Any other session type, or a null one, is treated as a session error.
                        when ((it as? AWSCognitoAuthSession)?.identityIdResult?.type) {
                            AuthSessionResult.Type.SUCCESS -> {
                                Logger.d("fetched Auth Session")
                                emitter.onComplete()
                            }

                            else -> {
                                Logger.e("Failed Auth Session")
                                // tryOnError does not throw if the emitter has already terminated
                                // or been disposed.
                                emitter?.tryOnError(UpLoadToS3Exception.SessionError())
                            }
                        }
                    },
                    {
                        Logger.e(it,"Error Auth Session")
                        emitter?.tryOnError(UpLoadToS3Exception.SessionError(cause = it))
                    }
                )
            }.andThen(Single.create { emitter ->
                Amplify.Auth.fetchUserAttributes(
                    { attributes ->
                        val cognitoId = attributes
                            .firstOrNull { it.key == AuthUserAttributeKey.custom("custom:cognitoID") }
                            ?.value
                        // Looks up the custom:cognitoID user attribute. If it is missing, the call
                        // fails with FetchCognitoIdError instead of emitting an empty id.
                        cognitoId?.let { cognitoID ->
                            emitter.onSuccess(cognitoID)
                        } ?: run {
                            Logger.e("cognitoId is nothing")
                            emitter?.tryOnError(UpLoadToS3Exception.FetchCognitoIdError())
                        }
                    },
                    { amplifyException ->
                        Logger.e(amplifyException,"error fetch cognitoId")
                        // An SSL handshake failure under the client exception becomes
                        // TimeIncorrectError; every other failure becomes FetchCognitoIdError.
                        when ((amplifyException.cause as? AmazonClientException)?.cause) {
                            is SSLHandshakeException -> {
                                // The early return keeps the generic error below from being sent
                                // after this one.
                                emitter?.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = amplifyException))
                                return@fetchUserAttributes
                            }

                            else -> {
                            }
                        }
                        emitter?.tryOnError(UpLoadToS3Exception.FetchCognitoIdError(cause = amplifyException))
                    }
                )
            })

    /**
     * S3にデータをアップロード
     */
    private fun uploadData(uploadPath: Path, uploadData: ByteArrayInputStream)
            = Completable.create { emitter ->
        uploadOperation = Amplify.Storage.uploadInputStream(
            uploadPath.toString(), uploadData,
            { result ->
                Logger.d("アップロードに成功しました：$result")
                // Completing here lets the batch loop go on to mark the rows uploaded.
                emitter?.onComplete()
            },
            { error ->
                Logger.d("アップロードに失敗しました$error")
                // The stored operation is cancelled after a failure. doFinally in the entry points
                // also cancels whatever operation is stored.
                uploadOperation?.cancel()
                // Same SSL check as fetchCognitoId, so an SSL handshake failure during upload
                // becomes TimeIncorrectError.
                when ((error.cause as? AmazonClientException)?.cause) {
                    is SSLHandshakeException -> {
                        emitter.tryOnError(UpLoadToS3Exception.TimeIncorrectError(cause = error))
                        return@uploadInputStream
                    }

                    else -> {
                    }
                }
                // Any other upload failure is wrapped as UploadError, which sends the batch loop
                // into its retry.
                emitter.tryOnError(UpLoadToS3Exception.UploadError(cause = error))
            }
        )
    }
}
