/*
 * Base fragment that, whenever the store reports log data as received, fetches a Cognito identity
 * on an IO coroutine, asks the badge manager which badges are new compared with the IDs saved
 * locally for that identity, and pushes any new badges into a relay that a child dialog presenter
 * watches. The store's OK stream resets that relay to an empty list. Failure, a blank ID, and the
 * badge query's success or error each emit false to the optional isFetching relay on the main
 * thread. onDestroy cancels the coroutine job and disposes both subscription groups.
 */
package com.lanvalin.official.newx.fragment

import android.os.Bundle
import android.view.View

import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.NewXLocalStorage
import com.lanvalin.official.newx.NewXSettingBadgeNotifyDialogFragment
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BadgeNotifyFragment : RxFragment() {

    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Assigned in onCreate; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var localStorage: NewXLocalStorage

    private val badgeManager: NewXBadgeManager by lazy {
        NewXBadgeManager.getInstance()
    }

    /**
     * Subclasses override this to receive false when a fetch ends; while it is null, every
     * isFetching?.accept call is skipped.
     */
    protected open var isFetching: BehaviorRelay<Boolean>? = null

    // dialog表示まわりのDisposable管理
    private val notifyDialogDisplayDisposable = CompositeDisposable()

    // 新バッジ取得処理のDisposable。取得完了ごとにクリアする
    private val badgeNotifyDisposable = CompositeDisposable()

    // 新バッジ通知ダイアログに表示するバッジ
    private val newBadgeEntityList = BehaviorRelay.createDefault<List<BadgesEntity>>(emptyList())

    private val cognitoFetchHelper = CognitoFetchHelper()

    /**
     * Parent of every launched fetch, so onDestroy can cancel all of them with one call; being a
     * supervisor, one child's failure does not cancel the others.
     */
    private val fetchJob = SupervisorJob()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(NewXSettingBadgeNotifyDialogFragment) {
            // The presenter's subscription is added to notifyDialogDisplayDisposable and lives
            // until onDestroy.
            childFragmentManager.subscribePresentingBadgeNotifyDialog(newBadgeEntityList, isResuming())
        }.addTo(notifyDialogDisplayDisposable)

        localStorage = NewXLocalStorage(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeCloseNewBadgeDialog()

        subscribeLogDataStatus()
    }

    private fun subscribeLogDataStatus() {
        store.logDataStatus
            .filterByBrake(isResuming())
            .compose(bindToLifecycle())
            .subscribe {
                // Any other status is ignored, so only Received starts a fetch.
                if (it == NewXLogDataStatus.Received) {
                    fetchCognitoIdAndNewBadgeNotify()
                }
            }
            .addTo(notifyDialogDisplayDisposable)
    }

    // Cognito IDを取得し、新バッジがあれば通知する
    protected fun fetchCognitoIdAndNewBadgeNotify(isDetectFetchFinish: Boolean = false) {
        // Each call creates a new scope under the shared fetchJob, so repeated calls can run
        // concurrently.
        CoroutineScope(Dispatchers.IO + fetchJob).launch {
            val fetchResult = runCatching {
                cognitoFetchHelper.fetchCognitoIdentityWithTokens()
            }

            fetchResult.onFailure {
                Logger.e(it, "fetchCognitoIdentityWithTokens failed")
                AndroidSchedulers.mainThread().scheduleDirect { isFetching?.accept(false) }
            }

            fetchResult.onSuccess {
                // A missing key gives null, which takes the else branch below like a blank ID.
                val cognitoId = it["cognito_id"] as String?
                if (!cognitoId.isNullOrBlank() && isActive) {
                    displayBadgeNotifyIfNeed(isDetectFetchFinish, cognitoId)
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect { isFetching?.accept(false) }
                }
            }
        }
    }

    /**
     * Runs on the IO thread; results are delivered on the main thread via observeOn.
     */
    private fun displayBadgeNotifyIfNeed(isDetectFetchFinish: Boolean, cognitoId: String) {
        val prevAcquiredBadgeList = localStorage.getAcquiredBadgeList(cognitoId)

        // Saved list example: stored [1, 2] and new badges with IDs 3 and 3 gives [1, 2, 3];
        // distinct only removes repeats among the new IDs.
        badgeManager.getNewBadgeList(prevAcquiredBadgeList)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onSuccess = { newBadgeList ->
                    isFetching?.accept(false)

                    if (newBadgeList.isNotEmpty()) {
                        // An empty result leaves the relay's current value unchanged.
                        newBadgeEntityList.accept(newBadgeList)
                    }

                    localStorage.saveAcquiredBadgeList(
                        cognitoId,
                        prevAcquiredBadgeList + newBadgeList.map { it.badges_id }.distinct()
                    )

                    badgeNotifyDisposable.clear()
                },
                onError = {
                    isFetching?.accept(false)

                    Logger.e(it, "getNewBadgeList failed")

                    badgeNotifyDisposable.clear()
                }
            )
            .addTo(badgeNotifyDisposable)
    }

    private fun subscribeCloseNewBadgeDialog() {
        // Confirming the dialog sets the relay back to an empty list.
        store.newBadgeNotifyOK.filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                newBadgeEntityList.accept(emptyList())
            }
            .addTo(notifyDialogDisplayDisposable)
    }

    override fun onDestroy() {
        // Cancelling first makes the isActive check fail for running fetches; after the groups are
        // disposed, RxJava disposes anything later added to them.
        fetchJob.cancel()
        badgeNotifyDisposable.dispose()
        notifyDialogDisplayDisposable.dispose()
        super.onDestroy()
    }
}
