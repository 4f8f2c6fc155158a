/*
 * Shows the brake presets of one tackle as a list and a radar chart, and lets the user send them
 * to the connected reel. Store streams drive the screen: a brake-detail emission sets the tackle's
 * installed list and starts a master-setting request, from the server when logged in online or the
 * default otherwise. The next master-setting emission computes chart data, fills the list and ends
 * loading. Adapter selection changes rebuild the chart datasets. Sending first registers the
 * setting on the server, then sends it over BLE through the CASTING or IMZ100 manager and upserts
 * it into that reel type's local settings table.
 */
package com.lanvalin.official.newx.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.adapter.BrakeSettingAdapter
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentBreakSettingBinding
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterBrakeSetting
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.setOnDebouncedClickListener
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable

class BrakeSettingFragment : ReelConnectableFragment() {
    private lateinit var binding: FragmentBreakSettingBinding
    private lateinit var chart: RadarChart
    private lateinit var radarChartPreset: RadarDataSet
    /**
     * Shared by the list and by subscribeBrakeSendToNewXButton; its selectedBrakeSettingId stream
     * both rebuilds the chart and decides whether the send button is enabled.
     */
    private val adapter: BrakeSettingAdapter = BrakeSettingAdapter(true)
    @AutoBundleField
    lateinit var selectedTackleId: String
    /**
     * Assigned by the store.masterBrakeSetting subscription. The chart and list methods read it
     * without a check, so they must run only after that first assignment.
     */
    private lateinit var masterBrakeSetting: MasterBrakeSetting
    /**
     * Reassigned whenever the tackle-list or brake-detail streams yield the entity whose id
     * matches selectedTackleId. Its reelType chooses the IMZ100 or other branch for index offsets,
     * BLE managers and settings tables.
     */
    private lateinit var myTackle: NewXMyTackleEntity
    /**
     * Settings the tackle already has, taken from the stored brake detail or the default detail.
     * setRadarChartValue reads it, so it must be set before a master setting arrives.
     */
    private lateinit var myTackleBrakeSettingList: List<BrakeSettingData>

    // チャートを構成するすべての配列。このリストにある情報をもとにチャートを描く
    private var radarChartDataSets = ArrayList<IRadarDataSet>()
    /**
     * True only while the list holds the zero placeholder from setDefaultChartPreset.
     * pushRadarChartDataset checks it so it can drop the placeholder before adding a real preset.
     */
    private var isUseDefaultDataSet: Boolean = false
    private val reelDetailManager = NewXReelDetailManager.getInstance()
    private val store: NewXStorable = NewXStore.getInstance()
    private val disposable = CompositeDisposable()
    /**
     * Drives the loading dialog through manageLoadingFragment. It is set true when the view is
     * created and when a send starts, and false once the list is filled or a send ends.
     */
    private val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()
    /**
     * Kept apart from disposable so waitCastDataReceived can clear a pending wait without
     * cancelling the fragment's other subscriptions.
     */
    private var waitCastDataReceivedDispose = CompositeDisposable()

    companion object {
        // Used as the span count of a horizontal grid, so it sets the number of rows, not columns.
        const val GRID_COLUMN_COUNT = 4
        // Subtracted from half the list width to give each grid item's width; a 1000 px wide list
        // gives 490 px items.
        const val ITEM_MARGIN = 10
        // Up to this many available settings use a vertical linear list; five or more switch to
        // the grid.
        const val GRID_LAYOUT_THRESHOLD = 4

        fun create(
            selectedTackleId: String
        ): BrakeSettingFragment {
            // The builder generated for the AutoBundleField puts the tackle id into the arguments
            // that onCreate binds back.
            return BrakeSettingFragmentAutoBundle.builder(
                selectedTackleId
            ).build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads selectedTackleId.
        AutoBundle.bind(this)
        // This subscription to isLoading lives in disposable for the whole fragment lifetime and
        // ends in onDestroy.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBreakSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the loading dialog up until setMasterBrakeSettingListView has filled the list.
        isLoading.accept(true)
        // Stays disabled until subscribeBrakeSendToNewXButton sees a selection change with every
        // item selected, this tackle connected and the network online.
        binding.sendButton.isEnabled = false
        subscribeViewChange()
        subscribeBrakeSendToNewXButton()
        binding.brakeSettingListView.setNestedScrollingEnabled(false)
        // The offline notice shows when not logged in online or when AmplifyManager reports a
        // timeout. subscribeBrakeSendToNewXButton recomputes it on each emission.
        binding.offlineTextView.visibility =
            if (Utils.isLoginOnline(requireContext()) && !AmplifyManager.getTimeout()) View.GONE else View.VISIBLE
        binding.brakeSettingListView.adapter = adapter
        // Draws the zero placeholder so the chart has a dataset before any master setting arrives.
        settingChart()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.brake_setting_screen_name))
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // Casts the host to NewXActivity, so this fragment works only inside that activity.
        ConnectingSystemLifecycleObserver(activity as NewXActivity).also {
            it.setOnBackPressedListener(object :
                ConnectingSystemLifecycleObserver.OnBackPressedListener {
                override fun onBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })

            if (activity != null) {
                // Attached to the view lifecycle, so the back handler lasts only as long as the
                // view.
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }
        // Both last-updated subscriptions are lifecycle-bound and also kept in disposable.
        subscribeConnectTackle()
        subscribeLogDataNone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends every subscription in disposable, including the loading dialog one from onCreate,
        // and any pending cast-data wait.
        disposable.dispose()
        waitCastDataReceivedDispose.dispose()
    }

    private fun subscribeViewChange() {
        // 通信中の場合のViewの設定
        // タックル画像やタックル名、ブレーキモード設定が変わった場合、
        // store.myTacklesの値は"変わる"ので、こちらのstreamに流れてくる
        Observables.combineLatest(store.myTackles, commonReelStore.connectedTackleId)
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe { (myTackles, connectedTackleId) ->
                val myTackleEntity = myTackles.find { it.tackleId == selectedTackleId }
                    ?: getMyTacklesOfflineValue(store)
                        .find { it.tackleId == selectedTackleId } ?: return@subscribe
                // The tackle is looked up first in the emitted list and then in the offline value.
                // If neither has selectedTackleId, the emission is dropped and nothing below runs.
                myTackle = myTackleEntity
                // toNullable turns an empty connected-tackle optional into null.
                setMyTackleView(myTackleEntity, connectedTackleId.toNullable())
                // Listeners are set again on every emission so they capture the latest tackle
                // entity.
                setOnClickButton(myTackle)
            }
            .addTo(disposable)

        // ブレーキ設定のフラグメントから戻ってきた場合、画面を更新するStream
        // ブレーキセッティングの情報を読み込んだ場合、ここが最初に流れる。
        store.brakeSettingDetail
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe {
                // Only the offline tackle value is searched here. A missing tackle drops the
                // emission and no master setting is requested.
                val myTackleEntity =
                    getMyTacklesOfflineValue(store).find { tackle -> tackle.tackleId == selectedTackleId }
                        ?: return@subscribe
                myTackle = myTackleEntity
                // An empty brake detail falls back to the default detail's list.
                myTackleBrakeSettingList = it.toNullable()?.data
                    ?: BrakeSettingDetail.createDefault().data
                // When logged in online, the tackle's master setting is fetched from the server;
                // any other login state goes straight to the default master setting.
                if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                    getMasterBrakeSetting(myTackleEntity.tackleCode)
                } else {
                    getMasterBrakeSettingDefault()
                }
            }
            .addTo(disposable)

        // skip(1) drops the first emission, so a value the stream already holds at subscription
        // does not fill the screen; only later values do.
        store.masterBrakeSetting.skip(1)
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe {
                // An empty optional is ignored and the previous master setting stays.
                masterBrakeSetting = it.toNullable() ?: return@subscribe
                setRadarChartValue()
            }
            .addTo(disposable)

        // skip(1) drops the first selection value. Each later change replaces the chart datasets
        // with one per selected id.
        adapter.selectedBrakeSettingId.skip(1)
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe {
                // すでにチャートの情報がある場合、全消し
                unSetChartPreset()
                // With the list just emptied, a pop before any push adds the placeholder and a
                // later push removes it again, so the placeholder remains only when no id is
                // selected.
                radarChartPresetController(it)
            }
            .addTo(disposable)
    }

    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        binding.myTackleLayout.apply {
            // The last-updated time comes from the activity's local storage and is written onto
            // the entity before the layout renders it.
            val updatedAt =
                (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            myTackle.updatedAtLocalStorage = updatedAt
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    private fun setMasterBrakeSettingListView() {
        // Reads the brake detail straight from the store rather than from
        // myTackleBrakeSettingList; a missing value uses the default detail.
        val brakeSettingDetail = store.brakeSettingDetail.value?.toNullable()
        val installedBrakeSettings = masterBrakeSetting.getInstalledBrakeSettings(
            brakeSettingDetail?.data ?: BrakeSettingDetail.createDefault().data
        )

        val availableBrakeSettings = masterBrakeSetting.availableBrakeSettings

        // For example, three available settings give a vertical list, while six give a horizontal
        // grid of four rows, filling two columns.
        binding.brakeSettingListView.layoutManager = if (availableBrakeSettings.size <=
            GRID_LAYOUT_THRESHOLD
        ) {
            LinearLayoutManager(context)
        } else {
            object : GridLayoutManager(context, GRID_COLUMN_COUNT, RecyclerView.HORIZONTAL, false) {
                /**
                 * The layout manager calls this for each child. Forcing the width here makes two
                 * columns fit the visible width, and returning true accepts the params.
                 */
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    lp.width = width / 2 - ITEM_MARGIN
                    return true
                }
            }
        }

        // The mode number in the title is the installed level, computed from the same detail as
        // the installed list.
        binding.brakeSettingTitle.text = getString(
            R.string.brake_setting_brake_mode,
            masterBrakeSetting.getInstalledBrakeSettingLevel(
                brakeSettingDetail?.data ?: BrakeSettingDetail.createDefault().data
            ).toString()
        )

        // Every master brake entry is added to the chart here, not only the selected ones, so the
        // chart first overlays all presets.
        val allBrakeSettingIds = mutableListOf<Int>()
        for (i in masterBrakeSetting.brakeData) {
            allBrakeSettingIds.add(i.id)
        }
        radarChartPresetController(allBrakeSettingIds.toSet())

        // RecyclerViewに BrakeSettingを登録
        adapter.items = availableBrakeSettings
        // Installed ids are marked selected only after the items are set, so the adapter already
        // holds them when the selection is applied.
        for (brakeSetting in installedBrakeSettings) {
            adapter.setBrakeSettingSelected(brakeSetting.id, true)
        }
        // Ends the loading that onViewCreated started.
        isLoading.accept(false)
    }

    /**
     * レーダーチャートを作成するMPAndroidChartの設定・記述
     */
    private fun settingChart() {
        chart = binding.brakeRadarChart

        // 背景のWebの線
        chart.webLineWidth = 1f

        // チャートの文字の記述
        chart.description.isEnabled = false

        // タッチでの回転操作の可否
        chart.isRotationEnabled = false

        // チャートの説明文
        chart.description.isEnabled = false

        // 指で触ったときの動作
        chart.setTouchEnabled(false)

        // チャートの情報を表す四角を表示するか
        chart.legend.isEnabled = false

        /* チャートの軸の設定
         *
         */
        // xAxisの設定
        val xAxis: XAxis = chart.xAxis
        xAxis.textSize = 12f
        // With force set to true, exactly ten evenly spaced labels are drawn.
        xAxis.setLabelCount(10, true)
        val xAxisLabels = resources.getStringArray(R.array.x_axis_labels_array)
        // Each radar entry's position indexes this string array for its axis label.
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisLabels)
        xAxis.axisLineColor = Color.DKGRAY
        xAxis.textColor = Color.WHITE

        val yAxis: YAxis = chart.yAxis
        yAxis.setLabelCount(10, true)
        // With the range fixed from 0 to 10, every preset is drawn on the same scale whatever its
        // largest value.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 10f
        yAxis.axisLineColor = Color.DKGRAY

        // チャートの数字を消す
        yAxis.setDrawLabels(false)

        // チャートのマージンをなくす
        val gLayoutParams = chart.layoutParams as ViewGroup.MarginLayoutParams
        // The cast assumes the chart's parent gives it margin-capable layout params.
        gLayoutParams.setMargins(0, 0, 0, 0)
        chart.layoutParams = gLayoutParams

        // この段階のグラフは直線しか表示されていないのでデフォルトとして設定する。
        setDefaultChartPreset()

        // Draw to Chart
        chart.data = RadarData(radarChartDataSets)

        chart.invalidate()
    }

    /**
     * 選択されたブレーキ設定IDに応じて、チャートのデータセットを追加・削除する
     * IMZ100の場合はIDから101を、それ以外の場合は1を引いてbrakeDataのインデックスにする
     * @param selectedBrakeSettingId チャートに表示するブレーキ設定のID
     */
    private fun radarChartPresetController(selectedBrakeSettingId: Set<Int>) {
        // For example, on an IMZ100 reel id 103 maps to index 2, and on other reels id 4 maps to
        // index 3. The index is then used to read brakeData back, so brakeData must be ordered by
        // id with no gaps.
        masterBrakeSetting.brakeData.forEach { brakeData ->
            if (brakeData.id in selectedBrakeSettingId) {
                // IDをbrakeDataのインデックスに変換する
                pushRadarChartDataset(
                    brakeData.id - (if (myTackle.reelType == NewXMyTackleReelType.IMZ100) {
                        101
                    } else {
                        1
                    })
                )
            } else {
                popRadarChartDataset(
                    brakeData.id - (if (myTackle.reelType == NewXMyTackleReelType.IMZ100) {
                        101
                    } else {
                        1
                    })
                )
            }
        }
        // A new RadarData is built over the current list. This matters because unSetChartPreset
        // replaces the list object instead of clearing it.
        chart.data = RadarData(radarChartDataSets)
        chart.invalidate()
    }

    /**
     * 指定したインデックスのブレーキ設定をチャートのデータセットに加える
     * デフォルトのデータセットが使われている場合は、先にそれを消す
     * @param index brakeDataのインデックス
     */
    private fun pushRadarChartDataset(index: Int) {
        if (isUseDefaultDataSet) {
            unSetChartPreset()
        }
        // The index must fall within brakeData. It also picks the line colour, so a preset keeps
        // the same colour whatever else is shown.
        masterBrakeSetting.brakeData[index].let { brakeData ->
            radarChartPreset = RadarDataSet(
                brakeData.radarChartData,
                brakeData.name
            ).also {
                it.color = BrakeSettingDrawableResource.getRadarChartColor(index, requireContext())
                it.lineWidth = 2f
                it.setDrawValues(false)
            }
            // radarChartPreset keeps only the most recently added dataset.
            radarChartDataSets.add(radarChartPreset)
        }
    }

    private fun popRadarChartDataset(index: Int) {
        // Datasets are matched by label, and one removeIf call drops every dataset with this
        // entry's name. The loop breaks right after a removal, before the changed list is iterated
        // again, and does nothing on an empty list.
        masterBrakeSetting.brakeData[index].let { brakeData ->
            for (i in radarChartDataSets) {
                if (radarChartDataSets.removeIf { it.label == brakeData.name }) {
                    break
                }
            }
            // 最後の一個の場合の仕様
            if (!isUseDefaultDataSet) {
                // setDefaultChartPreset adds the placeholder only when the list has become empty,
                // so removing the last preset leaves the zero shape instead of a blank chart.
                setDefaultChartPreset()
            }
        }
    }

    private fun setDefaultChartPreset() {
        // Only an empty list gets the placeholder, which keeps it from being added twice.
        if (radarChartDataSets.size == 0) {
            val defaultData = mutableListOf<RadarEntry>()
            // Five zero-valued entries give the chart something to draw while no preset is shown.
            repeat(5) {
                defaultData.add(RadarEntry(0f))
            }
            RadarDataSet(
                defaultData,
                ""
            ).also {
                it.color = Color.BLACK // レーダーチャートの色
                it.lineWidth = 1f // レーダーチャートの太さ
                it.setDrawValues(false) // レーダーチャートの上に、現在の値を表示するか。
                radarChartDataSets.add(it)
            }
            isUseDefaultDataSet = true
        }
    }

    private fun unSetChartPreset() {
        // A fresh list is assigned rather than the old one being cleared, so the chart keeps
        // drawing the old datasets until radarChartPresetController sets new data.
        radarChartDataSets = ArrayList()
        isUseDefaultDataSet = false
    }

    private fun setRadarChartValue() {
        // Only ids are kept from the installed list; a master entry is marked selected when its id
        // appears among them.
        val brakeSettingMap = myTackleBrakeSettingList.map { it.id }
        masterBrakeSetting.brakeData.forEach { brakeData ->
            if (brakeData.id in 101..110) {
                brakeData.radarChartData =
                    MasterBrakeSetting.getRadarChartDataList_IMZ100(brakeData)
            } else {
                brakeData.radarChartData = MasterBrakeSetting.getRadarChartDataList(brakeData)
            }
            brakeData.isSelected = brakeData.id in brakeSettingMap
        }
        // The list view is rebuilt only after every entry has its chart data and selection flag.
        setMasterBrakeSettingListView()
    }

    /**
     * マスターのBrakeSettingをサーバーから取得し、インストール済みの設定をローカルに保存する
     * @param tackleCode マスターBrakeSettingを取得するためのタックルコード
     */
    private fun getMasterBrakeSetting(tackleCode: String) {
        // If the tackle is not in the offline value or has no brakeFormatVersion, no request is
        // made.
        val brake = getMyTacklesOfflineValue(store)
            .find { it.tackleId == selectedTackleId }?.brakeFormatVersion ?: return

        reelDetailManager.getMasterBrakeSetting(tackleCode, brake)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            // Network and authorization failures fall back to the default master
                            // setting instead of showing an error screen.
                            getMasterBrakeSettingDefault()
                        }
                        else -> {
                            // Other errors open the error screen only while the fragment is
                            // attached, passing true both to buildFrom and to createIntent.
                            val context = this.context ?: return@subscribeBy
                            val title = getString(R.string.title_reel_brake_mode_setting)
                            val errorCode = NewXErrorViewErrorCode.buildFrom(it, true)
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    context,
                                    title,
                                    errorCode,
                                    true
                                )
                            )
                        }
                    }
                },
                onSuccess = {
                    val installedBrakeSettings =
                        masterBrakeSetting.getInstalledBrakeSettings(
                            store.brakeSettingDetail.value?.toNullable()?.data
                                ?: BrakeSettingDetail.createDefault().data
                        )
                    val brakeSettingDetail =
                        BrakeSettingDetail.createFromBrakeDataList(installedBrakeSettings)

                    val now =
                        DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                            .format(LocalDateTime.now(ZoneOffset.UTC))

                    if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                        // The success value is not read. The saved detail is built from the
                        // masterBrakeSetting field and the store's brake detail and stamped with
                        // the current UTC time as uuuu-MM-dd HH:mm. A CASTING reel writes to the
                        // NewX table and every other type writes to the IMZ100 table.
                        saveBrakeSettingIMZ(brakeSettingDetail, now)
                    } else {
                        saveBrakeSettingIMZ100(brakeSettingDetail, now)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * ローディング表示を管理するメソッド
     */
    private fun manageLoadingFragment() {
        // The loading dialog follows isLoading, and the subscription stays in disposable until
        // onDestroy.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            listOf(isLoading),
            isResuming()
        ).addTo(disposable)
    }

    private fun setOnClickButton(myTackle: NewXMyTackleEntity) {
        // The cast requires the host to be a NewXActivity.
        val activity = activity as NewXActivity

        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The tapped tackle is the one captured when this method last ran.
        binding.myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle)
        }

        binding.faqLayout.faqText.apply {
            setOnClickListener {
                activity.startFAQWebView()
            }
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        binding.sendButton.setOnDebouncedClickListener {
            isLoading.accept(true)
            // While the store is still processing data received from the reel, the send waits for
            // castDataReceivedOrFailure instead of registering at once.
            if (store.isProcessingAnyReceivedData) {
                waitCastDataReceived(myTackle)
                return@setOnDebouncedClickListener
            }

            registerMyTackleSetting(myTackle)
        }
    }

    private fun registerMyTackleSetting(myTackle: NewXMyTackleEntity) {
        // The whole available list is registered, not only the installed ones.
        // subscribeBrakeSendToNewXButton enables sending only when every item is selected.
        val availableBrakeSettings = masterBrakeSetting.availableBrakeSettings
        val brakeSettingDetail =
            BrakeSettingDetail.createFromBrakeDataList(availableBrakeSettings)
        // Server registration comes first; the BLE send and local save run only after it
        // completes.
        reelDetailManager.registerMyTackleSetting(myTackle.tackleId, brakeSettingDetail)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e("registerMyTackleSetting failed")
                    isLoading.accept(false)
                    store.onClickReelSetting.accept(false)

                    val context = this.context ?: return@subscribeBy
                    val title = getString(R.string.title_reel_brake_mode_setting)
                    val errorCode =
                        NewXErrorViewErrorCode.buildFrom(it, false)
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context,
                            title,
                            errorCode,
                            false
                        )
                    )
                },
                onComplete = {
                    updateIsBrakeSettingNotSentFlag(isBrakeSettingNotSent = true)
                    val now =
                        DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                            .format(LocalDateTime.now(ZoneOffset.UTC))
                    if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                        // Before this branch the bonded device is marked not-sent.
                        // successSendBrakeSettingRequest clears the mark, so a failed BLE send
                        // leaves it set. CASTING reels use manager and the NewX table, and any
                        // other type goes the IMZ100 way.
                        sendBrakeSettingRequest()
                        saveBrakeSettingIMZ(brakeSettingDetail, now)
                    } else {
                        // IMZ100
                        sendBrakeSettingRequestForIMZ100()
                        saveBrakeSettingIMZ100(brakeSettingDetail, now)
                    }
                }
            )
            .addTo(disposable)
    }

    private fun sendBrakeSettingRequest() {
        // The request carries only the count of available settings.
        val brakeInformationSend =
            NewXAppRequest.BrakeInformationSend.create(masterBrakeSetting.availableBrakeSettings.size)
        manager.sendBrakeSettingRequest(selectedTackleId, brakeInformationSend)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { failureSendBrakeSettingRequest(it) },
                onComplete = { successSendBrakeSettingRequest() }
            )
            .addTo(disposable)
    }

    private fun sendBrakeSettingRequestForIMZ100() {
        val brakeInformationSend =
            NewXAppRequest.BrakeInformationSend.create(masterBrakeSetting.availableBrakeSettings.size)
        // Sends the same request as sendBrakeSettingRequest but through the IMZ100 manager, with
        // results going to the same success and failure handlers.
        imz100reelManager.sendBrakeSettingRequest(selectedTackleId, brakeInformationSend)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { failureSendBrakeSettingRequest(it) },
                onComplete = { successSendBrakeSettingRequest() }
            )
            .addTo(disposable)
    }

    private fun successSendBrakeSettingRequest() {
        isLoading.accept(false)
        // When the flag is set, as waitCastDataReceived does, it is reset and log data is
        // requested one second later on the io scheduler.
        if (store.onClickReelSetting.value == true) {
            store.onClickReelSetting.accept(false)
            Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = { requestLogDataSend() })
                .addTo(disposable)
        }

        // Clears the not-sent mark set before the BLE send.
        updateIsBrakeSettingNotSentFlag(isBrakeSettingNotSent = false)
        // The title now shows the master setting's level instead of the installed level computed
        // while loading.
        binding.brakeSettingTitle.text =
            String.format(
                getString(R.string.brake_setting_brake_mode),
                masterBrakeSetting.brakeSettingLevel.toString()
            )

        // Records the send time in milliseconds on the bonded device.
        updateLocalStorageUpdatedAt()
        // If the context is gone, the method returns here with no dialog, after the storage
        // updates above have already run.
        AlertDialog.Builder(
            this.context ?: return
        )
            .setTitle(R.string.main_unit_setting_sending_completion_title)
            .setMessage(R.string.brake_setting_sending_completion_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                updateTackleInformationImmediately()
            }
            .create()
            .show()
    }

    private fun failureSendBrakeSettingRequest(error: Throwable) {
        // Loading and the store flag are reset for every error. Only BLE communication exceptions
        // that map to an error code open the error screen; any other error ends silently.
        isLoading.accept(false)
        store.onClickReelSetting.accept(false)

        (error as? NewXBLECommunicationException)
            ?.let { NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(it) }
            ?.let {
                val context = this.context ?: return@let
                val title = getString(R.string.title_reel_brake_mode_setting)
                startActivity(NewXErrorActivity.createIntent(context, title, it, false))
            }
    }

    private fun updateIsBrakeSettingNotSentFlag(isBrakeSettingNotSent: Boolean) {
        // This local named store hides the store field within this method.
        val store = BleDeviceLocalStorage(requireContext())
        // If no bonded device is saved for the tackle, nothing is written.
        val device = store.getBondedDevice(selectedTackleId) ?: return
        device.isBrakeSettingNotSent = isBrakeSettingNotSent
        store.saveBondedDevice(device)
    }

    private fun updateLocalStorageUpdatedAt() {
        val store = BleDeviceLocalStorage(requireContext())
        val device = store.getBondedDevice(selectedTackleId) ?: return
        // Current epoch milliseconds, converted to ULong.
        device.updatedAt = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(device)
    }

    private fun updateTackleInformationImmediately() {
        commonReelStore.connectedTackleId
            .let {
                // Re-emits the current value, or None when there is none, so subscribers of
                // connectedTackleId, such as the tackle view in subscribeViewChange, run again.
                it.accept(it.value ?: None)
            }
    }

    private fun subscribeBrakeSendToNewXButton() {
        // combineLatest waits for all three streams. Because the first adapter value is skipped,
        // the button state is first computed on the first later selection change.
        Observables.combineLatest(
            adapter.selectedBrakeSettingId.skip(1),
            commonReelStore.connectedTackleId,
            store.networkConnectStatus
        )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { (selectedBrakeSettingId, selectedTackle, isOnline) ->
                val isInOnlineMode = Utils.isLoginOnline(requireContext()) && !AmplifyManager.getTimeout()
                binding.offlineTextView.visibility = if (isInOnlineMode) View.GONE else View.VISIBLE
                // For example, with 5 items, 5 selected ids enable sending, given connection and
                // network, while 4 selected ids do not.
                val isSelected = selectedBrakeSettingId.size == adapter.items.size
                val isConnectedTackle = selectedTackle.toNullable() == selectedTackleId
                binding.sendButton.isEnabled = (isSelected && isConnectedTackle && isOnline)
            }
            .addTo(disposable)
    }

    /**
     * 接続が完了したときに最終更新日時の表示を更新
     */
    private fun subscribeConnectTackle() {
        // Each emitted date is formatted by updateDateText before display.
        completeConnectDate.observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { date ->
                binding.myTackleLayout.setLastUpdatedText(updateDateText(date))
            }
            .addTo(disposable)
    }

    private fun waitCastDataReceived(myTackle: NewXMyTackleEntity) {
        // Setting this flag makes successSendBrakeSettingRequest request log data after the send.
        store.onClickReelSetting.accept(true)
        // Clearing any earlier wait keeps at most one wait pending.
        waitCastDataReceivedDispose.clear()

        // timeout raises an error if no item arrives within 10 seconds, and each later item
        // restarts that window.
        store.castDataReceivedOrFailure
            .timeout(10, TimeUnit.SECONDS)
            .subscribe(
                {
                    // The first item starts the server registration. Clearing afterwards ends the
                    // wait, so later items do not register again.
                    registerMyTackleSetting(myTackle)
                    waitCastDataReceivedDispose.clear()
                },
                {
                    // Both a timeout and a failure from the stream land here: loading ends and,
                    // while the fragment is attached, a tackle-busy error screen opens.
                    isLoading.accept(false)
                    store.onClickReelSetting.accept(false)

                    val context = this.context ?: return@subscribe
                    val title = getString(R.string.title_reel_brake_mode_setting)
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context,
                            title,
                            NewXErrorViewErrorCode.TackleIsBusy
                        )
                    )
                }
            )
            .addTo(waitCastDataReceivedDispose)
    }

    private fun requestLogDataSend() {
        // No request is sent while log data is already being received.
        if (store.logDataStatusValue == NewXLogDataStatus.Receiving) return
        // NewXの場合のみ現在のロジック
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.requestLogDataSend()
            return
        }
        // Every reel type other than CASTING requests log data through the IMZ100 manager.
        imz100reelManager.requestLogDataSend()
    }

    /**
     * ログデータを受け取ったときに最終更新日時の表示を更新
     */
    private fun subscribeLogDataNone() {
        // Only the Received status updates the text.
        store.logDataStatus.filter { it == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                val activity = activity as? NewXActivity ?: return@subscribe
                val updatedAt =
                    activity.getUpdatedAtLocalStorage(commonReelStore.connectedTackleId.value?.toNullable() ?: return@subscribe)
                updateDateText(updatedAt ?: return@subscribe)?.let {
                    binding.myTackleLayout.setLastUpdatedText(it)
                }
            }
            .addTo(disposable)
    }

    /**
     * 新X用Settingを保存するメソッド
     */
    private fun saveBrakeSettingIMZ(brakeSetting: BrakeSettingDetail, uploadedAt: String) {
        // Used for CASTING reels.
        val settingsDao = mrManager.localStorageRepository.newXSettingDao
        val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
        // Upserts by tackle id. A found row is updated, a Room EmptyResultSetException (no row)
        // leads to an insert, and any other read error is ignored.
        settingsDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is EmptyResultSetException -> {
                            // タックルIdで探した時に結果が見つからなかった場合
                            settingsDao.insert(
                                NewXSetting.create(
                                    selectedTackleId,
                                    cognitoIdentityId,
                                    uploadedAt
                                ).also { it.reelBrakeParams = brakeSetting.toCrypticParams() }
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorComplete()
                                .subscribe()
                                .addTo(disposable)
                        }
                    }
                },
                onSuccess = { settingsEntity ->
                    // タックルIdで探した時に、すでに結果が存在した場合
                    settingsDao.update(
                        settingsEntity.also {
                            // Changes only the upload time and params on the existing row.
                            // onErrorComplete swallows write errors, as it does for the insert.
                            it.uploadedAt = uploadedAt
                            it.reelBrakeParams = brakeSetting.toCrypticParams()
                        }
                    )
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    private fun saveBrakeSettingIMZ100(brakeSetting: BrakeSettingDetail, uploadedAt: String) {
        // Same upsert as saveBrakeSettingIMZ, but against the IMZ100 settings table with
        // IMZ100Setting rows; used for every reel type other than CASTING.
        val settingsDao = mrManager.localStorageRepository.imz100SettingDao
        val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
        settingsDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is EmptyResultSetException -> {
                            // タックルIdで探した時に結果が見つからなかった場合
                            settingsDao.insert(
                                IMZ100Setting.create(
                                    selectedTackleId,
                                    cognitoIdentityId,
                                    uploadedAt
                                ).also { it.reelBrakeParams = brakeSetting.toCrypticParams() }
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorComplete()
                                .subscribe()
                                .addTo(disposable)
                        }
                    }
                },
                onSuccess = { settingsEntity ->
                    // タックルIdで探した時に、すでに結果が存在した場合
                    settingsDao.update(
                        settingsEntity.also {
                            it.uploadedAt = uploadedAt
                            it.reelBrakeParams = brakeSetting.toCrypticParams()
                        }
                    )
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    private fun getMasterBrakeSettingDefault() {
        // The result is not consumed here; this fragment fills the list only from its
        // store.masterBrakeSetting subscription.
        reelDetailManager.getMasterBrakeSettingDefault(
            myTackle.reelType,
            myTackle.tackleId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .addTo(disposable)
    }

    private fun updateMasterBrakeSetting(brakeSetting: MasterBrakeSetting) {
        // Stores the setting and rebuilds chart data and list, the same steps the master-setting
        // stream takes.
        masterBrakeSetting = brakeSetting
        setRadarChartValue()
    }
}
