package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelDeleteFishingEventNoteMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.BoatInn
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.FishingType
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.Note
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle

/**
 * Screen for one day's fishing event; remote requests share one loading indicator through a
 * counter.
 */
class MReelTheDayFragment : ReelConnectableFragment() { private val isLoadingRemote = BehaviorRelay.createDefault<Boolean>(false)
    private var isFetchingAllData = false
    private var isSensorDataFetchComplete = false
    private var sensorLocalSize = 0
    private lateinit var fishingEvent: MReelFishingEvent
    private val disposable = CompositeDisposable()
    private var loadingRemoteCount = 0

    /**
     * Only the first of overlapping requests emits true, so the indicator doesn't flicker while
     * several calls run.
     */
    private fun startLoadingRemote() {
        loadingRemoteCount++
        if (loadingRemoteCount > 1) {
            return
        }
        isLoadingRemote.accept(true)
    }

    /**
     * The indicator turns off only when the last outstanding request ends.
     */
    private fun stopLoadingRemote() {
        loadingRemoteCount--
        if (loadingRemoteCount > 0) {
            return
        }
        // Resets to zero so an extra stop cannot leave the count negative and break later starts.
        loadingRemoteCount = 0
        isLoadingRemote.accept(false)
    }



    private fun fetchRemoteFishingEvent(tackleId: String, fishingEventId: String, isReload: Boolean = false) {
        startLoadingRemote()
        graphQLQueryRepository.getTEMAKIFishingEvent(fishingEventId, tackleId)
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    this@MReelTheDayFragment.activity?.runOnUiThread {
                        // The subscription has no observeOn, so the counter and UI are touched
                        // back on the main thread.
                        stopLoadingRemote()
                        when (NewXErrorViewErrorCode.buildFrom(error)) {
                            is NewXErrorViewErrorCode.Unauthorized,
                            is NewXErrorViewErrorCode.NetworkFailure -> {
                                // On auth or network failure, the locally stored event is shown
                                // instead; other errors only end loading.
                                loadFishingEvent()
                            }
                        }
                    }
                },
                onSuccess = { optionalFishingEvent ->
                    optionalFishingEvent.toNullable()?.let {
                        // An empty result keeps the previously assigned event.
                        fishingEvent = it
                    }
                    deleteDuplicatedFishingEventMetadata(fishingEvent.allMetaDatumList)
                    remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(remoteSensorData)
                    if (remoteSensorData.size == sensorLocalSize || isSensorDataFetchComplete) {
                        // Speed totals are shown only once remote sensor data matches the local
                        // count or fetching has finished, and not while a full fetch is running.
                        if (!isFetchingAllData) {
                            showTotalSpeedPercentages(remoteSensorData)
                        }
                    }
                    showFishingEvent(fishingEvent)
                    renderLineChart(!isReload)
                }
            )
            .addTo(disposable)
    }

    /**
     * 重複した釣行メタデータをサーバーから削除する
     */
    private fun deleteDuplicatedFishingEventMetadata(allMetaDatum: List<GetFishingEventQuery.FishingEventMetadatum>) {
        // 対象のデータタイプ
        val targetDataTypeList = listOf(
            MetadataType.MReelNote.dataType,
            MetadataType.MReelFishingType.dataType,
            MetadataType.MReelBoatInn.dataType
        )

        // 同じ釣具・データタイプの組み合わせで、先頭の1件以外を削除対象とする
        val allDuplicatedList = allMetaDatum
            .filter { targetDataTypeList.contains(it.dataType()) }
            .groupBy { "${it.tackleId() ?: ""}-${it.dataType()}" }
            .filter { it.value.count() > 1 }
            .map { it.value.sortedBy { metadatum -> metadatum.createdAt() }.drop(1) }
            .flatten()

        // Each deletion is its own request with its own start and stop, so loading lasts until all
        // of them finish.
        allDuplicatedList.forEach {
            // Entries without a tackle id cannot be removed and are skipped.
            val tackleId = it.tackleId() ?: return@forEach
            startLoadingRemote()
            graphQLQueryRepository.removeFishingEvent(tackleId, it.id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { throwable ->
                        stopLoadingRemote()
                        Logger.e(throwable, "重複メタデータの削除に失敗")
                    },
                    onSuccess = {
                        stopLoadingRemote()
                        Logger.d("重複メタデータを削除しました")
                    }
                )
                .addTo(disposable)
        }
    }



    /**
     * 釣行をサーバーに送信する
     */
    private fun sendRemoteFishingEvent(fishingEventId: String?) {
        // ログアウト・オフライン時にキャッシュに保存し、終了
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            // Offline or logged out: queue the change for later and keep it locally.
            addCreateOrUpdateFishingEventRestoration()
            saveFishingEventLocalStorage()
            return
        }

        // Every path below must end with stopLoadingRemote, either here or in sendFishingEventAPI.
        startLoadingRemote()

        // API送信
        if (fishingEventId != null) {
            sendFishingEventAPI(fishingEventId)
        } else {
            // Without an event id, look up the event through that month's casting dates and match
            // the day.
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = dateTime.year
            val month = dateTime.monthValue
            val day = dateTime.dayOfMonth
            graphQLQueryRepository.getCastingDates(year, month, null)
                .map { it.castingDates() }
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { throwable ->
                        stopLoadingRemote()
                        saveFishingEventLocalStorage()
                        addCreateOrUpdateFishingEventRestoration()
                    },
                    onSuccess = {
                        var castingCalendarId: String? = null
                        it.forEach { castingDate ->
                            val startAt =
                                LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                            // Only the date is compared. If several entries match, the last one
                            // with an id wins.
                            if (startAt.year == year && startAt.monthValue == month && startAt.dayOfMonth == day) {
                                castingDate.fishingEvent()?.let { event ->
                                    event.id()?.let { id ->
                                        castingCalendarId = id
                                    }
                                }
                            }
                        }
                        if (castingCalendarId.isNullOrBlank()) {
                            // No event exists for that day yet, so fall back to the same local
                            // save and queue as offline.
                            stopLoadingRemote()
                            saveFishingEventLocalStorage()
                            addCreateOrUpdateFishingEventRestoration()
                        } else {
                            // The lambda-captured var cannot be smart cast. The blank check above
                            // guarantees a value.
                            sendFishingEventAPI(castingCalendarId!!)
                        }
                    }
                )
                .addTo(disposable)
        }
    }

    private fun sendFishingEventAPI(fishingEventId: String) {
        val memoString = binding.memo.editText.text.toString()
        val fishingTypeString = binding.header.fishingType.text.toString()
        val boatInnString = binding.header.fishingInn.text.toString()
        val note = Note(memoString)
        val fishingType = FishingType(fishingTypeString)
        val boatInn = BoatInn(boatInnString)

        // Distinct tackle ids, so each tackle gets one metadata request.
        Observable.fromIterable(selectedTackleIds.distinct())
            .flatMap { tackleId ->
                graphQLQueryRepository.createOrUpdateFishingEventMetadata(
                    fishingEventId,
                    tackleId,
                    listOf(note, fishingType, boatInn)
                ).toObservable()
                    .map { tackleId to it }
                    .onErrorResumeNext { it: Throwable ->
                        Logger.e("createOrUpdateFishingEventMetadata Error："+it)
                        // A failing tackle is logged and dropped, so the others still proceed and
                        // the whole send can still succeed.
                        Observable.empty()
                    }
            }
            .flatMap { pair ->
                val tackleId = pair.first
                // runSendFishingEvent suspends, so it is bridged to Rx with rxSingle.
                return@flatMap rxSingle { runSendFishingEvent(this@MReelTheDayFragment, tackleId) }.toObservable().map { tackleId to it }
            }
            .flatMap { (tackleId, eventData) ->
                if (memoString.isNotBlank()) return@flatMap Observable.just(eventData)
                // A blank memo means the note must be removed on the server. With no note id there
                // is nothing to remove.
                val noteId = eventData.toNullable()?.note?.id ?: return@flatMap Observable.just(eventData)

                return@flatMap graphQLQueryRepository.removeFishingEvent(tackleId, noteId).toObservable()
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    stopLoadingRemote()
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            // Auth or network failures keep the data locally. Other errors show a
                            // dialog.
                            saveFishingEventLocalStorage()
                        }
                        else -> {
                            showErrorSendFishingEventDialog()
                            Logger.e("sendFishingEvent: $it")
                        }
                    }
                },
                onSuccess = {
                    stopLoadingRemote()
                    saveFishingEventLocalStorage(true)
                }
            )
            .addTo(disposable)
    }

    /**
     * Offline counterpart of sendFishingEventAPI, queuing one restoration per selected tackle.
     */
    private fun addCreateOrUpdateFishingEventRestoration() {
        val memoString = binding.memo.editText.text.toString()
        val fishingTypeString = binding.header.fishingType.text.toString()
        val boatInnString = binding.header.fishingInn.text.toString()
        val note = Note(memoString)
        val fishingType = FishingType(fishingTypeString)
        val boatInn = BoatInn(boatInnString)

        selectedTackleIds.forEach {
            // The event is identified only by year, month and day, since no event id or calendar
            // id is known.
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = dateTime.year
            val month = dateTime.monthValue
            val day = dateTime.dayOfMonth
            MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject(
                fishingEventId = null,
                castingCalendarId = "",
                metadatum = listOf(note, fishingType, boatInn).map { it.buildMetadataInput() },
                tackId = it,
                year = year,
                month = month,
                day = day,
            )
                .let { MReelManager.instance.mrAmplifyRestorationManager.add(it) }

            // Matches the online path, where a blank memo also deletes the note metadatum.
            if (memoString.isBlank()) {
                MReelDeleteFishingEventNoteMetadataMutationRestorationObject(
                    fishingEventId = null,
                    castingCalendarId = "",
                    tackId = it,
                    year = year,
                    month = month,
                    day = day,
                )
                    .let { MReelManager.instance.mrAmplifyRestorationManager.add(it) }
            }
        }
    }

    companion object {
        /**
         * 30,000 ms, i.e. 30 seconds. In sendFishingEventAPI it covers the whole per-tackle chain,
         * not each call.
         */
        private const val REQUEST_TIMEOUT: Long = 1000 * 30
    }
}
