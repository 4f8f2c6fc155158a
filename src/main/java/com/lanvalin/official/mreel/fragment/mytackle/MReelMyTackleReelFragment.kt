/*
 * Shows the detail screen for one selected reel tackle and routes its buttons to connection,
 * settings, line winding, auto speed, live and version-up screens hosted by the parent
 * NewXSettingFragment. In subscribeStore, each connected-tackle id emitted by commonReelStore
 * triggers a lookup of the tackle: from NewXStore when logged in online, otherwise from a list
 * rebuilt from local storage. When the bonded device reports a different firmware, that firmware
 * is sent through GraphQLQueryRepository first, and setMyTackleView then fills the tackle view and
 * decides, via compareVersions, whether to show the version-up banner. setMyTackleView stores
 * latestFirmwareVersion, which the version-up button later reads. All subscriptions collect in
 * disposable until onDestroy, and selectedTackleId must be bound in onCreate before any view setup
 * reads it.
 */
package com.lanvalin.official.mreel.fragment.mytackle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.FragmentMreelMyTackleReelBinding
import com.lanvalin.official.mreel.dialog.MReelInformationAlertBleUnconnectedErrorDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertUnLoggedInErrorDialog
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitTabPagerFragment
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingAutoSpeedFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitTabPagerFragment
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Reads selectedTackleId from its arguments. It casts parentFragment to NewXSettingFragment and
 * activity to NewXActivity, so it must be hosted by both.
 */
class MReelMyTackleReelFragment : ReelConnectableFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Async callbacks check this field
     * before touching views, because the binding getter below throws once it is cleared.
     */
    private var _binding: FragmentMreelMyTackleReelBinding? = null
    private val binding: FragmentMreelMyTackleReelBinding get() = _binding!!

    /**
     * Set from the arguments bundle by AutoBundle.bind in onCreate, and reading it earlier throws.
     * Tackle lookups pass it through Utils.getEffectiveId, but moveToLive compares the raw value.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Empty until setMyTackleView finds a newer firmware. The version-up button passes whatever
     * value is held at tap time.
     */
    private var latestFirmwareVersion = ""

    private val store: NewXStorable = NewXStore.getInstance()

    /**
     * Receives every subscription added with addTo in this fragment, and is disposed only in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()

    companion object {
        // Puts the id into the argument bundle through the generated builder, which
        // AutoBundle.bind reads back in onCreate.
        fun create(selectedTackleId: String): MReelMyTackleReelFragment =
            MReelMyTackleReelFragmentAutoBundle.builder(selectedTackleId).build()
    }

    /**
     * Lazy, so requireContext runs only on first use, when the fragment is attached.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = run {
        // attachToParent is false because the fragment manager inserts the returned root view
        // itself.
        _binding = FragmentMreelMyTackleReelBinding.inflate(inflater, container, false)
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three setup calls read binding, so they must stay in onViewCreated, after
        // onCreateView has set it.
        setupClickListener()

        setupDisplaySettingButton()

        subscribeStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads selectedTackleId.
        AutoBundle.bind(this)
    }

    override fun onDestroy() {
        // Cancels pending GraphQL requests and store subscriptions started by this fragment.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The offline label is hidden only when logged in online and the Amplify timeout flag is
        // false. It is rechecked on every resume.
        if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline && !AmplifyManager.timeout) {
            binding.offlineTextView.visibility = View.GONE
        } else {
            binding.offlineTextView.visibility = View.VISIBLE
        }
    }

    private fun setupClickListener() {

        // 接続状態の変更
        binding.myTackleLayout.setOnTapBluetoothIcon {
            // Each tap recomputes the effective id, so lookups use the id current at tap time.
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            when (Utils.checkLoginOnlineState(requireContext())) {
                LoginOnlineState.LoginOnline -> {
                    // When the store's tackle list has no entry for the id, the tap is ignored.
                    val tackle =
                        NewXStore.getInstance().myTacklesValue
                            .firstOrNull { it.tackleId == tackleId } ?: return@setOnTapBluetoothIcon
                    // activity is null when the fragment is detached, and then nothing runs.
                    activity?.runOnUiThread {
                        connectOrDisconnectToMyTackle(tackle)
                    }
                }

                else -> {
                    activity?.runOnUiThread {
                        connectOrDisconnectOfflineNotLoggedIn()
                    }
                }
            }
        }

        // 本体設定画面に移動
        binding.settingMainUnitTabPagerButton.setOnClickListener {
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            when (Utils.checkLoginOnlineState(requireContext())) {
                LoginOnlineState.LoginOnline -> {
                    // The online path looks the tackle up through getMyTacklesOfflineValue(store).
                    // A missing tackle ends the tap silently.
                    val tackle =
                        getMyTacklesOfflineValue(store).firstOrNull { it.tackleId == tackleId }
                            ?: return@setOnClickListener
                    activity?.runOnUiThread {
                        replaceFragment(tackle)
                    }
                }

                else -> {
                    activity?.runOnUiThread {
                        replaceOfflineNotLoggedIn()
                    }
                }
            }
        }

        // オートスピード設定画面に移動
        binding.settingAutoSpeedButton.setOnClickListener {
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            when (Utils.checkLoginOnlineState(requireContext())) {
                LoginOnlineState.LoginOnline -> {
                    val tackle =
                        getMyTacklesOfflineValue(store).firstOrNull { it.tackleId == tackleId }
                            ?: return@setOnClickListener
                    activity?.runOnUiThread {
                        replaceAutoSpeedFragment(tackle)
                    }
                }

                else -> {
                    activity?.runOnUiThread {
                        replaceAutoSpeedOfflineNotLoggedIn()
                    }
                }
            }
        }

        // リール設定画面_糸巻き調整
        binding.settingLineWindingButton.setOnClickListener {
            // This button skips the login check and opens line winding for the effective id in
            // every login state.
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

            // 糸巻き調整画面に遷移する
            (parentFragment as NewXSettingFragment).replaceFragment(
                MReelSettingLineWindingFragment.create(
                    tackleId
                )
            )
        }

        // ライブ送りに移動
        binding.liveButton.setOnClickListener {
            shouldTransitionLive()
        }

        // タップされたらMyTacklesに戻る
        binding.backButton.setOnClickListener {
            // Pops the parent fragment manager's back stack, the same action the back-press
            // observer below performs.
            parentFragmentManager.popBackStack()
        }

        // FAQ
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }

        // バージョンアップに移動
        binding.versionUpButton.setOnClickListener {
            // Passes the firmware version last stored by setMyTackleView, which can still be
            // empty.
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

            // バージョンアップ画面に遷移する
            (parentFragment as NewXSettingFragment).replaceFragment(
                MReelVersionUpFragment.create(
                    tackleId,
                    latestFirmwareVersion
                )
            )
        }

        // Called from onViewCreated, where viewLifecycleOwner is already available for the
        // observer.
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // Throws ClassCastException if the host activity is not a NewXActivity.
        val connectingSystemLifecycleObserver =
            ConnectingSystemLifecycleObserver(activity as NewXActivity)

        connectingSystemLifecycleObserver.setOnBackPressedListener(
            object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                override fun onBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }
        )
        // The observer follows this fragment's view lifecycle. It is not registered when the
        // fragment is detached.
        activity?.run {
            this@MReelMyTackleReelFragment.viewLifecycleOwner.lifecycle.addObserver(connectingSystemLifecycleObserver)
        }
    }

    private fun setupDisplaySettingButton() {

        val lineWindingButton = binding.settingLineWindingButton
        val autoSpeedButton = binding.settingAutoSpeedButton
        // WAKASAGI reels hide line winding, and every other reel type hides auto speed. If no
        // tackle matches, both buttons stay visible.
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        getMyTacklesOfflineValue(store)
            .firstOrNull { it.tackleId == tackleId }?.run {
                if (reelType == NewXMyTackleReelType.WAKASAGI) {
                    lineWindingButton.isEnabled = false
                    lineWindingButton.visibility = View.GONE
                } else {
                    autoSpeedButton.isEnabled = false
                    autoSpeedButton.visibility = View.GONE
                }
            }
    }

    // 設定画面に移動
    private fun replaceFragment(myTackle: NewXMyTackleEntity) {
        (parentFragment as NewXSettingFragment).replaceFragment(
            when (myTackle.reelType) {
                // CASTING opens MainUnitSettingFragment and WAKASAGI opens the Wakasagi tab pager.
                // VERTICAL, ELECTRIC and any other type open MReelSettingMainUnitTabPagerFragment.
                NewXMyTackleReelType.CASTING -> MainUnitSettingFragment.create(myTackle.tackleId)
                NewXMyTackleReelType.VERTICAL -> MReelSettingMainUnitTabPagerFragment.create(
                    myTackle.tackleId
                )

                NewXMyTackleReelType.ELECTRIC -> MReelSettingMainUnitTabPagerFragment.create(
                    myTackle.tackleId
                )

                NewXMyTackleReelType.WAKASAGI -> WakasagiSettingMainUnitTabPagerFragment.create(
                    myTackle.tackleId
                )

                else -> MReelSettingMainUnitTabPagerFragment.create(myTackle.tackleId)
            }
        )
    }

    // オートスピード設定画面に移動
    private fun replaceAutoSpeedFragment(myTackle: NewXMyTackleEntity) {
        (parentFragment as NewXSettingFragment).replaceFragment(
            when (myTackle.reelType) {
                // Every reel type ends up in WakasagiSettingAutoSpeedFragment.
                NewXMyTackleReelType.WAKASAGI -> WakasagiSettingAutoSpeedFragment.create(
                    myTackle.tackleId
                )

                else -> WakasagiSettingAutoSpeedFragment.create(myTackle.tackleId)
            }
        )
    }

    // 設定画面に移動 offline_notLoggedIn
    private fun replaceOfflineNotLoggedIn() {
        // The offline or logged-out path rebuilds the tackle list from local storage instead of
        // the store. It does nothing when the effective id has no match.
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

        // apply mutates each entity and returns it, so the map yields the same objects with
        // updatedAtLocalStorage stamped from the activity.
        val myTackles = mrManager
            .localStorageRepository.createOfflineMyTackles().map {
                it.apply {
                    updatedAtLocalStorage =
                        (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                }
            }

        val myTackle =
            myTackles
                .firstOrNull { it.tackleId == tackleId }
        myTackle?.let {
            replaceFragment(it)
        }
    }

    // オートスピード設定画面に移動 offline_notLoggedIn
    private fun replaceAutoSpeedOfflineNotLoggedIn() {
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

        // Builds the same local-storage list as replaceOfflineNotLoggedIn, then opens the auto
        // speed screen instead.
        val myTackles = mrManager
            .localStorageRepository.createOfflineMyTackles().map {
                it.apply {
                    updatedAtLocalStorage =
                        (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                }
            }

        val myTackle =
            myTackles
                .firstOrNull { it.tackleId == tackleId }
        myTackle?.let {
            replaceAutoSpeedFragment(it)
        }
    }

    /**
     * This uses the tackle held in local storage that matches the effective id and does nothing
     * when there is none.
     */
    private fun connectOrDisconnectOfflineNotLoggedIn() {
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        // Builds the same local-storage list as the other offline paths, then stops at the first
        // matching tackle.
        val myTackle =
            mrManager
                .localStorageRepository.createOfflineMyTackles()
                .map {
                    it.apply {
                        updatedAtLocalStorage =
                            (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                    }
                }
                .firstOrNull { it.tackleId == tackleId } ?: return
        connectOrDisconnectToMyTackle(myTackle)
    }

    private fun subscribeStore() {
        // Storeのイベントを購読
        commonReelStore.run {
            // The stream is observed on the main thread so onNext can update views directly.
            // bindToLifecycle ties it to the fragment's lifecycle, and addTo below also ties it to
            // disposable. Errors and completion are ignored.
            val disposable =
                connectedTackleId.filterByBrake(isResuming())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribeBy(onError = {

                    }, onComplete = {

                    }, onNext = { connectTackleId ->
                        val context = context ?: return@subscribeBy

                        if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                            // Only the logged-in-online case reads NewXStore. An emission whose
                            // tackle is missing from store.myTacklesValue is dropped.
                            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

                            val myTackle = store.myTacklesValue
                                .firstOrNull { it.tackleId == tackleId } ?: return@subscribeBy

                            // Without a bonded device for the tackle, there is no firmware to
                            // compare, so the view is filled from the store entity as is.
                            val device =
                                BleDeviceLocalStorage(context).getBondedDevice(tackleId)
                            if (device == null) {
                                setMyTackleView(myTackle, connectTackleId.toNullable())
                                return@subscribeBy
                            }
                            // タックルと接続した機器のFW情報が異なる場合、FW情報の更新を行う
                            if (myTackle.firmwareVersion != device.firmwareVersion) {
                                // Example: store firmware "1.0.0" and device "1.1.0" sends "1.1.0"
                                // on the io scheduler with a 30-second timeout. On error the old
                                // entity is shown. On success store.myTackles is subscribed so the
                                // refreshed entity is shown.
                                graphQLQueryRepository.updateFirmwareVersion(
                                    tackleId,
                                    device.firmwareVersion
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .timeout(30000, TimeUnit.MILLISECONDS)
                                    .subscribeBy(onError = {
                                        Logger.d("UpdateMyTackleMutation:FW情報更新失敗")
                                        setMyTackleView(myTackle, connectTackleId.toNullable())
                                    }, onSuccess = {
                                        Logger.d("UpdateMyTackleMutation:FW情報更新成功")
                                        store.myTackles
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(onNext = { myTackles ->
                                                myTackles.find { it.tackleId == tackleId }
                                                    ?.let {
                                                        // Fills the view for each list that store.myTackles
                                                        // emits containing the tackle. This subscription
                                                        // lasts until onDestroy.
                                                        setMyTackleView(it, connectTackleId.toNullable())
                                                    }
                                            }).addTo(this@MReelMyTackleReelFragment.disposable)
                                    }).addTo(this@MReelMyTackleReelFragment.disposable)
                            } else {
                                // Firmware already matches the device, so no update is sent.
                                setMyTackleView(myTackle, connectTackleId.toNullable())
                            }
                        } else {
                            // Every state other than logged in online takes the local-storage
                            // path.
                            setMyTackleOfflineNotLoggedIn(connectTackleId.toNullable())
                        }
                    })
            // Adding this to disposable as well guarantees disposal in onDestroy.
            disposable.addTo(this@MReelMyTackleReelFragment.disposable)
        }
    }

    /**
     * Rebuilds the tackle from local storage and fills the view with it. If the effective id has
     * no match, nothing is shown.
     */
    private fun setMyTackleOfflineNotLoggedIn(connectTackleId: String?) {
        val myTackles = mrManager
            .localStorageRepository.createOfflineMyTackles().map {
                it.apply {
                    updatedAtLocalStorage =
                        (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                }
            }
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        val myTackle =
            myTackles
                .firstOrNull { it.tackleId == tackleId }
        myTackle?.let {

            // 設定内容をMyTackleViewに登録する。
            activity?.runOnUiThread {
                // Runs on the UI thread because this can be called from a stream callback. Skipped
                // when the fragment is detached.
                setMyTackleView(it, connectTackleId)
            }
        }
    }

    /**
     * The banner logic has two branches. When firmware is missing or already at or above the
     * latest, the banner is hidden, and only a LogoutOnline user gets a server check. When
     * firmware is older, the banner is shown only when logged in online and a bonded device
     * exists.
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectTackleId: String?) {
        // Returns without touching views when the fragment is detached.
        val context = context ?: return

        // MyTackleViewに登録する。
        binding.myTackleLayout.apply {
            // The entity is stamped in place, so the caller's object also gets the new
            // updatedAtLocalStorage.
            myTackle.apply {
                updatedAtLocalStorage =
                    (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            }.also {
                setMyTackle(it, connectTackleId)
            }
        }

        val firmwareVersion = myTackle.firmwareVersion
        val latestFirmwareVersion = myTackle.latestFirmwareVersion
        // Example: "2.0" against "1.9" gives 1, so the banner is hidden. "1.2" against "1.10"
        // gives -8, so the else branch runs.
        if (firmwareVersion.isNullOrEmpty() || latestFirmwareVersion.isNullOrEmpty() || compareVersions(
                firmwareVersion,
                latestFirmwareVersion
            ) >= 0
        ) {
            // ログイン時かつ、FWアップデータが未適応の時以外は、バージョンアップ通知を非表示にする。
            binding.versionUpLayout.visibility = View.GONE

            // Only LogoutOnline continues. Other states leave the banner hidden.
            if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LogoutOnline) {
                // ログアウト中の場合でも、バージョンアップ通知を表示する。
                val device =
                    BleDeviceLocalStorage(context).getBondedDevice(myTackle.tackleId)
                        ?: return
                // 接続したタックルの型番とファームVerがない場合はアップデート通知を出さない
                if (device.modelNumber.isEmpty()) {
                    // Without a model number, the master product query cannot be made.
                    return
                }
                if (device.firmwareVersion.isEmpty()) {
                    // Without a device firmware there is nothing to compare, so no notice is
                    // shown.
                    return
                }
                // 最新のFW情報を取得する
                graphQLQueryRepository.getMasterProductSettingIAM(
                    device.modelNumber,
                    device.firmwareVersion
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(onError = { e ->

                    }, onSuccess = {
                        if (_binding == null) return@subscribeBy
                        // FW情報の取得
                        val tackleTemp = device.toMyTackle(it.firmwareVersion)
                        val tempVersion = tackleTemp.firmwareVersion
                        val tempLatestVersion = tackleTemp.latestFirmwareVersion
                        // FWバージョンがない場合
                        if (tempVersion.isNullOrEmpty() || tempLatestVersion.isNullOrEmpty())
                            return@subscribeBy
                        // ログアウト時に接続したタックルの情報の最新のfw_versionが現在のfw_versionより高い場合のみバージョンアップ通知
                        if (compareVersions(tempVersion, tempLatestVersion) < 0) {
                            // Stored so the version-up button passes the server's latest version.
                            this@MReelMyTackleReelFragment.latestFirmwareVersion =
                                tempLatestVersion
                            // Shown only when the server's latest is strictly newer than the
                            // device firmware. Otherwise the banner stays hidden.
                            binding.versionUpLayout.visibility = View.VISIBLE
                            binding.versionUpTextView.text =
                                context.getString(
                                    R.string.mreel_my_tackle_version_up_text,
                                    tackleTemp.firmwareVersion,
                                    tackleTemp.latestFirmwareVersion
                                )
                        }
                    }).addTo(disposable)
            }
        } else {
            // ログイン時かつ、FWアップデータが未適応の時のみバージョンアップ通知を参照する。
            if (Utils.checkLoginOnlineState(context) != LoginOnlineState.LoginOnline) return
            // Reached only when the stored firmware is older than the latest and the user is
            // logged in online.
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            // With no bonded device, the method returns without changing the banner's visibility.
            val device = BleDeviceLocalStorage(context).getBondedDevice(tackleId) ?: return
            // タックルと接続した機器のFW情報が異なる場合、FW情報の更新を行う
            if (myTackle.firmwareVersion != device.firmwareVersion) {
                // After the update succeeds, the device firmware rather than the stored one is
                // compared with the latest. Errors leave the banner unchanged.
                graphQLQueryRepository.updateFirmwareVersion(
                    tackleId,
                    device.firmwareVersion
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(onError = {
                    }, onSuccess = {
                        if (_binding == null) return@subscribeBy
                        // 最新のファームウェアバージョンが接続されたタックルの情報のバージョンより高い場合はバージョンアップ表示
                        if (compareVersions(
                                device.firmwareVersion,
                                myTackle.latestFirmwareVersion
                            ) < 0
                        ) {
                            // Falls back to empty so the field stays non-null.
                            this@MReelMyTackleReelFragment.latestFirmwareVersion =
                                myTackle.latestFirmwareVersion ?: ""
                            binding.versionUpLayout.visibility = View.VISIBLE
                            binding.versionUpTextView.text =
                                context.getString(
                                    R.string.mreel_my_tackle_version_up_text,
                                    device.firmwareVersion,
                                    myTackle.latestFirmwareVersion
                                )
                        }
                    }).addTo(disposable)
            } else {
                // Stored and device firmware agree, and the earlier check already found the stored
                // firmware older, so the banner is shown directly.
                this@MReelMyTackleReelFragment.latestFirmwareVersion =
                    myTackle.latestFirmwareVersion ?: ""
                binding.versionUpLayout.visibility = View.VISIBLE
                binding.versionUpTextView.text =
                    context.getString(
                        R.string.mreel_my_tackle_version_up_text,
                        myTackle.firmwareVersion,
                        myTackle.latestFirmwareVersion
                    )
            }
        }
    }

    /**
     * 文字列 version1 と version2 を比較し、比較結果を整数で返す。
     */
    private fun compareVersions(v1: String, v2: String?): Int {
        // Segments split on "." and non-numeric parts become 0. Example: "1.2.3" against "1.10"
        // gives [1,2,3] and [1,10,0], and the first non-zero difference is -8. A null v2 acts as
        // "0", and "1.0" equals "1". Callers use only the sign.
        val ver1AnnexedIntArray: List<Int> = (v1.split(".")).map { it.toIntOrNull() ?: 0 }
        val ver2AnnexedIntArray: List<Int> = (v2 ?: "").split(".").map { it.toIntOrNull() ?: 0 }
        // Pads the shorter list with zeros up to the longer length. Returns 0 when every position
        // matches.
        return ((0 until ver1AnnexedIntArray.size.coerceAtLeast(ver2AnnexedIntArray.size)).map {
            ver1AnnexedIntArray.getOrElse(
                it
            ) { 0 } - ver2AnnexedIntArray.getOrElse(it) { 0 }
        }.find { it != 0 }) ?: 0
    }

    /**
     * LoginOnline always tries live. LoginOffline also needs AmplifyManager.loginFlag and the
     * stored live-login flag. Any other state needs only the stored flag. Otherwise the
     * not-logged-in dialog is shown.
     */
    private fun shouldTransitionLive() {

        when (Utils.checkLoginOnlineState(requireContext())) {
            LoginOnlineState.LoginOnline -> {
                activity?.runOnUiThread {
                    moveToLive()
                }
            }

            LoginOnlineState.LoginOffline -> {
                activity?.runOnUiThread {
                    if (AmplifyManager.loginFlag && Settings.getMReelIsPresentLiveLoginFlag(
                            requireContext()
                        )
                    ) {
                        moveToLive()
                    } else {
                        unLoginError()
                    }
                }
            }

            else -> {
                activity?.runOnUiThread {
                    val context = requireContext()
                    if (Settings.getMReelIsPresentLiveLoginFlag(context))
                        moveToLive()
                    else unLoginError()
                }
            }
        }
    }

    private fun moveToLive() {

        // The live screen needs this reel to be the connected one. An absent connected id or a
        // different id shows the Bluetooth-unconnected dialog instead.
        CommonReelStore.instance.run {
            val connectedTackleId = connectedTackleId.value

            // return bleUnconnectedError() leaves moveToLive, since both return Unit.
            if ((connectedTackleId ?: return bleUnconnectedError()).toNullable()
                != selectedTackleId
            ) {
                bleUnconnectedError()
                return
            }
        }
        val settingFragment = parentFragment as NewXSettingFragment
        val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)

        // The tackle is looked up with the effective id, and navigation stops silently if it is
        // missing.
        val myTackle = getMyTacklesOfflineValue(
            store = store
        )
            .firstOrNull { it.tackleId == tackleId } ?: return

        // リール種別により画面遷移の振り分け
        settingFragment.replaceFragment(
            when (myTackle.reelType) {
                // Only VERTICAL opens MReelLiveFragment, and every other type opens
                // WakasagiLiveFragment.
                NewXMyTackleReelType.VERTICAL -> MReelLiveFragment.create(tackleId)
                else -> WakasagiLiveFragment.create(tackleId)
            }
        )
    }

    private fun unLoginError() {
        // Shown in the parent fragment manager, which also hosts this fragment.
        MReelInformationAlertUnLoggedInErrorDialog().show(
            parentFragmentManager,
            "MReelInformationAlertUnLoggedInErrorDialogTag"
        )
    }

    private fun bleUnconnectedError() {
        // Shown in the parent fragment manager whenever moveToLive finds this reel not connected.
        MReelInformationAlertBleUnconnectedErrorDialog().show(
            parentFragmentManager,
            "MReelInformationAlertUnLoggedInErrorDialogTag"
        )
    }
}
