package com.lanvalin.official.mreel.fragment.myhistory

import androidx.room.EmptyResultSetException
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.NoSuchElementException

/**
 * Shows the tackle chosen for a fishing event and keeps per-event offline history records, such as
 * fishing marks, in local storage. Local writes run on the io scheduler and their results are
 * handled on the main thread.
 */
class MReelTheDayFragment : ReelConnectableFragment() {

    private val store: NewXStorable = NewXStore.getInstance()

    private var selectedTackle: NewXMyTackleEntity? = null

    private var selectedTackleId: String? = null

    private val disposable = CompositeDisposable()

    private fun setSelectedTackle() {
        // Without an explicit selection, use the most recent of the selected tackles
        val tackleId =
            (selectedTackleId
                ?: mrManager.localStorageRepository
                    .createOfflineMyTacklesIncludingDeleted()
                    .filter { selectedTackleIds.contains(it.tackleId) }
                    .sortedBy {
                        // withZoneSameLocal keeps each wall-clock time and only swaps the zone, so
                        // tackles sort by local time as written, not by instant. For example,
                        // 10:00+09:00 sorts after 05:00Z, although as instants it is 01:00Z. An
                        // unparsable sortAt throws here.
                        ZonedDateTime.parse(it.sortAt()).withZoneSameLocal(ZoneId.of("GMT"))
                    }
                    .lastOrNull()?.tackleId
                ?: selectedTackleIds.firstOrNull()) ?: return

        // Lookups use the effective id, not the raw one, in both the store and local storage.
        val effectiveId = Utils.getEffectiveId(requireContext(), tackleId)
        // When online, the store's list is preferred and local storage is the fallback. When
        // offline, only local storage is used. Both lists include deleted tackles, so a deleted
        // selection still resolves.
        selectedTackle = if (Utils.isNetworkAvailable(context)) {
            store.myTacklesIncludingDeleted.value?.firstOrNull { it.tackleId == effectiveId }
                ?: mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == effectiveId }
        } else {
            mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == effectiveId }
        }
    }

    private fun setUpOnBackPressedObserver() {
        val mReelBackPressedObserver =
            ConnectingSystemLifecycleObserver(activity as NewXActivity)
                .apply {
                    onBackPressedListener =
                        object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                            override fun onBackPressed() {
                                // Back leaves this screen by popping the parent back stack.
                                parentFragmentManager.popBackStack()
                            }
                        }
                }
        if (activity != null) {
            lifecycle.addObserver(mReelBackPressedObserver)
        }
    }

    private fun subscribeStore() {
        // Draws the tackle once, with no connected id, before the first connection emission.
        setMyTackleView(selectedTackle, null)

        // The view is redrawn only when the connected id changes. Errors end the subscription and
        // leave the view as it is.
        commonReelStore.connectedTackleId
            .distinctUntilChanged()
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                    setMyTackleView(selectedTackle, it.toNullable())
                },
                onError = {  },
                onComplete = {  }
            ).addTo(disposable)
    }

    private fun setMyTackleView(myTackle: NewXMyTackleEntity?, connectedTackleId: String? = null) {
        // A null tackle leaves the current view untouched.
        myTackle ?: return
        with(binding.tackle.myTackleLayout) {
            // Refreshed from the activity before every draw, so the layout shows the latest
            // local-storage time.
            myTackle.updatedAtLocalStorage =
                (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    /**
     * Only a missing row is handled, by creating a record with these params. Other errors are
     * dropped without any dialog.
     */
    private fun onErrorSaveOfflineSetting(error: Throwable, fishingCrypticParams: MReelHistoryOfflineSettingFishingCrypticParams, afterApi: Boolean = false) {
        when (error) {
            is EmptyResultSetException -> {
                val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
                // If there is neither a selected id nor a tackle, nothing is saved and no dialog
                // appears.
                val tackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return
                val tackleToSave = Utils.getEffectiveId(requireContext(), tackleId)
                val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
                val historyOfflineSetting =
                    MReelHistoryOfflineSetting.create(cognitoIdentityId, tackleToSave, selectedFishingEventStartAt)
                if (afterApi) {
                    // "kk" is the clock hour from 1 to 24, so a time of 00:05 UTC is written as
                    // "24:05". uploadedAt is only set when the API call has already succeeded.
                    historyOfflineSetting.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm").format(LocalDateTime.now(ZoneOffset.UTC))
                }
                historyOfflineSetting.fishingParams = fishingCrypticParams
                historyOfflineSettingDao.insert(historyOfflineSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    showErrorSendFishingEventDialog()
                                },
                                onComplete = ::showSuccessSendFishingEventDialog
                        )
                        .addTo(disposable)
            }
        }
    }

    /**
     * With afterApi the server already holds the mark, so every local failure still ends in the
     * success dialog with tackleId. Otherwise failures show an error and success passes null.
     */
    private fun registerLocalFishingMark(tackleId: String, fishingCatchAt: Int, afterApi: Boolean = false) {
        val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
        val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
        // Records are keyed by tackle and selectedFishingEventStartAt. A missing row arrives as
        // EmptyResultSetException and leads to an insert, not an update.
        historyOfflineSettingDao.get(tackleId, selectedFishingEventStartAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            when (error) {
                                is EmptyResultSetException -> {
                                    val historyOfflineSetting =
                                        MReelHistoryOfflineSetting.create(cognitoIdentityId, tackleId, selectedFishingEventStartAt)
                                    // A new record starts with a params object holding only this
                                    // one mark.
                                    val fishingCrypticParams = MReelHistoryOfflineSettingFishingCrypticParams()
                                    fishingCrypticParams.saveFishingMarking(fishingCatchAt)
                                    historyOfflineSetting.fishingParams = fishingCrypticParams
                                    historyOfflineSettingDao.insert(historyOfflineSetting)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(
                                                    onError = {
                                                        if (afterApi) {
                                                            showSuccessRegisterFishingMarkDialog(tackleId)
                                                        } else {
                                                            showErrorRegisterFishingMarkDialog(it)
                                                        }
                                                    },
                                                    onComplete = {
                                                        if (afterApi) {
                                                            showSuccessRegisterFishingMarkDialog(tackleId)
                                                        } else {
                                                            showSuccessRegisterFishingMarkDialog(null)
                                                        }
                                                    }
                                            )
                                            .addTo(disposable)
                                }
                                else -> {
                                    if (afterApi) {
                                        showSuccessRegisterFishingMarkDialog(tackleId)
                                    } else {
                                        showErrorRegisterFishingMarkDialog(error)
                                    }
                                }
                            }
                        },
                        onSuccess = { historyOfflineSetting ->
                            activity?.hideKeyboard()
                            historyOfflineSetting.fishingParams =
                                historyOfflineSetting.fishingParams?.apply { saveFishingMarking(fishingCatchAt) }
                            historyOfflineSettingDao.update(historyOfflineSetting)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                            onError = {
                                                if (afterApi) {
                                                    showSuccessRegisterFishingMarkDialog(tackleId)
                                                } else {
                                                    showErrorRegisterFishingMarkDialog(it)
                                                }
                                            },
                                            onComplete = {
                                                if (afterApi) {
                                                    showSuccessRegisterFishingMarkDialog(tackleId)
                                                } else {
                                                    showSuccessRegisterFishingMarkDialog(null)
                                                }
                                            }
                                    )
                                    .addTo(disposable)
                        }
                )
                .addTo(disposable)
    }

    /**
     * Any read failure, including no row for this tackle and event, counts as an error unless
     * afterApi.
     */
    private fun removeLocalFishingMark(tackleId: String, fishingCatchAts: List<Long>, afterApi: Boolean = false) {
        val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
        historyOfflineSettingDao.get(tackleId, selectedFishingEventStartAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (afterApi) {
                                showSuccessRemoveFishingMarkDialog()
                            } else {
                                showErrorRemoveFishingMarkDialog()
                            }
                        },
                        onSuccess = { historyOfflineSetting ->
                            activity?.hideKeyboard()
                            val fishingParams = historyOfflineSetting.fishingParams
                            val isSaved = fishingParams?.removeFishingMarkingTimes(fishingCatchAts) ?: false
                            if (isSaved) {
                                historyOfflineSetting.fishingParams = fishingParams
                                historyOfflineSettingDao.update(historyOfflineSetting)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                                onError = {
                                                    if (afterApi) {
                                                        showSuccessRemoveFishingMarkDialog()
                                                    } else {
                                                        showErrorRemoveFishingMarkDialog()
                                                    }
                                                },
                                                onComplete = {
                                                    showSuccessRemoveFishingMarkDialog()
                                                }
                                        )
                                        .addTo(disposable)
                            } else {
                                if (afterApi) {
                                    showSuccessRemoveFishingMarkDialog()
                                } else {
                                    // The local-only path reports that the mark was not found.
                                    showErrorFishingMarkNotFoundDialog(NoSuchElementException())
                                }
                            }
                        }
                )
                .addTo(disposable)
    }
}
