/*
 * Lets the user edit a registered reel's tackle name, memo and series, and unregister the reel,
 * keeping the server, the local Room records and the bonded-device storage in step. On resume it
 * fetches series data from the server when logged in and online; otherwise it reads the local
 * offline setting record. Store subscriptions then write incoming values into the form. Saving and
 * deleting try the server first. When offline, or after a network or authorization failure, they
 * instead queue restoration objects with the restoration manager and write only locally. Three
 * Boolean relays mark fetch, update and delete in progress and together drive one loading dialog.
 * All subscriptions go into one CompositeDisposable that is released in onDestroy.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelSettingUserConfigBinding
import com.lanvalin.official.fragment.ValidEmojiFilter
import com.lanvalin.official.mreel.MReelDeleteMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.MReelUpdateMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelInfoCrypticParams
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import type.UpdateMyTackleInput

/**
 * リールのユーザー設定(タックル名・メモ・シリーズ)を行うフラグメント
 *
 * 管理しているリールの登録解除・登録変更を行う
 */
class MReelSettingUserConfigFragment :
    ReelConnectableFragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView, where it is reset to null.
     */
    private var _binding: FragmentMreelSettingUserConfigBinding? = null
    /**
     * Reading this outside that window throws through the non-null assertion, so any async
     * callback that reaches binding must finish while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Shared launcher used only by presentNewXActivity, to hand control to the connecting flow
     * after an unregistration.
     */
    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()
    /**
     * Series names offered in the selection popup. The list starts empty and is filled on the
     * first click from the tackle's model number. A non-empty name list from the master series
     * setting stream replaces it.
     */
    private var productNameList = listOf<String>()

    /**
     * Read from the parent pager on every access, so it always follows the parent's current
     * effectiveId. The fragment must be a child of MReelSettingMainUnitTabPagerFragment; any other
     * parent makes the cast throw ClassCastException.
     */
    private val selectedTackleId: String
        get() {
            val parent = parentFragment as MReelSettingMainUnitTabPagerFragment
            return parent.effectiveId
        }

    /** GraphQLのAPIを叩くクラスのインスタンス */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        // Lazy, so requireContext() is not called before the fragment is attached; the first use
        // is inside updateMyTackle.
        GraphQLQueryRepository(requireContext())
    }

    /**
     * Singleton store with the online and offline tackle lists that the form, the popup and the
     * refresh paths read and replace.
     */
    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Holds the master and per-tackle series settings as optional values; they are observed in
     * subscribeViewChange and reset to None in onDestroyView.
     */
    private val mrStore = MReelStore.getInstance()
    /**
     * Performs the server-side delete in deleteMyTackle.
     */
    private val reelDetailManager = NewXReelDetailManager.instance
    /**
     * Fetches the master and per-tackle series settings in fetchSelectionByMyTackle.
     */
    private val mrDetailManager = MReelDetailManager.getInstance()

    /**
     * Progress flags for fetch, update and delete. Each starts false, is set true when its
     * operation begins and is cleared by the handlers that finish it. All three feed the loading
     * dialog in manageLoadingFragment.
     */
    private val isFetchMyTackleInfo: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val isUpdateMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val isDeleteMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)


    /**
     * Collects every subscription made here, including the loading-dialog one from onCreate. It is
     * disposed only in onDestroy, so a subscription started while a view exists can outlive that
     * view unless it also uses bindToLifecycle.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMreelSettingUserConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeViewChange()
        // ボタンの実装
        setupClickListener()

        binding.apply {
            tackleNameEditText.apply {
                // The += appends the emoji filter to the field's existing filters array, so any
                // filters already set stay in effect.
                filters += ValidEmojiFilter()
            }

            // メモ欄のスクロール中は親にタッチイベントを奪わせない
            tackleNoteEditText.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Interception is handed back on both UP and CANCEL; without the CANCEL
                        // case, an interrupted gesture would leave the parent unable to intercept
                        // later touches.
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, the cursor and its own scrolling.
                false
            }
        }
    }

    private fun setupClickListener() {
        binding.apply {
            // リールシリーズ選択
            reelSeriesSelectionButton.setOnClickListener {
                // The lookup runs only while the list is empty. Once it has been filled here or by
                // the master series setting stream, later clicks reuse it.
                if (productNameList.isEmpty()) {
                    // The tackle is searched in the online list when logged in and online,
                    // otherwise in the offline list. If that misses, the tackles rebuilt from the
                    // database are searched. If all of these miss, the click does nothing and no
                    // popup appears.
                    val entity = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                        store.myTacklesValue.find { it.tackleId == selectedTackleId }
                    } else {
                        store.myTacklesOfflineValue.find { it.tackleId == selectedTackleId }
                    } ?: run {
                        // DBから取得する
                        MReelManager.getInstance().localStorageRepository
                            .createOfflineMyTackles()
                            .find { it.tackleId == selectedTackleId }
                    } ?: return@setOnClickListener

                    // The entity's model number is mapped to a model enum, and that enum selects
                    // the product name list for the model.
                    val modelEnum = MReelProductNameMasterModelNumber
                        .getModelNumber(entity.modelNum)

                    productNameList = MReelProductNameMaster.getProductNameList(modelEnum)
                }

                // Each name is wrapped in an anonymous list item whose display text is the name
                // itself.
                val selections = productNameList.map { productName ->
                    object : SelectionPopupWindowListItem {
                        override val popupItemDisplayText = productName
                    }
                }
                reelSeriesSelectionButton.presentSelectionPopupWindow(selections)
            }

            // SLP+画面へ遷移
            slpPlusButton.setOnClickListener {
                (activity as NewXActivity).startSlpPlusView()
            }

            // リールの登録解除
            unregisterButton.setOnClickListener {
                // Nothing is disconnected or deleted until the user confirms with OK.
                showDeleteMyTackleDialog()
            }

            // タックル選択画面に戻る
            backButton.setOnClickListener {
                // This pops the back stack that holds the parent fragment, not this child's own
                // manager.
                parentFragment?.parentFragmentManager?.popBackStack()
            }

            // リールシリーズの変更
            registerButton.setOnClickListener {
                // The update flag is raised before the keyboard is hidden, so loading is signalled
                // while hideKeyboard runs. updateMyTackle, passed as its callback, then raises it
                // again with the same value.
                isUpdateMyTackle.accept(true)
                activity?.hideKeyboard {
                    updateMyTackle()
                }
            }

            // FAQ
            faqLayout.root.setOnClickListener {
                (activity as NewXActivity).startFAQWebView()
            }
        }
    }

    /**
     * Binds three store streams to the form: the tackle list to the name and memo, the master
     * series setting to the popup list, and the per-tackle series setting to the series button.
     * Each stream uses bindToLifecycle and is also added to disposable.
     */
    private fun subscribeViewChange() {

        // リール情報が更新されたら反映
        store.myTackles
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { myTackles ->
                val myTackle =
                    myTackles.find { it.tackleId == selectedTackleId } ?: return@subscribe

                binding.apply {
                    tackleNameEditText.setText(myTackle.tackleName)
                    // The memo field is overwritten only when the tackle has a note; a null note
                    // keeps whatever text the field already holds.
                    myTackle.note?.let { note ->
                        tackleNoteEditText.setText(note)
                    }
                }
            }.addTo(disposable)

        // マスターのシリーズ設定を保持
        mrStore.masterSeriesSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // Values arrive as optionals. None, a different setting type or a null name are
                // ignored, which is also how the None written in onDestroyView is skipped.
                val setting = it.toNullable() ?: return@subscribe
                val masterSeriesSetting = setting as? MReelMasterSeriesSetting ?: return@subscribe
                val name = masterSeriesSetting.name ?: return@subscribe
                // An empty name list keeps the current productNameList, so the popup still uses
                // the model-based list built on click.
                if (name.isNotEmpty()) {
                    productNameList = name
                }
            }.addTo(disposable)


        // マイタックルシリーズの更新を購読
        mrStore.myTackleSeriesSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // The same skipping rule applies here: None, another setting type or a null name
                // leave the button unchanged.
                val setting = it.toNullable() ?: return@subscribe
                val myTackleSeriesSetting =
                    setting as? MReelMyTackleSeriesSetting ?: return@subscribe
                val name = myTackleSeriesSetting.name ?: return@subscribe
                // This text matters beyond display. setupEditText fills the series from local data
                // only while the button text is empty, and updateMyTackle and createCrypticParams
                // read the series to save back from it.
                binding.reelSeriesSelectionButton.text = name
            }.addTo(disposable)
    }

    /**
     * リール登録解除ダイアログを呼び出す
     */
    private fun showDeleteMyTackleDialog() {
        // Cancel closes the dialog without action, and setCancelable(false) blocks dismissal by
        // the back key or an outside touch. On OK, the reel is first disconnected through
        // mrManager. deleteMyTackle runs only after that completes, and a disconnect error opens
        // the error screen instead.
        AlertDialog.Builder(context)
            .setMessage(R.string.main_unit_setting_reel_info_delete_confirm)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                mrManager.disconnect()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            showErrorDeleteMyTackleDialog(error)
                        },
                        onComplete = {
                            deleteMyTackle()
                        }
                    ).addTo(disposable)
            }
            .setNegativeButton(R.string.newx_alert_dialog_cancel) { _, _ ->
            }
            .create()
            .show()
    }

    /**
     * 登録解除成功ダイアログを表示する
     */
    private fun showSuccessDeleteMyTackleDialog() {
        // Clears the delete flag before showing the dialog. The only way out of the dialog is OK,
        // which hands off to presentNewXActivity.
        isDeleteMyTackle.accept(false)
        AlertDialog.Builder(context)
            .setTitle(R.string.main_unit_setting_reel_info_delete_success_title)
            .setMessage(getString(R.string.main_unit_setting_reel_info_delete_success))
            .setCancelable(false)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                presentNewXActivity()
            }
            .create()
            .show()
    }

    /**
     * 登録解除失敗時にエラー画面を表示する
     */
    private fun showErrorDeleteMyTackleDialog(error: Throwable) {
        // The flag is cleared before the context check, so loading ends even when the fragment is
        // already detached and no error screen can be started.
        isDeleteMyTackle.accept(false)
        val context = context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.title_reel_body_setting),
                NewXErrorViewErrorCode.buildFrom(error),
                true
            )
        )
    }

    /**
     * ペアリング済みデバイスのタックル名・製品名を更新する
     */
    private fun updateLocalStorage(tackleId: String, tackleName: String, productName: String) {
        // タックルIDに紐づくBleDeviceをローカルストレージから取得する
        BleDeviceLocalStorage(requireContext()).let { storage ->
            storage.getBondedDevice(tackleId)?.let { device ->
                // タックルIDに紐づくデバイスがあれば
                // 名称を差し替えて保存し直す

                storage.saveBondedDevice(
                    BleBondedDevice(
                        cognitoId = CognitoFetchHelper.getLocalCognitoIdentity(),
                        deviceAddress = device.deviceAddress,
                        tackleId = device.tackleId,
                        tackleName = tackleName,
                        productName = productName,
                        serialNumber = device.serialNumber,
                        isFirmwareUpdated = device.isFirmwareUpdated,
                        isInitializationNotCompleted = device.isInitializationNotCompleted,
                        isDeviceSettingNotSent = device.isDeviceSettingNotSent,
                        isLineSettingNotSent = device.isLineSettingNotSent,
                        isBrakeSettingNotSent = device.isBrakeSettingNotSent,
                        System.currentTimeMillis().toULong(),
                        device.maxrecrod_reset_At,
                        castDateTimeOfLastUploadedCastingData = device.castDateTimeOfLastUploadedCastingData, //最終アップロードキャストデータの日時
                        castDateTimeOfLastUploadedBeforeCastingData = device.castDateTimeOfLastUploadedBeforeCastingData,
                        reelType = device.reelType,
                        firmwareVersion = device.firmwareVersion,
                        modelNumber = device.modelNumber
                    )
                )
            }
        }
    }

    /**
     * サーバーからタックル一覧を取得し直す
     */
    private fun getDevices() {
        // Raised again because the update success dialog calls this right after clearing the flag,
        // so loading is shown while the list reloads.
        isUpdateMyTackle.accept(true)
        // The request runs on the io scheduler and delivers on the main thread. It fails with a
        // timeout if no result arrives within 30 000 ms.
        val single: Single<List<NewXMyTackleEntity>> = NewXMyTackleManager.instance
            .getDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
        // The fetched list is not read here. Success only re-emits the current connected tackle
        // id, or None when the relay is empty, and clears the flag. A network or authorization
        // failure falls back to getDevicesLocal; any other error opens the error screen.
        single.subscribeBy(
            onError = { error ->
                isUpdateMyTackle.accept(false)
                val errorCode = NewXErrorViewErrorCode.buildFrom(error)
                if (errorCode is NewXErrorViewErrorCode.NetworkFailure
                    || errorCode is NewXErrorViewErrorCode.Unauthorized
                ) {
                    // ネットワーク・認証エラーの場合はローカルのデータで補填する
                    getDevicesLocal()
                } else {
                    // When the fragment has no context, no error screen is started, but the flag
                    // has already been cleared above.
                    context?.let { context ->
                        startActivity(
                            NewXErrorActivity.createIntent(
                                context,
                                getString(R.string.title_reel_detail),
                                NewXErrorViewErrorCode.buildFrom(error),
                                true
                            )
                        )
                    }
                }
            },
            onSuccess = {
                val connectedTackleId = commonReelStore.connectedTackleId.value ?: None
                commonReelStore.connectedTackleId.accept(connectedTackleId)
                isUpdateMyTackle.accept(false)
            }
        ).addTo(disposable)
    }

    /**
     * ローカルのデータからタックル一覧を再設定する
     */
    private fun getDevicesLocal() {
        // 接続中タックルIDを再設定
        val connectedTackleId = commonReelStore.connectedTackleId.value ?: None
        // Accepting the value the relay already holds makes it emit again, so its observers
        // refresh without a server call.
        commonReelStore.connectedTackleId.accept(connectedTackleId)

        // タックルID一覧再設定
        if (store.myTackles.value?.isEmpty() != true) {
            // This runs when the current list is null or non-empty; a list that is already empty
            // is left unchanged. The list is rebuilt from the database and replaces the store
            // value.
            val myTackles =
                MReelManager.getInstance().localStorageRepository.createOfflineMyTackles()
            store.myTackles.accept(myTackles)
        }
    }

    /**
     * ユーザーコンフィグの更新が成功したことを伝えるダイアログを表示する
     *
     * OK押下時、オンラインならgetDevices()、オフラインならgetDevicesLocal()を実行
     */
    private fun showSuccessUpdateMyTackleDialog(isOnline: Boolean = true) {
        // isOnline decides both the message and what OK does. Example: the server path of
        // updateMyTackle passes true, so OK calls getDevices. The offline path keeps
        // updateMyTackleLocal's false default, so OK calls getDevicesLocal.
        isUpdateMyTackle.accept(false)
        // Without a context no dialog appears, yet the update flag is already cleared.
        val context = context ?: return
        val message = if (isOnline) {
            context
                .getString(R.string.mreel_setting_user_config_update_success_online)
        } else {
            context
                .getString(R.string.mreel_setting_user_config_update_success_offline)
        }

        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                if (isOnline) {
                    getDevices()
                } else {
                    getDevicesLocal()
                }
            }
            .create()
            .show()
    }

    /**
     * 更新失敗時にエラー画面(NewXErrorActivity)を表示する
     */
    private fun showErrorUpdateMyTackleDialog(error: Throwable) {
        // Shared by every failing step of the save: a server error, a failed local read, or a
        // failed insert or update.
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_setting_user_config_title),
                NewXErrorViewErrorCode.buildFrom(
                    error, true
                ),
                false
            )
        )
    }

    /**
     * 取得失敗時にエラー画面(NewXErrorActivity)を表示する
     */
    private fun showErrorFetchSelectionDialog(error: Throwable) {
        // Reached only when fetchSelectionByMyTackle gets an error other than the network,
        // authorization and wrong-format cases.
        isFetchMyTackleInfo.accept(false)
        val context = context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_setting_user_config_title),
                NewXErrorViewErrorCode.buildFrom(error),
                false
            )
        )
    }

    /**
     * タックル登録解除処理
     */
    private fun deleteMyTackle() {
        // Cleared later by deleteLocalStorage's finish, the success dialog or the error screen.
        isDeleteMyTackle.accept(true)

        // ローカルの削除と復元用オペレーションの登録
        val updateLocal = fun() {
            // The queued restoration object holds only the tackle id; its first argument is null.
            val restorationObject =
                MReelDeleteMyTackleMutationRestorationObject(
                    null,
                    selectedTackleId
                )
            // 復元用にオペレーションを登録する
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                restorationObject
            )
            // The offline path removes local data right after queueing, without waiting for any
            // server response.
            deleteLocalStorage()
        }

        // オンラインかつタイムアウトしていない場合はサーバーから削除
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline
            && !AmplifyManager.timeout
        ) {
            // Online path: the server delete is tried first, and local data is removed only after
            // it completes. Nothing is queued on this path.
            reelDetailManager.deleteMyTackle(selectedTackleId)
                .observeOn(AndroidSchedulers.mainThread())
                // タイムアウトは30秒
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { error ->
                        val errorCode = NewXErrorViewErrorCode.buildFrom(error)
                        if (errorCode is NewXErrorViewErrorCode.NetworkFailure
                            || errorCode is NewXErrorViewErrorCode.Unauthorized
                        ) {
                            // A network or authorization error is treated like offline: the delete
                            // is queued and done locally, and the flag stays raised until
                            // deleteLocalStorage finishes.
                            updateLocal()
                            return@subscribeBy
                        }
                        isDeleteMyTackle.accept(false)
                        showErrorDeleteMyTackleDialog(error)
                    },
                    onComplete = {
                        deleteLocalStorage()
                    }
                ).addTo(disposable)
            // The return keeps the offline path below from also running, so that path runs only
            // when the state is not logged-in-online or AmplifyManager.timeout is set.
            return
        }

        updateLocal()
    }

    /**
     * 登録解除後の処理
     *
     * ローカルストレージから登録解除したリールの情報を削除
     *
     */
    private fun deleteLocalStorage() {
        // The bonded device entry is deleted logically by tackle id before the offline setting
        // record is looked up.
        BleDeviceLocalStorage(requireContext())
            .logicalDeleteBondedDevice(selectedTackleId)

        val localStorage = mrManager.localStorageRepository
        val userOfflineSettingDao = localStorage.userOfflineSettingDao

        // Room's Single query signals that no row matched with EmptyResultSetException. That case
        // goes straight to the success dialog because nothing needs deleting. A record that is
        // found is deleted first, and success shows when the delete completes.
        userOfflineSettingDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (error) {

                        // レコードが存在しない場合は削除不要
                        is EmptyResultSetException -> {
                            isDeleteMyTackle.accept(false)
                            showSuccessDeleteMyTackleDialog()
                        }

                        else -> {}
                    }
                },
                onSuccess = { entity ->
                    userOfflineSettingDao.delete(entity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = {
                                isDeleteMyTackle.accept(false)
                                showSuccessDeleteMyTackleDialog()
                            }
                        ).addTo(disposable)
                }
            ).addTo(disposable)
    }


    /**
     * タックル選択画面に遷移して
     * 改めてリールに接続をする
     *
     */
    private fun presentNewXActivity() {
        // Runs only from the OK button of the unregister success dialog. It passes the DELETE
        // transition and this fragment's manager to the launcher.
        connectingSystemLauncher.prepareForTransitToConnectingSystem(
            requireContext(),
            parentFragmentManager,
            MReelTabTransitionEnum.DELETE,
            true
        )
    }

    /**
     * ローカルストレージからリールシリーズ情報を呼び出す
     */
    private fun fetchSelectionByMyTackleLocal() {
        // Any read error, including a missing row, fills the form through setupEditText(null),
        // which falls back to the tackle list. The fetch flag is cleared on both paths.
        mrManager.localStorageRepository.userOfflineSettingDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // ローカルストレージのデータを取得できない場合はNullを利用する
                    setupEditText(null)
                    isFetchMyTackleInfo.accept(false)
                },
                onSuccess = { entity ->
                    setupEditText(entity.reelInfoParams)
                    isFetchMyTackleInfo.accept(false)
                }
            ).addTo(disposable)
    }

    /**
     * ローカルストレージに
     * ユーザーコンフィグリールシリーズ設定を保存する
     *
     * レコードが無い場合は新規作成し、ある場合は上書きする
     */
    private fun updateMyTackleLocal(
        entity: MReelUserOfflineSettingReelInfoCrypticParams,
        isOnline: Boolean = false
    ) {
        // The identity is read up front but is used only when a new record has to be created.
        val cognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
        val localStorage = mrManager.localStorageRepository
        val userOfflineSettingDao = localStorage.userOfflineSettingDao

        // Upsert with one extra rule: any read error other than EmptyResultSetException skips the
        // write and opens the update error screen.
        userOfflineSettingDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (error) {

                        // レコードが存在しない場合
                        is EmptyResultSetException -> {

                            // レコードの生成
                            val model = MReelUserOfflineSetting.create(
                                cognitoId,
                                selectedTackleId
                            )
                            model.reelInfoParams = entity

                            // After the insert completes, the bonded device entry is renamed from
                            // the button and name field text read at that moment, and only then
                            // does the success dialog show. The update branch below follows the
                            // same order.
                            userOfflineSettingDao.insert(model)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { insertError ->
                                        showErrorUpdateMyTackleDialog(insertError)
                                    },
                                    onComplete = {
                                        val productName =
                                            binding.reelSeriesSelectionButton.text as String
                                        val tackleNameString =
                                            binding.tackleNameEditText.text.toString()
                                        updateLocalStorage(
                                            selectedTackleId,
                                            tackleNameString,
                                            productName
                                        )
                                        showSuccessUpdateMyTackleDialog(isOnline)
                                    }
                                ).addTo(disposable)
                        }

                        else -> {
                            showErrorUpdateMyTackleDialog(error)
                        }
                    }
                },
                onSuccess = { value ->
                    value.reelInfoParams = entity
                    userOfflineSettingDao.update(value)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { error ->
                                showErrorUpdateMyTackleDialog(error)
                            },
                            onComplete = {
                                val productName =
                                    binding.reelSeriesSelectionButton.text as String
                                val tackleNameString = binding.tackleNameEditText.text.toString()
                                updateLocalStorage(selectedTackleId, tackleNameString, productName)
                                showSuccessUpdateMyTackleDialog(isOnline)
                            }
                        ).addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    private fun createCrypticParams(): MReelUserOfflineSettingReelInfoCrypticParams {
        return MReelUserOfflineSettingReelInfoCrypticParams().apply {
            // Without a context the params object is returned with its default values, since
            // requireContext() below would throw.
            context ?: return@apply
            val device = BleDeviceLocalStorage(requireContext())
                .getBondedDevice(selectedTackleId)

            val serialNo = device?.toMyTackle()?.serialNumber ?: ""

            reelInfoId = selectedTackleId
            reelInfoSerialNo = serialNo
            reelInfoName = binding.tackleNameEditText.text.toString()
            reelInfoMemo = binding.tackleNoteEditText.text.toString()
            // 全角スペースを半角スペースに置き換える
            reelMyTackleCurrentModel =
                binding.reelSeriesSelectionButton.text.toString()
                    .replace("\u3000", " ")
        }
    }

    /**
     * ユーザーコンフィグリールシリーズを更新する処理
     *
     * [registerButton]をタップした時に呼び出される
     *
     * リール情報をサーバーとローカルストレージに登録
     */
    private fun updateMyTackle() {
        // The inputs below are read once and captured by updateLocal, so the queued operations use
        // the values present at tap time; createCrypticParams reads the fields again when it runs.
        isUpdateMyTackle.accept(true)

        // The cast requires the button text to be a String instance.
        val name = binding.reelSeriesSelectionButton.text as String
        val setting = MReelMyTackleSeriesSetting(name)

        val myTackleName = binding.tackleNameEditText.text.toString()
        val memo = binding.tackleNoteEditText.text.toString()


        // ローカルの更新と復元用オペレーションの登録
        val updateLocal = fun() {

            // リールシリーズ設定の入力を作成する
            val registerMyTackleSettingInput =
                setting.createRegisterMyTackleSettingInput(
                    selectedTackleId
                )

            // Two operations are queued: the series setting first, then the name and memo update.
            // They match the two server calls made on the online path.
            val settingRestorationObject = MReelRegisterMyTackleSettingMutationRestorationObject(
                registerMyTackleSettingInput
            )
            // 復元用にオペレーションを登録する
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                settingRestorationObject
            )

            // リール名、メモの入力を作成する
            val updateMyTackleInput: UpdateMyTackleInput = UpdateMyTackleInput.builder()
                .tackleId(selectedTackleId)
                .tackleName(myTackleName)
                .note(memo)
                .build()

            val tackleRestorationObject = MReelUpdateMyTackleMutationRestorationObject(
                updateMyTackleInput
            )
            // 復元用にオペレーションを登録する
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                tackleRestorationObject
            )

            // Called with the default isOnline of false, so the success dialog shows the offline
            // message and its OK only reloads local data.
            updateMyTackleLocal(createCrypticParams())
        }

        // オンラインかつタイムアウトしていない場合はサーバーに登録
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline
            && !AmplifyManager.timeout
        ) {
            // Both server calls are built as observables, and nothing runs until combineLatest
            // below is subscribed.
            val registerMyTackleSetting =
                graphQLQueryRepository
                    .registerMyTackleSetting(
                        selectedTackleId,
                        setting
                    )
                    .toObservable()
            val updateMyTackle =
                graphQLQueryRepository
                    .updateMyTackleName(selectedTackleId, myTackleName, memo)
                    .toObservable()

            // Each source emits once, so combineLatest produces a single pair and completes after
            // both calls complete; an error from either call ends the whole save. The pair is
            // ignored, and local storage is written in onComplete with isOnline true.
            Observables.combineLatest(
                registerMyTackleSetting,
                updateMyTackle
            )
                .observeOn(AndroidSchedulers.mainThread())
                // タイムアウトは30秒
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { error ->
                        val errorCode = NewXErrorViewErrorCode.buildFrom(error)
                        if (errorCode is NewXErrorViewErrorCode.NetworkFailure
                            || errorCode is NewXErrorViewErrorCode.Unauthorized
                        ) {
                            // A network or authorization failure switches to the queued offline
                            // path. Both operations are queued even if one server call had already
                            // succeeded.
                            updateLocal()
                            return@subscribeBy
                        }
                        isUpdateMyTackle.accept(false)
                        showErrorUpdateMyTackleDialog(error)
                    },
                    onComplete = {
                        updateMyTackleLocal(createCrypticParams(), isOnline = true)
                    }
                )
                .addTo(disposable)
            return
        }

        updateLocal()
    }

    /**
     * Fills the form from stored reel info. With params, the name and memo are always overwritten.
     * The series is set only while the button is empty, from the stored series when that is
     * non-empty and otherwise from the tackle list. With null, everything comes from
     * setupEditTextTackleListValueSet. Example: if the series stream has already put a name on the
     * button, the stored series is ignored.
     */
    private fun setupEditText(value: MReelUserOfflineSettingReelInfoCrypticParams?) {
        value?.let { reelInfoParams ->

            // タックル名を設定する
            binding.tackleNameEditText.setText(reelInfoParams.reelInfoName)

            // リールのシリーズ名設定
            val currentModel = binding.reelSeriesSelectionButton.text
            if (currentModel.isEmpty()) {
                // ローカルストレージに存在するか
                val myTackleCurrentModel = reelInfoParams.reelMyTackleCurrentModel
                if (myTackleCurrentModel.isNotEmpty()) {
                    binding.reelSeriesSelectionButton.text = myTackleCurrentModel
                } else {
                    setupEditTextTackleListValueSet()
                }
            }

            // タックルノートを設定する
            binding.tackleNoteEditText.setText(reelInfoParams.reelInfoMemo)
        } ?: setupEditTextTackleListValueSet()
    }

    /**
     * タックル一覧からタックル名・シリーズ名を設定する
     *
     * タックル一覧が空の場合はDBのオフラインタックル一覧から取得する
     *
     */
    private fun setupEditTextTackleListValueSet() {
        // When the store list is null or empty, the tackles rebuilt from the database are used;
        // otherwise the store list is searched. In both cases, a tackle id that is not found
        // leaves the fields unchanged.
        if (store.myTackles.value.isNullOrEmpty()) {

            // DBから取得する
            MReelManager.getInstance().localStorageRepository
                .createOfflineMyTackles()
                .find { it.tackleId == selectedTackleId }
                ?.let { data ->
                    binding.tackleNameEditText.setText(data.tackleName)

                    // The series shown is the product name mapped from the tackle's model number.
                    val productName =
                        MReelProductNameMaster.getProductNameFrom(data.modelNum)
                    binding.reelSeriesSelectionButton.text = productName
                    return
                } ?: return

        } else {
            // The cast returns early only if the store value is not a list.
            val myTackles = store.myTackles.value as? List<NewXMyTackleEntity> ?: return
            val filterMyTackle = myTackles.find { it.tackleId == selectedTackleId }
            if (filterMyTackle != null) {
                binding.tackleNameEditText.setText(filterMyTackle.tackleName)
                binding.reelSeriesSelectionButton.text =
                    MReelProductNameMaster.getProductNameFrom(filterMyTackle.modelNum)
            } else {
                return
            }
        }
    }

    /**
     * ユーザーコンフィグリールシリーズを呼び出す
     *
     * onResumeから呼び出される
     *
     */
    private fun fetchSelectionByMyTackle() {
        // Raised for the whole fetch. Every path below ends in fetchSelectionByMyTackleLocal, the
        // error screen or onComplete, and each of them clears the flag.
        isFetchMyTackleInfo.accept(true)

        // 未ログイン・オフラインの場合はローカルのデータを参照する
        val loginOnlineState = Utils.checkLoginOnlineState(requireContext())
        // Logged-out or offline states read local data only.
        if (isLogoutOrOffline(loginOnlineState)) {
            fetchSelectionByMyTackleLocal()
            return
        }

        // 登録されたタックルIDに紐づくモデル情報から
        // 対応する設定情報を取得する
        val myTackle = store.myTacklesValue.find { it.tackleId == selectedTackleId } ?: run {
            // A tackle that is absent from the online list, or one without a firmware version,
            // also falls back to local data, because the master setting fetch needs both the model
            // number and the firmware version.
            fetchSelectionByMyTackleLocal()
            return
        }
        val productModelString = myTackle.modelNum
        val firmwareVersion = myTackle.firmwareVersion ?: run {
            fetchSelectionByMyTackleLocal()
            return
        }

        // The master series setting is fetched by model number and firmware version; the
        // per-tackle series setting is fetched by tackle id.
        val fetchMasterSeriesSetting =
            mrDetailManager
                .fetchMasterSeriesSetting(
                    productModelString,
                    firmwareVersion
                )
                .toObservable()
        val fetchMyTackleSeriesSetting =
            mrDetailManager
                .fetchMyTackleSeriesSetting(selectedTackleId)
                .toObservable()

        // The combined result is not read here; onComplete only clears the flag. Unlike the save
        // and delete paths, WrongDataFormat is also among the errors that fall back to local data.
        Observables.combineLatest(
            fetchMasterSeriesSetting,
            fetchMyTackleSeriesSetting
        )
            .observeOn(AndroidSchedulers.mainThread())
            // タイムアウトは30秒
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    val errorCode = NewXErrorViewErrorCode.buildFrom(error)
                    if (errorCode is NewXErrorViewErrorCode.NetworkFailure
                        || errorCode is NewXErrorViewErrorCode.Unauthorized
                        || errorCode is NewXErrorViewErrorCode.WrongDataFormat
                    ) {
                        fetchSelectionByMyTackleLocal()
                        return@subscribeBy
                    }
                    isFetchMyTackleInfo.accept(false)
                    showErrorFetchSelectionDialog(error)
                },
                onComplete = {
                    isFetchMyTackleInfo.accept(false)
                }
            )
            .addTo(disposable)
    }

    /**
     * ローディング画面の表示を管理する
     */
    private fun manageLoadingFragment() {
        // Hands the three flags to the loading dialog helper on the child fragment manager under a
        // fixed tag. onResume and onPause address the dialog by the same tag, so the string must
        // stay identical in all three places.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(
                isFetchMyTackleInfo,
                isUpdateMyTackle,
                isDeleteMyTackle
            ), isResuming(), true, "MREEL_SETTING_USER_CONFIG_LOADING_TAG") }.addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than onViewCreated, so it lives for the whole fragment and
        // is released only when disposable is disposed in onDestroy.
        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any delayed dismissal queued by onPause before a new fetch starts.
        with(NewXLoadingDialogFragment) { childFragmentManager.cancelDismissDelayLoadingDialog("MREEL_SETTING_USER_CONFIG_LOADING_TAG") }
        // The fetch repeats on every resume, so returning from the error screen or another
        // activity reloads the form.
        fetchSelectionByMyTackle()
    }

    override fun onPause() {
        super.onPause()
        with(NewXLoadingDialogFragment) { childFragmentManager.dismissDelayLoadingDialog("MREEL_SETTING_USER_CONFIG_LOADING_TAG") }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy ends the loading subscription and any server or
        // database calls still pending.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared series settings to None, which the subscriptions above skip, so a
        // newly created view does not start from this tackle's series values.
        mrStore.masterSeriesSetting.accept(None)
        mrStore.myTackleSeriesSetting.accept(None)
        _binding = null
    }
}
