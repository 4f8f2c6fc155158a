/*
 * Shows and edits the line setting of one selected reel, and sends it to that reel and to the
 * server. Store relays supply the tackle list, the tackle's setting detail, master line data and
 * setting history, and subscribeViewChange rebuilds the views whenever they emit. When online,
 * data comes from reelDetailManager. When offline, it comes from MasterLineSettingRepository and
 * the local setting DAOs. A send turns the view's selection into a PincushionSettingDetail, saves
 * it to the server (or queues it for later when offline), writes it to the reel over the casting
 * or IMZ100 manager, and prepends it to the locally stored history. Three Boolean relays keep the
 * loading dialog up while work is pending, and pincushionSettingDetail is the baseline for the
 * "discard edits?" check on leaving.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.CellPincushionMaintenanceHistoryBinding
import com.lanvalin.official.databinding.FragmentPincushionSettingBinding
import com.lanvalin.official.databinding.ViewNewxPincushionSettingBinding
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.database.imzCommon.IMZSettingDao
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.database.setting.createFromCrypticParams
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.lanvalin.official.newx.model.entity.setting.MasterLineSettingRepository
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.setOnDebouncedClickListener
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PincushionSettingFragment : ReelConnectableFragment() {

    private lateinit var binding: FragmentPincushionSettingBinding
    /**
     * Set from store.myTackleSettingDetail in subscribeViewChange; both BLE send paths pass it
     * along, so a send before that relay has delivered a value would hit an uninitialized
     * lateinit.
     */
    private lateinit var myTackleSettingDetail: MyTackleSettingDetail
    /**
     * Last setting loaded from the store or successfully sent; isEditingPincushionSetting compares
     * the current view selection against it.
     */
    internal lateinit var pincushionSettingDetail: PincushionSettingDetail
    /**
     * Filled from the fragment arguments by AutoBundle.bind in onCreate; create() is the builder
     * that puts it there.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String
    private lateinit var myTackle: NewXMyTackleEntity
    private val disposable = CompositeDisposable()
    internal val store: NewXStorable = NewXStore.getInstance()
    private val reelDetailManager = NewXReelDetailManager.getInstance()
    /**
     * The three Boolean relays below are the conditions passed to the loading dialog in
     * manageLoadingFragment; each is set true when work starts and false when it ends or fails.
     */
    private val isCreatePincushionView = BehaviorRelay.create<Boolean>()
    private val isCreateHistoryView = BehaviorRelay.create<Boolean>()
    /**
     * True while a setting is being sent to the server or reel; starts false so no loading is
     * shown before the first send.
     */
    private val isUserConfigSend = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * Emits after every local history insert or update; the default value is skipped by its
     * subscriber, so only real updates reload the offline history.
     */
    private val didUpdateLineSetting = BehaviorRelay.createDefault<Unit>(Unit)
    /**
     * Snapshot of the view's current selections, built by getPincushionSettingValue with defaults
     * filled in.
     */
    private data class PincushionSettingValue(
        val selectedLineType: Int,
        val selectedLineSize: Double,
        val selectedLineCondition: Int,
        val selectedLineData: MasterLineSetting.LineDataItem,
        val selectedSpoolData: String
    )

    /**
     * Kept apart from disposable so a pending wait for cast data can be cleared on its own when
     * the button is pressed again or the wait completes.
     */
    private var waitCastDataReceivedDispose = CompositeDisposable()

    private val imZ100reelManager = IMZ100ReelManager.getInstance()

    companion object {
        // Fallbacks used by getPincushionSettingValue when the view has no selection for line
        // type, size (12.0) or condition (100).
        private const val DEFAULT_LINE_SETTING_TYPE = 1
        private const val DEFAULT_LINE_SETTING_SIZE = 12.0
        private const val DEFAULT_LINE_SETTING_CONDITION = 100

        private const val FIREBASE_EVENT_LOG_PINCUSHION_SETTING = "NewX_line_setting"
        private const val FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_TYPE = "lineType"
        private const val FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_SIZE = "lineSize"
        private const val FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_CONDITION = "condition"
        const val FIREBASE_EVENT_LOG_TACKLE_ID = "tackleID"

        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

        fun create(selectedTackleId: String): PincushionSettingFragment {
            return PincushionSettingFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of selectedTackleId, which every subscription and send path
        // reads.
        AutoBundle.bind(this)
        // Subscribes the loading dialog to the three condition relays before the view exists, so
        // values accepted later in onViewCreated are already observed.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPincushionSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pincushionSettingView = ViewNewxPincushionSettingBinding.bind(binding.pincushionSettingView)

        // スプールガイドは非表示にする
        pincushionSettingView.spoolGuide.visibility = View.GONE

        // Check for offline
        val isOnline =
            Utils.isLoginOnline(requireContext()) && !AmplifyManager.getTimeout()
        binding.offlineTextView.visibility = if (isOnline) View.GONE else View.VISIBLE

        // Marks the setting view and history as loading before the subscriptions start, so the
        // dialog shows until createPincushionView and a history load clear the flags.
        initLoadingValue()
        subscribeViewChange()
        subscribePincushionSendToNewXButton()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.title_pincushion_setting))
        subscribeConnectTackle()
        subscribeLogDataNone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also disposes the nested insert/update and timer subscriptions, since they were added to
        // the same container.
        disposable.dispose()
        waitCastDataReceivedDispose.dispose()
    }

    /**
     * 画面に反映する変数が更新されたらそれをViewに反映する
     */
    private fun subscribeViewChange() {
        /*
            非同期で呼び出されるので購読しておく必要がある
            myTackle, connectedTackleId に、最新のMyTackleDataと接続中のタックルuuidが流れてくるので、その値を元に画面を作成
         */
        Observables.combineLatest(
            store.myTackles,
            commonReelStore.connectedTackleId
        )
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { (myTackles, connectedTackleOptional) ->
                val myTackle: NewXMyTackleEntity =
                    myTackles.firstOrNull { it.tackleId == this.selectedTackleId }
                        ?: store.getMyTacklesOfflineValue()
                            .firstOrNull { it.tackleId == this.selectedTackleId }
                        ?: return@subscribe
                this.myTackle = myTackle
                setOnClickButton(myTackle = myTackle)
                setMyTackleView(myTackle, connectedTackleOptional.toNullable())
            }.addTo(disposable)

        // Each new setting detail decides the data source: online fetches master data and history
        // from the server, offline builds the view from local master data, local history and the
        // store's current pincushion setting.
        store.myTackleSettingDetail
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { myTackleSetting: Optional<MyTackleSettingDetail> ->
                val myTackle = store.getMyTacklesOfflineValue()
                    .firstOrNull { it.tackleId == this.selectedTackleId } ?: return@subscribe

                // An empty Optional leaves myTackleSettingDetail unchanged and skips both loads,
                // so the loading flags stay true until a later value arrives.
                this.myTackleSettingDetail = myTackleSetting.toNullable() ?: return@subscribe
                // オンライン時のみ ラインデータのマスタデータを取得する
                if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                    getMasterLineSetting(tackleCode = myTackle.tackleCode)
                    getMyTackleSettingHistory()
                } else {
                    // オフライン時は端末内のマスタデータと履歴を使う
                    viewLifecycleOwner.lifecycleScope.launch {
                        val masterLineSetting = getMasterLineSettingLocal(myTackle.reelType)
                        getMyTackleSettingHistoryFromLocalDB(myTackle.tackleId, myTackle.reelType)
                        val dataDetail =
                            store.pincushionSetting.value?.toNullable()?.dataDetail ?: return@launch
                        pincushionSettingDetail = dataDetail
                        createPincushionView(masterLineSetting, dataDetail)
                    }
                }
            }.addTo(disposable)

        // 購読時点の値はスキップし、更新時のみViewに反映する
        store.masterLineSetting.skip(1)
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { masterLineSettingOptional ->
                val masterLineSetting = masterLineSettingOptional.toNullable() ?: return@subscribe
                val pincushionSettingDetail =
                    store.pincushionSetting.value?.toNullable()?.dataDetail ?: return@subscribe
                this.pincushionSettingDetail = pincushionSettingDetail

                createPincushionView(masterLineSetting, pincushionSettingDetail)
            }.addTo(disposable)

        // 購読時点の値はスキップし、更新時のみViewに反映する
        store.myTackleSettingHistory.skip(1)
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { historyDataListOptional ->
                val historyDataList = historyDataListOptional.toNullable() ?: return@subscribe
                setPincushionMaintenanceHistoryView(historyDataList)
            }.addTo(disposable)
        // Only the offline path reloads from the local DB here; online history comes from the
        // server through store.myTackleSettingHistory.
        didUpdateLineSetting.skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe {
                if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline) {
                    getMyTackleSettingHistoryFromLocalDB(this.myTackle.tackleId, this.myTackle.reelType)
                }
            }?.addTo(disposable)
    }

    /**
     * 画面に表示している[NewXMyTackleEntity]のデータをもとに View構築をする
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        binding.myTackleLayout.run {
            // The local update time is copied onto the entity before setMyTackle so the header can
            // show it; this cast requires the host activity to be a NewXActivity.
            myTackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(
                myTackle.tackleId
            )
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    /**
     * [MasterLineSetting]と[PincushionSettingDetail]のデータをもとに View構築をする
     */
    internal fun createPincushionView(
        masterLineSetting: MasterLineSetting,
        pincushionSettingDetail: PincushionSettingDetail
    ) {
        // "Nothing" label used as the last fallback when neither the saved setting nor the master
        // data gives a spool value.
        val nothingLineString = listOf(getString(R.string.spool_data_nothing))
        binding.pincushionSettingView.run {
            // The lists are pushed into the view's relays before initButtons so the spool fallback
            // below reads the new master list. For example, a saved spoolData of null with master
            // spools [A, B] selects A.
            spoolDataList.accept(masterLineSetting.spoolData)
            lineDataList.accept(masterLineSetting.lineData)
            initButtons(
                lineType = pincushionSettingDetail.type,
                lineSize = pincushionSettingDetail.size,
                lineCondition = pincushionSettingDetail.condition,
                selectedSpoolData = pincushionSettingDetail.spoolData
                    ?: spoolDataList.value?.get(0)
                    ?: nothingLineString[0]
            )
        }
        // Clears the setting-view loading condition; this is the only place in this fragment where
        // it is set to false.
        isCreatePincushionView.accept(false)
    }

    private fun setPincushionMaintenanceHistoryView(historyDataList: List<MyTackleSetting<PincushionSettingDetail>>) {
        // Clears old rows so repeated emissions replace the history instead of appending to it.
        binding.pincushionMaintenanceHistoryLayout.removeAllViews() //初期化
        for (data in historyDataList) {
            val historyView = CellPincushionMaintenanceHistoryBinding.inflate(layoutInflater)
            val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
            // createdAt must be ISO date-time text, and it is shown as "yyyy-MM-dd HH:mm"; text in
            // another shape makes parse throw.
            val date =
                LocalDateTime.parse(data.createdAt, DateTimeFormatter.ISO_DATE_TIME).format(formatter)

            historyView.date.text = date
            historyView.spool.text = "${data.dataDetail.spoolData ?: getString(R.string.spool_data_nothing)}"
            historyView.name.text = data.dataDetail.name
            // The stored type number is matched against LineType.rawValue; a number with no match
            // falls back to LineType.NOTHING, whose sizeUnit formats the size label.
            val lineType = LineType.values().find { it.rawValue == data.dataDetail.type.toUShort() } ?: LineType.NOTHING
            historyView.size.text = lineType.sizeUnit.getLabelText(resources, data.dataDetail.size)
            historyView.condition.text = String.format(requireContext().getString(R.string.pincushion_condition), "${data.dataDetail.condition}")
            binding.pincushionMaintenanceHistoryLayout.addView(historyView.root)
        }

        // With fewer than five rows the scroll view shrinks to its content; with five or more it
        // keeps its layout height and scrolls.
        if (historyDataList.size < 5) { //RecyclerViewではないので、必要な高さに調整
            binding.pincushionMaintenanceHistoryScrollView.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * タップ時の処理を定義
     */
    private fun setOnClickButton(myTackle: NewXMyTackleEntity) {
        // Bluetoothマークをタップした時
        binding.myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle = myTackle)
        }
        // If the store is still processing received reel data, the send is deferred until cast
        // data arrives; otherwise both loading flags are raised and the send starts at once.
        binding.pincushionSendToNewXButton.setOnDebouncedClickListener {
            if (store.isProcessingAnyReceivedData) {
                waitCastDataReceived(myTackle)
            } else {
                isUserConfigSend.accept(true)
                isCreateHistoryView.accept(true)
                registerMyTackleSetting(myTackle)
            }
        }

        // よくある質問の画面遷移
        binding.faqLayout.faqText.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }

        // 一覧に戻る
        binding.returnButton.setOnClickListener {
            checkEditingPincushionSetting()
        }

        // ラインの制限についてのダイアログ
        binding.limitLineText.setOnClickListener {
            val dialog = PincushionLineLimitDialogFragment.create()
            dialog.show(parentFragmentManager, "")
        }

        // Assigning the flag replaces the existing paint flags instead of adding to them.
        binding.limitLineText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // Back presses go through the same edit check as the return button, so leaving with a
        // changed selection asks for confirmation.
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        observer.setOnBackPressedListener(object :
            ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                checkEditingPincushionSetting()
            }
        })
        activity?.let {
            lifecycle.addObserver(observer)
        }
    }

    private fun subscribePincushionSendToNewXButton() {
        val pincushionSettingView = binding.pincushionSettingView
        Observables.combineLatest(
            pincushionSettingView.areAllFieldsSelected,
            commonReelStore.connectedTackleId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { (isAreAllFieldsSelected, connectedTackle) ->
                binding.pincushionSendToNewXButton.isEnabled =
                    (connectedTackle.toNullable() == selectedTackleId) && isAreAllFieldsSelected
            }.addTo(disposable)
    }

    /**
     * ピンクッションセッティングデータをタックルに送信
     */
    private fun registerMyTackleSetting(myTackle: NewXMyTackleEntity) {
        // Returns silently when no line data is selected; the loading flags already raised by the
        // caller are not reset here.
        val pincushionSettingValue = getPincushionSettingValue() ?: return
        val pincushionSettingDetail = PincushionSettingDetail.createFromLineData(
            lineData = pincushionSettingValue.selectedLineData,
            size = pincushionSettingValue.selectedLineSize,
            condition = pincushionSettingValue.selectedLineCondition,
            spoolData = pincushionSettingValue.selectedSpoolData,
        )
        // Firebaseにイベントログ送信
        val params = Bundle().apply {
            putInt(
                FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_TYPE,
                pincushionSettingValue.selectedLineType
            )
            putDouble(
                FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_SIZE,
                pincushionSettingValue.selectedLineSize
            )
            putInt(
                FIREBASE_EVENT_LOG_PINCUSHION_SETTING_PARAM_LINE_CONDITION,
                pincushionSettingValue.selectedLineCondition
            )
            // An empty string is logged as the tackle id when no tackle is connected.
            putString(
                FIREBASE_EVENT_LOG_TACKLE_ID,
                commonReelStore.connectedTackleId.value?.toNullable() ?: ""
            )
        }
        AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_PINCUSHION_SETTING, params)
        // Offline path: the setting is written to the reel and the local DB at once, and the
        // server mutation is queued in the restoration manager to be replayed later. It then
        // returns, so no server history fetch happens.
        if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline) {
            requestUserConfigSendIMZ(
                reelType = myTackle.reelType,
                pincushionSettingDetail = pincushionSettingDetail
            )
            saveIMZLineSetting(
                tackleId = myTackle.tackleId,
                reelType = myTackle.reelType,
                pincushionSettingDetail = pincushionSettingDetail
            )
            // 送信するデータはセッティング画面に表示されるタックルのデバイスID
            val registerMyTackleSettingInput =
                pincushionSettingDetail.createRegisterMyTackleSettingInput(selectedTackleId)

            val mReelRestorationObject =
                MReelRegisterMyTackleSettingMutationRestorationObject(registerMyTackleSettingInput)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(mReelRestorationObject)
            return
        }

        // APIリクエストで、サーバー側にピンクッション設定を保存
        reelDetailManager.registerMyTackleSetting(myTackle.tackleId, pincushionSettingDetail).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e("registerMyTackleSetting failed")
                    store.onClickReelSetting.accept(false)
                    isUserConfigSend.accept(false)
                    val context = this.context ?: return@subscribeBy
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context = context,
                            title = getString(R.string.title_pincushion_setting),
                            errorViewErrorCode = NewXErrorViewErrorCode.buildFrom(it),
                        )
                    )
                },
                onComplete = {
                    requestUserConfigSendIMZ(
                        reelType = myTackle.reelType,
                        pincushionSettingDetail = pincushionSettingDetail
                    )
                    saveIMZLineSetting(
                        tackleId = myTackle.tackleId,
                        reelType = myTackle.reelType,
                        pincushionSettingDetail = pincushionSettingDetail
                    )
                    getMyTackleSettingHistory()
                }
            ).addTo(disposable)
    }

    private fun requestUserConfigSendIMZ(
        reelType: NewXMyTackleReelType,
        pincushionSettingDetail: PincushionSettingDetail
    ) {
        // The not-sent flag is raised before the BLE request, so it stays true if the send fails;
        // successRequestUserConfigSend lowers it again.
        updateIsLineSettingNotSentFlag(true)
        // The branch reads the reel type of the myTackle field, not the reelType parameter.
        // Casting reels use manager and every other type uses the IMZ100 manager.
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            requestUserConfigSend(pincushionSettingDetail = pincushionSettingDetail)
        } else {
            requestUserConfigSendForIMZ100(pincushionSettingDetail = pincushionSettingDetail)
        }
    }

    private fun requestUserConfigSend(pincushionSettingDetail: PincushionSettingDetail) {
        // Captured before the request, so the stored send time is when sending started, not when
        // the reel answered.
        val currentMillSecond = System.currentTimeMillis().toULong()
        manager.requestUserConfigSend(
            selectedTackleId,
            myTackleSettingDetail,
            pincushionSettingDetail,
            requireMaximumPulseCount = true
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> failureRequestUserConfigSend(error = error) },
                onSuccess = {
                    successRequestUserConfigSend(
                        pincushionSettingDetail = pincushionSettingDetail,
                        currentMillSecond = currentMillSecond
                    )
                }
            )
            .addTo(disposable)
    }

    private fun requestUserConfigSendForIMZ100(pincushionSettingDetail: PincushionSettingDetail) {
        val currentMillSecond = System.currentTimeMillis().toULong()
        imz100reelManager.requestUserConfigSend(
            selectedTackleId,
            myTackleSettingDetail,
            pincushionSettingDetail,
            requireMaximumPulseCount = true
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> failureRequestUserConfigSend(error = error) },
                onSuccess = {
                    successRequestUserConfigSend(
                        pincushionSettingDetail = pincushionSettingDetail,
                        currentMillSecond = currentMillSecond
                    )
                }
            )
            .addTo(disposable)
    }

    private fun successRequestUserConfigSend(
        pincushionSettingDetail: PincushionSettingDetail,
        currentMillSecond: ULong
    ) {
        val bondedDeviceLocalStorage = BleDeviceLocalStorage(requireContext())
        val bondedDevice =
            BleDeviceLocalStorage(requireContext()).getBondedDevice(selectedTackleId)
                ?: return
        isUserConfigSend.accept(false)
        // 送信ボタンが押された時だけログデータを要求する
        if (store.onClickReelSetting.value == true) {
            store.onClickReelSetting.accept(false)
            requestLogDataSend()
            // A second request one second later on the io scheduler; requestLogDataSend returns
            // early if the first one already put the status into Receiving.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        requestLogDataSend()
                    }
                )
                .addTo(disposable)
        }

        // ライン設定が送信された場合は、BleDeviceのlineSettingNotSentをfalseに
        updateIsLineSettingNotSentFlag(isLineSettingNotSent = false)

        // 端末情報に最終更新日時を保存
        updateLocalStorageUpdatedAt()

        // Becomes the new baseline for the edit check, so leaving right after a successful send
        // asks nothing.
        this.pincushionSettingDetail = pincushionSettingDetail
        // bondedDevice was read before the two helpers above, which each load and save their own
        // copy. This object gets the send-start time and a false flag and is saved last.
        bondedDevice.updatedAt = currentMillSecond
        bondedDevice.isLineSettingNotSent = false
        // 送信時刻を端末情報に保存
        bondedDeviceLocalStorage.saveBondedDevice(bondedDevice)
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.main_unit_setting_sending_completion_title)
                .setMessage(R.string.pincushion_setting_sending_completion_message)
                .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                    updateTackleInformationImmediately()
                }
                .create()
                .show()
        }
    }

    private fun failureRequestUserConfigSend(error: Throwable) {
        Logger.e(error, "requestUserConfigSend failed")
        store.onClickReelSetting.accept(false)
        isUserConfigSend.accept(false)
        (error as? NewXBLECommunicationException)?.let { exception ->
            NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(exception)?.let { errorCode ->
                context?.let {
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context = it,
                            title = getString(R.string.title_pincushion_setting),
                            errorViewErrorCode = errorCode,
                        )
                    )
                }
            }
        }
    }

    /**
     * ピンクッション設定の設定値を取得する
     */
    private fun getPincushionSettingValue(): PincushionSettingValue? {
        val pincushionSettingView = binding.pincushionSettingView

        // Each view relay holds an Optional; both a missing value and an empty Optional fall back
        // to the defaults. For example, no condition picked yields 100.
        val selectedLineType =
            pincushionSettingView.selectedLineType.value?.toNullable()
                ?: DEFAULT_LINE_SETTING_TYPE
        val selectedLineSize =
            pincushionSettingView.selectedLineSize.value?.toNullable()
                ?: DEFAULT_LINE_SETTING_SIZE
        val selectedLineCondition =
            pincushionSettingView.selectedLineCondition.value?.toNullable()
                ?: DEFAULT_LINE_SETTING_CONDITION
        val selectedLineData = pincushionSettingView.selectedLineData
        // 選択された状態のスプールデータを取得、スプールデータが何も選択されていなかったら「なし」の文字列を登録
        val selectedSpoolData =
            pincushionSettingView.selectedSpoolData.value
                ?: pincushionSettingView.spoolDataList.value?.get(0)
        // Line data is the only selection without a default, so the result is null exactly when no
        // line data is selected.
        return if (selectedLineData == null) {
            null
        } else {
            PincushionSettingValue(
                selectedLineType = selectedLineType,
                selectedLineSize = selectedLineSize,
                selectedLineCondition = selectedLineCondition,
                selectedLineData = selectedLineData,
                selectedSpoolData = selectedSpoolData ?: getString(R.string.spool_data_nothing),
            )
        }
    }

    /**
     * ボタンが押された時にログデータを取得しているかを確認している
     * ログデータを取得している場合、取得完了してからデータを送信している
     * それも10秒以上変化がなければ諦める
     */
    private fun waitCastDataReceived(myTackle: NewXMyTackleEntity) {
        // Marks the send as button-triggered so the success handler also requests log data.
        store.onClickReelSetting.accept(true)
        // Drops any earlier pending wait so repeated taps leave only one waiter.
        waitCastDataReceivedDispose.clear()
        isUserConfigSend.accept(true)
        isCreateHistoryView.accept(true)
        // The first cast-data event within 10 seconds runs the send and clears this wait. If
        // nothing arrives, timeout errors, the flags are reset and a TackleIsBusy error screen
        // opens.
        store.castDataReceivedOrFailure
            .timeout(10, TimeUnit.SECONDS)
            .subscribe({
                registerMyTackleSetting(myTackle)
                waitCastDataReceivedDispose.clear()
            }, {
                isUserConfigSend.accept(false)
                isCreateHistoryView.accept(false)
                store.onClickReelSetting.accept(false)
                context?.let {
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context = it,
                            title = binding.titleTextView.text.toString(),
                            errorViewErrorCode = NewXErrorViewErrorCode.TackleIsBusy
                        )
                    )
                }
            }).addTo(waitCastDataReceivedDispose)
    }

    /**
     * ログデータの送信要求
     */
    private fun requestLogDataSend() {
        // 既に受け取っている場合処理を無視する
        if (store.logDataStatusValue == NewXLogDataStatus.Receiving) {
            return
        }
        // Same reel-type split as the user-config send: casting uses manager and every other type
        // uses the IMZ100 manager.
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.requestLogDataSend()
        } else {
            imZ100reelManager.requestLogDataSend()
        }
    }

    /**
     * マスタライン設定情報から、今回表示するリールで利用可能なマスタライン設定情報を取得する
     */
    private fun getMasterLineSetting(tackleCode: String) {
        val myTacklesOffLine = store.getMyTacklesOfflineValue()
        val myTackle =
            myTacklesOffLine.firstOrNull { it.tackleId == selectedTackleId } ?: return
        val lineFormatVersion = myTackle.lineFormatVersion ?: return
        // Only failures are handled here. Network and authorization failures fall back to local
        // master data and the store's current setting, and any other error opens the error screen.
        reelDetailManager.getMasterLineSetting(
            tackleCode,
            myTackle.reelType,
            lineFormatVersion
        ).toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (NewXErrorViewErrorCode.buildFrom(error)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            // 通信できない場合は端末内のマスタデータで画面を作成
                            viewLifecycleOwner.lifecycleScope.launch {
                                val masterLineSetting = getMasterLineSettingLocal(myTackle.reelType)
                                val dataDetail =
                                    store.pincushionSetting.value?.toNullable()?.dataDetail ?: return@launch
                                pincushionSettingDetail = dataDetail
                                createPincushionView(masterLineSetting, dataDetail)
                            }
                        }
                        else -> context?.let {
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    context = it,
                                    title = getString(R.string.title_pincushion_setting),
                                    errorViewErrorCode = NewXErrorViewErrorCode.buildFrom(
                                        error
                                    ),
                                )
                            )
                        }
                    }
                }
            )
            .addTo(disposable)
    }

    private fun getMyTackleSettingHistory() {
        // A success only clears the history loading flag; the rows are drawn from the
        // store.myTackleSettingHistory subscription in subscribeViewChange.
        reelDetailManager.getMyTackleSettingHistory(selectedTackleId).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            val myTackle =
                                store.getMyTacklesOfflineValue().firstOrNull { it.tackleId == selectedTackleId }
                                    ?: return@subscribeBy
                            getMyTackleSettingHistoryFromLocalDB(selectedTackleId, myTackle.reelType)
                        }

                        else -> {
                            context?.let { context ->
                                startActivity(
                                    NewXErrorActivity.createIntent(
                                        context,
                                        getString(R.string.title_pincushion_setting),
                                        NewXErrorViewErrorCode.buildFrom(it),
                                    )
                                )
                            }
                        }
                    }
                },
                onSuccess = {
                    isCreateHistoryView.accept(false)
                }
            ).addTo(disposable)
    }

    /**
     * ローディングダイアログの表示を管理する
     * @see NewXLoadingDialogFragment
     */
    private fun manageLoadingFragment() {
        // The dialog follows the three condition relays and is meant to be visible while any of
        // them is true.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            conditions = listOf(
                isCreatePincushionView,
                isCreateHistoryView,
                isUserConfigSend
            ),
            isResuming = this.isResuming()
        ).addTo(disposable)
    }

    private fun initLoadingValue() {
        isCreatePincushionView.accept(true)
        isCreateHistoryView.accept(true)
    }

    /**
     * ライン設定の未送信フラグを、端末状態一覧に保存
     * @param: isLineSettingNotSent [BleDeviceLocalStorage]に保存する端末情報にセットする値
     */
    private fun updateIsLineSettingNotSentFlag(isLineSettingNotSent: Boolean) {
        // Loads the stored bonded device, sets the flag and saves it back; nothing happens when no
        // device is stored for this tackle.
        BleDeviceLocalStorage(requireContext())
            .getBondedDevice(tackleId = selectedTackleId)
            ?.apply {
                this.isLineSettingNotSent = isLineSettingNotSent
            }?.also {
                BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice = it)
            }
    }

    /**
     * リールが保存する最終更新日時を、端末状態一覧に保存
     */
    private fun updateLocalStorageUpdatedAt() {
        BleDeviceLocalStorage(requireContext())
            .getBondedDevice(tackleId = selectedTackleId)
            ?.apply {
                // Stamps the current time; successRequestUserConfigSend later saves its own copy
                // with the send-start time over this one.
                updatedAt = System.currentTimeMillis().toULong()
            }?.also {
                BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice = it)
            }
    }

    /**
     * 接続中のタックルIDを再通知して、タックル情報を更新させる
     */
    private fun updateTackleInformationImmediately() {
        // Re-accepting the same value makes every subscriber run again; with no value yet, None is
        // emitted.
        val tackleId = commonReelStore.connectedTackleId.value
            ?: None
        commonReelStore.connectedTackleId.accept(tackleId)
    }

    private fun isEditingPincushionSetting(): Boolean {
        // With no line data selected there is nothing to compare, so it counts as not edited and
        // the screen can close without asking.
        val pincushionSettingValue = getPincushionSettingValue() ?: return false
        val defaultPincushionSettingDetail =
            PincushionSettingDetail.createFromLineData(
                lineData = pincushionSettingValue.selectedLineData,
                size = pincushionSettingValue.selectedLineSize,
                condition = pincushionSettingValue.selectedLineCondition,
                spoolData = pincushionSettingValue.selectedSpoolData,
            )
        // The type compared is the one createFromLineData derives, not selectedLineType. A change
        // in any of type, size, condition or spool counts as an edit. For example, size 12.0 shown
        // and 16.0 selected returns true.
        return !((this.pincushionSettingDetail.type == defaultPincushionSettingDetail.type) &&
            (this.pincushionSettingDetail.size == defaultPincushionSettingDetail.size) &&
            (this.pincushionSettingDetail.condition == defaultPincushionSettingDetail.condition) &&
            (this.pincushionSettingDetail.spoolData == defaultPincushionSettingDetail.spoolData))
    }

    private fun showEditingPincushionSettingDialog() {
        // Non-cancelable, so the user must choose: Yes pops the screen and No leaves it open.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.setting_editing_message))
            .setCancelable(false)
            .setPositiveButton(R.string.newx_alert_dialog_yes) { _, _ ->
                parentFragmentManager.popBackStack()
            }
            .setNegativeButton(R.string.newx_alert_dialog_no) { _, _ ->
            }
            .create()
            .show()
    }

    private fun checkEditingPincushionSetting() {
        if (isEditingPincushionSetting()) {
            showEditingPincushionSettingDialog()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun subscribeConnectTackle() {
        // Every connection-complete time updates the header's last-updated text.
        completeConnectDate
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { lastUpdatedAt ->
                binding.myTackleLayout.setLastUpdatedText(updateDateText(lastUpdatedAt))
            }.addTo(disposable)
    }

    private fun subscribeLogDataNone() {
        // When log data has been received, the header shows the connected tackle's stored update
        // time. It is skipped when no tackle is connected, no time is stored or updateDateText
        // returns null.
        store.logDataStatus.filter { it == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe {
                val lastUpdatedAt =
                    (activity as? NewXActivity)
                        ?.getUpdatedAtLocalStorage(
                            commonReelStore.connectedTackleId.value?.toNullable() ?: return@subscribe
                        ) ?: return@subscribe
                val updateText = updateDateText(lastUpdatedAt) ?: return@subscribe
                binding.myTackleLayout.setLastUpdatedText(updateText)
            }.addTo(disposable)
    }

    /**
     * Reads the first value of the stored master data flow for the reel type, and uses built-in
     * defaults when none has been downloaded. Types other than IMZ100 and casting get the NewX
     * defaults.
     */
    internal suspend fun getMasterLineSettingLocal(reelType: NewXMyTackleReelType): MasterLineSetting {
        val repository = MasterLineSettingRepository()
        return when (reelType) {
            NewXMyTackleReelType.IMZ100 -> {
                val masterLineSetting = repository.loadIMZ100.first()
                if (masterLineSetting != null) {
                    Logger.d("JSON サーバからダウンロードしたマスタデータがあるので、ダウンロードデータをセット")
                    masterLineSetting
                } else {
                    Logger.d("JSON サーバからダウンロードしたマスタデータがないため、アプリ内定義デフォルト値を生成")
                    MasterLineSetting.createDefaultIMZ100()
                }
            }

            NewXMyTackleReelType.CASTING -> {
                val masterLineSetting = repository.loadCasting.first()
                if (masterLineSetting != null) {
                    Logger.d("JSON サーバからダウンロードしたマスタデータがあるので、ダウンロードデータをセット")
                    masterLineSetting
                } else {
                    Logger.d("JSON サーバからダウンロードしたマスタデータがないため、アプリ内定義デフォルト値を生成")
                    MasterLineSetting.createDefaultNewX()
                }
            }

            else -> {
                Logger.e("reelType がおかしい時は、NewXのデフォルト値を返す")
                MasterLineSetting.createDefaultNewX()
            }
        }
    }

    internal fun getMyTackleSettingHistoryFromLocalDB(
        tackleId: String,
        reelType : NewXMyTackleReelType
    ) {
        // IMZ100 reels use their own DAO and every other type uses the NewX DAO, matching the
        // split in saveIMZLineSetting.
        val dao = if (reelType == NewXMyTackleReelType.IMZ100) {
            mrManager.localStorageRepository.imz100SettingDao
        } else {
            mrManager.localStorageRepository.newXSettingDao
        }
        dao.get(tackleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
               // Runs on success and on error, so the history loading flag is cleared even when
               // the tackle has no stored row.
               isCreateHistoryView.accept(false)
            }
            .map { setting ->
                (setting.reelSpoolParams ?: emptyList()).map { params ->
                    MyTackleSetting.createFromCrypticParams(tackleId, params)
                }
            }
            .subscribe { history ->
                setPincushionMaintenanceHistoryView(history.drop(1))
            }
            .addTo(disposable)
    }

    /**
     * 選択されたリールに応じてラインセッティング情報を更新する。
     * @param tackleId リールID
     * @param reelType リールの種類（IMZ100 またはその他）。
     * @param pincushionSettingDetail ローカルに保存するラインデータ。
     */
    private fun saveIMZLineSetting(
        tackleId: String,
        reelType: NewXMyTackleReelType,
        pincushionSettingDetail: PincushionSettingDetail
    ) {
        // Chooses the DAO and the entity factory by reel type; the shared update logic is in
        // updateLineSettingGeneric.
        if (reelType == NewXMyTackleReelType.IMZ100) {
            updateLineSettingGeneric(
                mrManager.localStorageRepository.imz100SettingDao,
                tackleId,
                pincushionSettingDetail
            ) { id, cognitoId, date -> IMZ100Setting.create(id, cognitoId, date) }
        } else {
            updateLineSettingGeneric(
                mrManager.localStorageRepository.newXSettingDao,
                tackleId,
                pincushionSettingDetail
            ) { id, cognitoId, date -> NewXSetting.create(id, cognitoId, date) }
        }
    }

    /**
     * ラインセッティング情報を更新する共通メソッド.
     * @param dao データアクセスオブジェクト
     * @param tackleId リールID
     * @param pincushionSettingDetail ラインデータ
     * @param entityFactory Entity を生成するファクトリメソッド
     */
    private fun <T : IMZSettingEntity> updateLineSettingGeneric(
        dao: IMZSettingDao<T>,
        tackleId: String,
        pincushionSettingDetail: PincushionSettingDetail,
        entityFactory: (String, String?, String) -> T
    ) {
        val cognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
        // UTC timestamp of this save, formatted with the detail's formatter and stored inside the
        // new params entry.
        val dateTime = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC)
            .format(PincushionSettingDetail.DATE_TIME_FORMATTER)

        dao.get(tackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it !is EmptyResultSetException) {
                        didUpdateLineSetting.accept(Unit)
                        return@subscribeBy
                    }
                    val createdAt = DateTimeFormatter.ofPattern(("uuuu-MM-dd HH:mm")).format(
                        LocalDateTime.now(ZoneOffset.UTC))
                    val entity = entityFactory(tackleId, cognitoId, createdAt)
                    entity.reelSpoolParams = listOf(pincushionSettingDetail.toCrypticParams(dateTime))
                    dao.insert(entity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            didUpdateLineSetting.accept(Unit)
                        }
                        .subscribe()
                        .addTo(disposable)
                },
                onSuccess = { entity ->
                    val currentParams = entity.reelSpoolParams ?: emptyList()
                    val updatedParams = listOf(pincushionSettingDetail.toCrypticParams(dateTime)) + currentParams
                    entity.reelSpoolParams = updatedParams.take(6)
                    dao.update(entity)
                        .subscribeOn(Schedulers.io())
                        .doFinally {
                            // Fires after the update finishes or fails, so the offline history
                            // reload runs in both cases.
                            didUpdateLineSetting.accept(Unit)
                        }
                        .subscribe()
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }
}
