package com.lanvalin.official.wakasagi.fragment.myhistory

import android.os.Bundle
import android.view.View
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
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

class WakasagiTheDayFragment : ReelConnectableFragment() {
    val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val disposable = CompositeDisposable()

    private var network_renew_only = false
    private val store: NewXStorable = NewXStore.getInstance()
    private var selectedTackle : NewXMyTackleEntity? = null
    private var selectedTackleId : String? = null
    private var fishingEvent: WakasagiFishingEvent = WakasagiFishingEvent.empty()
    private var fishingGraphHourSelectionItems: List<TimeNumber.Hour> = emptyList()
    private var fishingGraphMinuteSelectionItems: List<TimeNumber.Minutes> = emptyList()

    private fun setSelectedTackle(){
        var selectedTackleId = selectedTackleId

        if(selectedTackleId == null)
        {
            val myTackles = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().filter {
                selectedTackleIds.contains(it.tackleId)
            }
            // Without an explicit ID, this picks the most recently updated matching tackle in
            // local storage, else the first selected ID.
            selectedTackleId = myTackles.sortedBy { it.updatedAtLocalStorage }.lastOrNull()?.tackleId ?: selectedTackleIds.firstOrNull()
        }

        // With no ID at all, this returns and selectedTackle keeps its previous value.
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId ?: return)
        // When online, the store's list is preferred, and local storage is the fallback if the ID
        // is not found there.
        if (Utils.isNetworkAvailable(context)) {
            selectedTackle = store.myTacklesIncludingDeleted.value?.find { it.tackleId == effectiveId }
                ?: mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().find { it.tackleId == effectiveId }
        } else {
            selectedTackle = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().find { it.tackleId == effectiveId }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before subscribeStore, which immediately draws selectedTackle.
        setSelectedTackle()
        isLoadingLocal.accept(true)
        binding.lifecycleOwner = viewLifecycleOwner
        managePullToRefresh()
        setupClickListener()
        showFishingDate()
        subscribeStore()
        val context = requireContext()
        // One item per hour 0–23 and one per minute 0–59.
        fishingGraphHourSelectionItems = (0..23).map { i -> TimeNumber.Hour(context, i) }
        fishingGraphMinuteSelectionItems= (0..59).map { i -> TimeNumber.Minutes(context, i) }
        fetchSensorData()
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        val connectingSystemLifecycleObserver = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        connectingSystemLifecycleObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        activity?.let {
            lifecycle.addObserver(connectingSystemLifecycleObserver)
        }
    }


    private fun subscribeStore() {
        setMyTackleView(selectedTackle, null)

        // Redraws only when the connected tackle ID actually changes.
        commonReelStore.connectedTackleId.distinctUntilChanged().filterByBrake(this.isResuming)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribeBy(
                onError = { /* no-op */ },
                onComplete = { /* no-op */ },
                onNext = {
                    setMyTackleView(selectedTackle, it.toNullable())
                }
            ).addTo(disposable)
    }

    /**
     * マイタックルの表示を更新する
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity?, connectedTackleId: String?) {
        val myTackleEntity = myTackle ?: return
        binding.tackle.myTackleLayout.apply {
            // Overwrites the entity's local-storage timestamp with the activity's value before
            // drawing.
            myTackleEntity.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackleEntity.tackleId)
            setMyTackle(myTackleEntity, connectedTackleId)
        }
    }

    private fun handleOfflineOrError(self : WakasagiTheDayFragment){
        // Unless renew-only, the event is queued for later restoration and saved locally;
        // renew-only just shows an error dialog.
        if(!self.network_renew_only){
            self.addCreateOrUpdateFishingEventRestoration()
            self.saveFishingEventLocalStorage()
            return
        }
        self.showErrorSendFishingEventDialog_netonly()
    }
    /**
     * リモートストレージにAPI送信
     */
    private fun sendRemoteFishingEvent(fishingEventId: String?) {
        // Checked before the remote loading flag is raised, so an offline send never shows remote
        // loading.
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            handleOfflineOrError(this)
            return
        }

        isLoadingRemote.accept(true)

        if (fishingEventId != null) {
            sendFishingEventAPI(fishingEventId)
            return
        }

        // The start time must be an ISO local date-time; only its year, month and day are used.
        val localDateTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = localDateTime.year
        val month = localDateTime.monthValue
        val day = localDateTime.dayOfMonth

        val self = this
        // Queries the whole month (day is null), then picks the matching day on the client.
        graphQLQueryRepository.getCastingDates(year, month, null)
            .map { it.castingDates() }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    isLoadingRemote.accept(false)
                    when (it) {
                        else -> handleOfflineOrError(self)
                    }
                },
                onSuccess = {
                    var newFishingEventId: String? = null

                    for(item in it){
                        // ISO_DATE_TIME accepts an offset but LocalDateTime drops it, so the day
                        // is compared using the time as written.
                        val startAtLocalDateTime =  LocalDateTime.parse(item.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                        if(startAtLocalDateTime.year == year && startAtLocalDateTime.monthValue == month && startAtLocalDateTime.dayOfMonth == day){
                            // If several casting dates fall on the chosen day, the last one with a
                            // fishing event ID wins; a null ID keeps any earlier match.
                            newFishingEventId = item.fishingEvent()?.id() ?: newFishingEventId
                        }
                    }

                    if(newFishingEventId.isNullOrBlank()){
                        isLoadingRemote.accept(false)
                        handleOfflineOrError(self)
                    } else {
                        sendFishingEventAPI(newFishingEventId)
                    }
                }
            )
            .addTo(disposable)
    }

    private fun sendFishingEventAPI(fishingEventId: String) {
        val note = WakasagiFishingEvent.Note(binding.memo.editText.text.toString())
        val fishingSpot = WakasagiFishingEvent.FishingSpot(binding.header.fishingSpot.text.toString())
        var localSelectedTackleId = ""

        val self = this
        Observable.fromIterable(selectedTackleIds.distinct())
            .flatMap { tackleId ->
                localSelectedTackleId = tackleId
                val fishingTotalCount = WakasagiFishingEvent.FishingTotalCount(
                    if(Utils.equalsTackleId(requireContext(), localSelectedTackleId, selectedTackle?.tackleId ?: ""))
                    inputConvertTotalCount() else -1
                )
                graphQLQueryRepository
                    .createOrUpdateFishingEventMetadata_wakasagi(fishingEventId, tackleId, listOf(note, fishingSpot, fishingTotalCount))
                    .toObservable()
                    .onErrorResumeNext { throwable: Throwable ->
                        Logger.e("createOrUpdateFishingEventMetadata Error：$throwable")
                        // A failed metadata call for one tackle is logged and dropped, so the
                        // remaining tackles still run and the final list still succeeds.
                        Observable.empty()
                    }
            }.flatMap {
                rxSingle {
                    fetchMetadataForTackle(localSelectedTackleId)
                }.toObservable()
            }.doOnNext {
                // The on-screen event is replaced only in network-renew-only mode, and only for
                // the selected tackle.
                if(self.network_renew_only && localSelectedTackleId == self.selectedTackle?.tackleId) {
                    val newFishingEvent = it.toNullable() as WakasagiFishingEvent?
                    if (newFishingEvent != null) {
                        self.fishingEvent = newFishingEvent
                    }
                }
            }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    isLoadingRemote.accept(false)
                    val errorCode = NewXErrorViewErrorCode.buildFrom(it)
                    when (errorCode) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized ->
                            if (!self.network_renew_only) {
                                // Network and authorization failures fall back to the offline
                                // path; renew-only reports success instead.
                                self.addCreateOrUpdateFishingEventRestoration()
                                self.saveFishingEventLocalStorage()
                            } else {
                                self.showSuccessSendFishingEventDialog()
                            }
                        else -> {
                            showErrorSendFishingEventDialog(it)
                            Logger.e("sendFishingEvent: $it")
                        }
                    }
                },
                onSuccess = {
                    isLoadingRemote.accept(false)
                    if(!self.network_renew_only) {
                        // After a successful remote send, the local copy is saved with the flag
                        // set.
                        self.saveFishingEventLocalStorage(true)
                    } else {
                        self.showSuccessSendFishingEventDialog()
                    }
                }
            )
            .addTo(disposable)
    }

}
