/*
 * Shows the registration date, warranty state and name of one registered reel, chosen by
 * selectedTackleId, and lets the user rename or delete it. Reel data arrives through subscriptions
 * on store.myTackles and store.updateMyTackleNameResult, which are set up in onViewCreated. When
 * the user is offline or Amplify has timed out, rename and delete queue a restoration object in
 * MReelManager and change BleDeviceLocalStorage directly; otherwise they call reelDetailManager
 * first. Three BehaviorRelay flags drive the loading dialog started in onCreate, and each flow
 * sets its flag before working and clears it when its result or error is shown. Chained
 * AlertDialogs order the steps: check name, confirm, update, success, reload list; or disconnect
 * if connected, confirm, delete, success, leave the screen.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.FragmentMainUnitSettingReelInfoRegistBinding
import com.lanvalin.official.mreel.MReelDeleteMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelUpdateMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleWarrantyStatus
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.setOnDebouncedClickListener
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import type.UpdateMyTackleInput

/**
 * メイン本体［リール］のリール情報登録・確認
 *
 */
class MainUnitSettingReelInfoRegistFragment : RxFragment() {

    companion object {
        /**
         * インスタンス生成
         * @param selectedTackleId タックルID
         */
        fun create(selectedTackleId: String): MainUnitSettingReelInfoRegistFragment {
            // The tackle id reaches selectedTackleId only through these generated arguments, which
            // AutoBundle.bind reads back in onCreate.
            return MainUnitSettingReelInfoRegistFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentMainUnitSettingReelInfoRegistBinding

    /**
     * Filled by AutoBundle.bind from the fragment arguments. Every lookup in both the online and
     * the offline tackle lists matches on this id.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Singletons, so the lists and results seen here are shared with the activity and other
     * screens.
     */
    private val store: NewXStorable = NewXStore.getInstance()
    private val commonReelStore = CommonReelStore.getInstance()
    private val reelDetailManager = NewXReelDetailManager.getInstance()
    private val manager = NewXManager.getInstance()

    /**
     * Holds the store subscriptions, server calls, disconnect and loading-dialog subscriptions;
     * disposed only in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Has no initial value. onViewCreated sets it true, and setReelInfoView sets it false once the
     * tackle has been drawn.
     */
    private val isGetMyTackles = BehaviorRelay.create<Boolean>()
    /**
     * Both start false so the loading dialog does not count them until a rename or delete begins.
     */
    private val isUpdateMyTackleName = BehaviorRelay.createDefault(false)
    private val isDeleteMyTackle = BehaviorRelay.createDefault(false)
    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any code reads selectedTackleId.
        AutoBundle.bind(this)
        // ローディング画面
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainUnitSettingReelInfoRegistBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // タックル一覧取得
        isGetMyTackles.accept(true)
        // 画面表示の監視
        subscribeViewChange()
        setOnClickButton()
        // EditText に絵文字フィルターを追加
        binding.tackleNameEditText.let {
            // Appends to the existing filters instead of replacing them, so any filters from the
            // layout, such as a length limit, still apply.
            it.filters = it.filters + ValidEmojiFilter()
        }

        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.reel_info_registration_screen_name))
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * If neither the current list nor the offline cache contains selectedTackleId, setReelInfoView
     * is skipped and isGetMyTackles keeps its current value.
     */
    private fun subscribeViewChange() {
        // タックル一覧取得後の処理
        store.myTackles
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { myTackles ->
                (
                    myTackles.firstOrNull { it.tackleId == selectedTackleId } ?:
                        // 見つからない場合はキャッシュから情報を取得
                        getMyTacklesOfflineValue(store).firstOrNull { it.tackleId == selectedTackleId }
                )
                    ?.let {
                        // Runs on every emission of myTackles, so a reloaded list redraws the
                        // screen and resets the name field.
                        setReelInfoView(it)
                    }
            }
            .addTo(disposable)
        // リール名更新後の処理
        store.updateMyTackleNameResult
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // The online rename result comes only through the store, not through the call in
                // updateMyTackleName. This is the only place that runs updateLocalStorage.
                onSuccessUpdateMyTackleName(it)
            }
            .addTo(disposable)
    }

    /** リール情報表示 */
    private fun setReelInfoView(myTackle: NewXMyTackleEntity) {
        // The registration date is inserted into the string resource's format placeholder as is.
        binding.registrationDate.text = String.format(getString(R.string.main_unit_setting_reel_info_registration_day), myTackle.registrationDate)

        // These defaults equal the UNDER case, so a status matching no branch shows as valid with
        // no tags.
        var endOfWarrantyTagIsVisible = false
        var warrantyExcludedTagIsVisible = false
        var warrantyValidityIcon = R.drawable.warranty_valid
        var warrantyValidityText = R.string.main_unit_setting_reel_info_warranty_valid
        // EXPIRED shows the end-of-warranty tag and EXCLUDED shows the excluded tag. Both use the
        // invalid icon and text, while UNDER hides both tags.
        when (myTackle.warrantyStatus) {
            NewXMyTackleWarrantyStatus.UNDER -> {
                endOfWarrantyTagIsVisible = false
                warrantyExcludedTagIsVisible = false
                warrantyValidityIcon = R.drawable.warranty_valid
                warrantyValidityText = R.string.main_unit_setting_reel_info_warranty_valid
            }
            NewXMyTackleWarrantyStatus.EXPIRED -> {
                endOfWarrantyTagIsVisible = true
                warrantyExcludedTagIsVisible = false
                warrantyValidityIcon = R.drawable.warranty_invalid
                warrantyValidityText = R.string.main_unit_setting_reel_info_warranty_invalid
            }
            NewXMyTackleWarrantyStatus.EXCLUDED -> {
                endOfWarrantyTagIsVisible = false
                warrantyExcludedTagIsVisible = true
                warrantyValidityIcon = R.drawable.warranty_invalid
                warrantyValidityText = R.string.main_unit_setting_reel_info_warranty_invalid
            }
        }
        // Hidden tags use GONE, so they take no layout space.
        listOf(
            Pair(binding.endOfWarrantyTag, endOfWarrantyTagIsVisible),
            Pair(binding.warrantyExcluded, warrantyExcludedTagIsVisible),
        ).forEach { (view, isVisible) ->
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        binding.warrantyValidityIcon.setImageResource(warrantyValidityIcon)
        binding.warrantyValidityText.text = getString(warrantyValidityText)

        binding.tackleNameEditText.setText(myTackle.tackleName)
        // Cleared only after the view is filled, so the loading dialog covers the whole fetch.
        isGetMyTackles.accept(false)
    }

    /**
     * Checks length in UTF-16 units against the integer resource. For example, with a maximum of
     * 20, a 21-character or empty name turns the explanation text dark red and stops. A name of 1
     * to 20 characters turns it white and opens the confirmation.
     */
    private fun checkTackleNameLength() {
        val tackleName = binding.tackleNameEditText.text.toString()
        if (tackleName.isEmpty() || tackleName.length > resources.getInteger(R.integer.newx_tackle_name_max_length)) {
            binding.tackleNameEditTextExplanation.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkRed))
            return
        }
        binding.tackleNameEditTextExplanation.setTextColor(Color.WHITE)
        showUpdateMyTackleNameDialog(tackleName)
    }

    /**
     * Handles the store's rename result by writing the new name to the bonded-device storage, then
     * showing the online success dialog.
     */
    private fun onSuccessUpdateMyTackleName(updateMyTackle: UpdateMyTackleMutation.UpdateMyTackle) {
        // ローカルストレージのBleDeviceを更新
        updateLocalStorage(updateMyTackle)
        showSuccessUpdateMyTackleNameDialog()
    }

    /**
     * Rebuilds the stored BleBondedDevice from the old record. It copies every field except
     * cognitoId, tackleName, productName and updatedAt.
     */
    private fun updateLocalStorage(updateMyTackle: UpdateMyTackleMutation.UpdateMyTackle) {
        val context = requireContext()
        val storage = BleDeviceLocalStorage(context)
        // If no bonded device is stored for this tackle id, nothing is written.
        storage.getBondedDevice(updateMyTackle.tackleId())?.let {
            // A null tackleName from the server is stored as an empty string, and updatedAt
            // becomes the current epoch milliseconds.
            val bleBondedDevice = BleBondedDevice(
                cognitoId = CognitoFetchHelper.getLocalCognitoIdentity(),
                deviceAddress = it.deviceAddress,
                tackleId = it.tackleId,
                tackleName = updateMyTackle.tackleName() ?: "",
                productName = updateMyTackle.product().name(),
                serialNumber = it.serialNumber,
                isFirmwareUpdated = it.isFirmwareUpdated,
                isInitializationNotCompleted = it.isInitializationNotCompleted,
                isDeviceSettingNotSent = it.isDeviceSettingNotSent,
                isLineSettingNotSent = it.isLineSettingNotSent,
                isBrakeSettingNotSent = it.isBrakeSettingNotSent,
                updatedAt = System.currentTimeMillis().toULong(),
                maxrecrod_reset_At = it.maxrecrod_reset_At,
                castDateTimeOfLastUploadedCastingData = it.castDateTimeOfLastUploadedCastingData,
                castDateTimeOfLastUploadedBeforeCastingData = it.castDateTimeOfLastUploadedBeforeCastingData,
                reelType = it.reelType,
                firmwareVersion = it.firmwareVersion,
                modelNumber = it.modelNumber
            )
            storage.saveBondedDevice(bleBondedDevice)
        }
    }

    /**
     * タックル名変更の確認ダイアログ
     *
     * @param tackleName タックル名
     */
    private fun showUpdateMyTackleNameDialog(tackleName: String) {
        // Not cancelable by tapping outside. Cancel does nothing, so no flag is left set.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.main_unit_setting_reel_info_registration_confirm))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                isUpdateMyTackleName.accept(true)
                // The flag is raised first so the loading dialog shows during the request.
                updateMyTackleName(tackleName)
            }
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel)) { _, _ -> }
            .create()
            .show()
    }

    /**
     * リール名変更完了ダイアログ表示
     *
     * @param isOnline オンライン/オフライン
     */
    private fun showSuccessUpdateMyTackleNameDialog(isOnline: Boolean = true) {
        // The default true is used by the store-result path. Only the offline path in
        // updateLocalBleDeviceTackleName passes false.
        val messageId = when (isOnline) {
            true -> R.string.mreel_setting_user_config_update_success_online
            false -> R.string.mreel_setting_user_config_update_success_offline
        }
        // Reset before the dialog so the loading overlay does not cover it.
        isUpdateMyTackleName.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(messageId))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                // 再度デバイス一覧を取得
                if (isOnline) {
                    (activity as NewXActivity).getDevices()
                    // The activity reloads the list, and the raised flag is cleared when the new
                    // myTackles reaches setReelInfoView. Offline, the list is rebuilt locally
                    // instead.
                    isGetMyTackles.accept(true)
                } else {
                    // オフラインの場合の一覧の表示
                    getDevicesLocal()
                }
            }
            .create()
            .show()
    }

    /**
     * Deleting the reel that is connected now needs a disconnect first. If disconnecting fails,
     * the disconnect dialog's OK calls this method again, so it repeats until the disconnect
     * completes or the user cancels.
     */
    private fun checkIsConnectedBeforeMyTackleDelete() {
        // Null both when the relay has no value yet and when it holds None. In both cases the
        // delete dialog opens without a disconnect.
        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable()
        if (connectedTackleId == selectedTackleId) {
            manager.disconnect()
                .subscribeBy(
                    onError = { showDisconnectMyTackleDialog() },
                    onComplete = { showDeleteMyTackleDialog() }
                )
                .addTo(disposable)
        } else {
            showDeleteMyTackleDialog()
        }
    }

    /**
     * 削除による切断の確認ダイアログ
     */
    private fun showDisconnectMyTackleDialog() {
        // OK re-enters checkIsConnectedBeforeMyTackleDelete to try the disconnect again. Cancel
        // drops the delete.
        AlertDialog.Builder(context)
            .setMessage(R.string.main_unit_setting_reel_info_disconnect_confirm)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.main_unit_setting_reel_info_disconnect_ok)) { _, _ ->
                checkIsConnectedBeforeMyTackleDelete()
            }
            .setNegativeButton(R.string.newx_alert_dialog_cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * リール削除の確認ダイアログ
     */
    private fun showDeleteMyTackleDialog() {
        AlertDialog.Builder(context)
            .setMessage(R.string.main_unit_setting_reel_info_delete_confirm)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                isDeleteMyTackle.accept(true)
                // Confirming starts the delete. deleteMyTackle raises the same flag again.
                deleteMyTackle()
            }
            .setNegativeButton(R.string.newx_alert_dialog_cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * リール削除完了ダイアログ
     */
    private fun showSuccessDeleteMyTackleDialog() {
        // Cleared before the dialog so the loading overlay does not cover it.
        isDeleteMyTackle.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.main_unit_setting_reel_info_delete_success))
            .setCancelable(false)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                // 再度デバイス一覧を取得
                isGetMyTackles.accept(true)
                // デバイス追加画面遷移
                presentNewXActivity()
            }
            .create()
            .show()
    }

    /**
     * Offline or after an Amplify timeout, the name is saved locally and a replay is queued.
     * Online, only errors are handled here, because success arrives through
     * store.updateMyTackleNameResult. Network and Unauthorized errors fall back to the offline
     * path, and any other error opens NewXErrorActivity.
     */
    private fun updateMyTackleName(tackleName: String) {
        if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline ||
            AmplifyManager.getTimeout()
        ) {
            // ローカル更新と復元処理の追加のみ行い、画面を抜ける
            updateLocalBleDeviceAndRestoration(tackleName)
            return
        }
        reelDetailManager.updateMyTackleName(selectedTackleId, tackleName)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isUpdateMyTackleName.accept(false)
                    val error = NewXErrorViewErrorCode.buildFrom(it)
                    when (error) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            // ローカル更新と復元処理の追加のみ行い、画面を抜ける
                            updateLocalBleDeviceAndRestoration(tackleName)
                        }
                        else -> {
                            // Returns without opening the error screen once the fragment is
                            // detached, so requireContext below cannot throw.
                            context ?: return@subscribeBy
                            val title = getString(R.string.title_reel_body_setting)
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    requireContext(),
                                    title,
                                    error,
                                    false
                                )
                            )
                        }
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Both branches end in deleteLocalStorage. Offline, it runs after queuing a restoration object
     * with a null first argument and the tackle id. Online, it runs only on completion. Unlike
     * rename, a server error here has no offline fallback; it clears the flag and opens
     * NewXErrorActivity.
     */
    private fun deleteMyTackle() {
        isDeleteMyTackle.accept(true)
        val deleteMyTackleAction = {
            // 復元処理
            val mrRestorationObject = MReelDeleteMyTackleMutationRestorationObject(
                null,
                selectedTackleId
            )
            MReelManager.getInstance().mrAmplifyRestorationManager.add(mrRestorationObject)
            // ローカルストレージの更新
            deleteLocalStorage()
        }
        // Same offline test as updateMyTackleName.
        if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline ||
            AmplifyManager.getTimeout()
        ) {
            // ローカル処理と復元処理を行い、画面を抜ける
            deleteMyTackleAction()
            return
        }
        reelDetailManager.deleteMyTackle(selectedTackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isDeleteMyTackle.accept(false)
                    context ?: return@subscribeBy
                    val title = getString(R.string.title_reel_body_setting)
                    startActivity(
                        NewXErrorActivity.createIntent(
                            requireContext(),
                            title,
                            NewXErrorViewErrorCode.buildFrom(it),
                            false
                        )
                    )
                },
                onComplete = {
                    // ローカルストレージの更新
                    deleteLocalStorage()
                }
            )
            .addTo(disposable)
    }

    /**
     * A logical delete of the bonded device, followed by the success dialog whose OK leaves this
     * screen.
     */
    private fun deleteLocalStorage() {
        val storage = BleDeviceLocalStorage(requireContext())
        storage.logicalDeleteBondedDevice(selectedTackleId)
        showSuccessDeleteMyTackleDialog()
    }
    private fun updateLocalBleDeviceTackleName(name: String) {
        // Looks the tackle up in the offline list first, then edits the stored device's name in
        // place. Unlike updateLocalStorage, updatedAt is left as it was.
        getMyTacklesOfflineValue(store)
            .firstOrNull { it.tackleId == selectedTackleId }
            ?.let {
                val storage = BleDeviceLocalStorage(requireContext())
                storage.getBondedDevice(it.tackleId)?.let { ble ->
                    ble.tackleName = name
                    storage.saveBondedDevice(ble)
                    // The success dialog is shown only when the tackle is in both the offline list
                    // and the bonded-device storage. That dialog resets isUpdateMyTackleName;
                    // otherwise it is reset below.
                    showSuccessUpdateMyTackleNameDialog(false)
                }
            } ?: isUpdateMyTackleName.accept(false)
    }

    /**
     * デバイス一覧取得
     */
    private fun getDevicesLocal() {
        // Re-emits the current connected id, or None if the relay is empty, so its subscribers are
        // notified again.
        commonReelStore.connectedTackleId.accept(commonReelStore.connectedTackleId.value ?: None)

        // デバイス一覧(削除済みリール含む)更新
        store.myTacklesIncludingDeleted.accept(MReelManager.getInstance().localStorageRepository.createOfflineMyTacklesIncludingDeleted())
        store.myTackles.value?.let {
            // If myTackles currently holds an empty list, it is left empty and not rebuilt. A null
            // or non-empty value falls through to the rebuild below.
            if (it.isEmpty()) return
        }
        // デバイス一覧更新
        store.myTackles.accept(MReelManager.getInstance().localStorageRepository.createOfflineMyTackles())
    }

    /**
     * The queued UpdateMyTackleInput carries only the id and the new name, so it can be sent to
     * the server later. The local name is then changed right away.
     */
    private fun updateLocalBleDeviceAndRestoration(tackleName: String) {
        // UpdateMyTackleInput構築
        val updateMyTackleInput = UpdateMyTackleInput.builder()
            .tackleId(selectedTackleId)
            .tackleName(tackleName)
            .build()
        // 復元処理
        val mrRestorationObject = MReelUpdateMyTackleMutationRestorationObject(
            updateMyTackleInput
        )
        // Queued before the local update, so the replay is queued even when no local record is
        // found.
        MReelManager.getInstance().mrAmplifyRestorationManager.add(mrRestorationObject)

        // ローカルストレージの更新
        updateLocalBleDeviceTackleName(tackleName)
    }

    // ------------------------------------------------
    // setOnClickListener
    // ------------------------------------------------
    private fun setOnClickButton() {
        // Assumes the host is NewXActivity; any other host makes this cast throw
        // ClassCastException.
        val parentActivity = activity as NewXActivity
        binding.warrantyButton.setOnClickListener {
            parentActivity.startWarrantyView()
        }
        // Register and delete use the debounced listener, so rapid repeated taps should not stack
        // the dialogs they open.
        binding.registerButton.setOnDebouncedClickListener {
            checkTackleNameLength()
        }
        binding.deleteButton.setOnDebouncedClickListener {
            checkIsConnectedBeforeMyTackleDelete()
        }
        binding.slpplusButton.setOnClickListener {
            parentActivity.startSlpPlusView()
        }
    }

    /**
     * ローディング画面の管理
     */
    private fun manageLoadingFragment() {
        // The loading dialog in the child fragment manager is driven by these three flags.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            conditions = listOf(
                isGetMyTackles,
                isDeleteMyTackle,
                isUpdateMyTackleName
            ),
            isResuming = isResuming()
        )
            .addTo(disposable)
    }

    /**
     * タックル一覧画面に戻る
     */
    private fun presentNewXActivity() {
        // Called only after a successful delete. It hands control to the connecting-system
        // launcher with the DELETE tab transition.
        connectingSystemLauncher.prepareForTransitToConnectingSystem(
            requireContext(),
            parentFragmentManager,
            MReelTabTransitionEnum.DELETE,
            true,
        )
    }
}
