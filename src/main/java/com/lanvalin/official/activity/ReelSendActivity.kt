/*
 * Sends one block of data to the reel over NFC. onCreate builds a payload map from the intent's
 * type extra: 1 is line data, 3 is settings and 4 is the registered name. It also sets up the send
 * button. A tap checks that NFC is on, then runs a background coroutine in two phases, each opened
 * with start and closed with stop. The read phase fetches the tag's parameters and chooses the
 * ReelNfcCommon or ReelNfcCommon2 path by model name. It then checks the reel against the shipping
 * and module data saved in Settings. Only if that check passes does the write phase call
 * setParams, after which dataSetComplete saves the result and opens the success screen.
 */
package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ReelAdapter
import com.lanvalin.official.databinding.ActivityReelSendBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.LanvalinReelDataMapStore
import com.lanvalin.official.utils.LanvalinReelPasscodeStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.SlideArrowButtonOnPageChangeListener
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.Calendar
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.ReelDataType
import jp.co.garrolia.sdk.ereel.ReelError
import jp.co.garrolia.sdk.ereel.ReelErrorType
import jp.co.garrolia.sdk.ereel.ReelNfc
import jp.co.garrolia.sdk.ereel.getLabel
import jp.co.garrolia.sdk.ereel.model_master.ReelLineConfigEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ModuleDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon2
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag2
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.RegistNameParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.SettingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingData
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingData2
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2
import kotlin.math.floor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements LoadingDialogListener so that the dialog's close button reaches onCancel, which stops
 * the NFC client during a transfer.
 */
class ReelSendActivity : BaseActivity(), LoadingDialog.LoadingDialogListener {

    /**
     * Set in onCreate and cleared in onDestroy; reading binding while this is null throws a
     * NullPointerException.
     */
    private var _binding: ActivityReelSendBinding? = null
    private val binding get() = _binding!!

    /**
     * Slide images for the three instruction pagers; onCreate shows one array, chosen by the type
     * extra (1 lines, 3 settings, 4 names).
     */
    private val lineImages = intArrayOf(
        R.drawable.reel_connect_line0,
        R.drawable.reel_connect_line1,
        R.drawable.reel_connect_line2,
    )
    private val nameImages = intArrayOf(
        R.drawable.reel_connect_name0,
        R.drawable.reel_connect_name1,
        R.drawable.reel_connect_name2
    )
    private val setImages = intArrayOf(
        R.drawable.reel_connect_set0,
        R.drawable.reel_connect_set1,
        R.drawable.reel_connect_set2
    )

    /**
     * Holds the current dialog only; showLoadingDialog dismisses any earlier one before replacing
     * it, so no older dialog is kept here.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Built once in onCreate; the send coroutine calls start and stop around each phase, and
     * onCancel can stop it from the UI.
     */
    var reelNfc: ReelNfc? = null

    /**
     * Links the pager to the arrow buttons, the send button and the tab indicator in both
     * directions: a page change moves the tab, and selecting a tab moves the page. Each onCreate
     * branch calls it once, so listeners are never added twice.
     */
    private fun setupViewPager(images: IntArray) {
        binding.viewPager.adapter = ReelAdapter(this, images)
        binding.viewPager.addOnPageChangeListener(
            SlideArrowButtonOnPageChangeListener(
                binding.viewPager,
                binding.leftArrow,
                binding.rightArrow,
                binding.sendButton,
            )
        )
        val tabLayout = binding.viewPagerIndicator
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityReelSendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ERScreen.sendScreenName("NFC送信")

        val activity = this
        // The back gesture and the back button both log an End event before finishing.
        onBackPressedDispatcher.addCallback {
            AnalyticsHelper.Companion.ERNfc.sendEvent(activity, "End")
            finish()
        }

        // A missing or unknown type gives 0, which matches no branch below, so no pager is set up
        // and data stays null.
        val registType: Int = intent.getIntExtra("type", 0)
        var data: Map<String, Any>? = null
        // The same Gson instance backs both stores and parses the registered-name record for type
        // 4.
        val gson = Utils.uIntGson
        reelNfc = ReelNfc(
            this,
            this,
            LanvalinReelPasscodeStore(gson),
            LanvalinReelDataMapStore(gson)
        )
        when (registType) {
            1 -> {
                // タイプが糸ライン登録の場合
                // レイアウト画像の設定
                setupViewPager(lineImages)
                // タイトルの設定
                binding.titleTextView.text = getString(R.string.reel_send_line_title)
                // 糸種・糸サイズの値をIntentから取得
                val modelIndex = intent.getIntExtra("model_index", 0)
                // modelIndex picks an entry in the stored line config; variationIndex later picks
                // a variation inside the reel model's matching line.
                val variationIndex = intent.getIntExtra("variation_index", 0)
                val reelLineConfig =
                    Gson().fromJson(
                        Settings.getReelLineConfig(this).reelLineConfig,
                        ReelLineConfigEntity::class.java
                    )
                // Integer.decode accepts decimal, 0x-hex or leading-zero octal text, so "0x1A"
                // becomes 26 and "12" stays 12. Text it cannot parse throws here, in onCreate,
                // outside any catch.
                val targetModelCode =
                    Integer.decode(reelLineConfig.model_data[modelIndex].model_attribute.fw_model_code).toUInt()
                val shippingData =
                    Settings.getReelShippingData(this).reelShippingData
                // The shipping data saved by an earlier receive tells onCreate which reel model to
                // expect.
                val targetData = Gson().fromJson(
                    shippingData,
                    ShippingDataParams::class.java
                )
                // モデルIDから各プロパティ群を取得
                val reelModelConfig =
                    Gson().fromJson(
                        Settings.getReelModelConfig(this).reelModelConfig,
                        ReelModelConfigEntity::class.java
                    )
                val targetModelName = targetData.modelName.trim()
                // Models in modelNamesAfter26y are matched by their joined serial parts against
                // un_code; other models are matched by counter type. In both cases first throws
                // NoSuchElementException if no config entry matches.
                val targetModelData = if (EReelModelName.modelNamesAfter26y.contains(targetModelName)) {
                    val targetData2 = Gson().fromJson(
                        shippingData,
                        ShippingDataParams2::class.java
                    )
                    // Each part is trimmed before joining, so "AB ", " 12" and "C" give "AB12C".
                    val tagSerialNo = targetData2.serialNo0.trim() + targetData2.serialNo1.trim() + targetData2.serialNo2.trim()
                    reelModelConfig.model_data.first {
                        targetModelName == it.model_attribute.model_code && tagSerialNo == it.model_attribute.un_code
                    }
                } else {
                    val targetCounterType = targetData.counterType.trim()
                    reelModelConfig.model_data.first {
                        targetModelName == it.model_attribute.model_code && targetCounterType == it.model_attribute.un_code
                    }
                }
                val targetLineId = reelLineConfig.model_data[modelIndex].line_id
                // Takes the reel model's line attribute with the same line_id, then the variation
                // at variationIndex. A missing line or an index out of range gives null.
                val targetLineVariation = targetModelData.line_attribute.firstOrNull { line_attribute ->
                    line_attribute.line_id == targetLineId
                }?.line_variations?.getOrNull(variationIndex)
                // A null variation means the chosen line is not offered for this reel. The user is
                // sent to E0001, and this return also skips the button wiring below.
                if (targetLineVariation == null) {
                    toErrorActivity("エラーが発生しました", "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。", "E0001")
                    return
                }
                // 糸の号数を10倍した整数値に変換
                val line_go = floor(
                    targetLineVariation.thick.toFloat() * 10
                ).toUInt()
                // line_go above is thick times ten, floored: thick "1.5" gives 15 and "2" gives
                // 20. The length is converted with no scaling.
                val line_length = targetLineVariation.length.toUInt()
                val dateInstance = Calendar.getInstance()
                // Command and Type are fixed for the line packet. Year is the current year minus
                // 2000, and Month adds 1 to Calendar's zero-based month, so January is sent as 1.
                data = mapOf(
                    "Command" to 1u,
                    "Type" to 7u,
                    "Year" to (dateInstance.get(Calendar.YEAR) - 2000).toUInt(),
                    "Month" to (dateInstance.get(Calendar.MONTH) + 1).toUInt(),
                    "Day" to dateInstance.get(Calendar.DAY_OF_MONTH).toUInt(),
                    "LineGo" to (line_go),
                    "LineKind" to (targetModelCode),
                    "LineLength" to line_length,
                )
            }
            3 -> {
                // タイプが機能設定の場合
                setupViewPager(setImages)
                binding.titleTextView.text = getString(R.string.reel_send_setting_title)
                // The cast throws if the extra is missing or of another type. Before writing,
                // Language, LengthUnit and Ble in this map are overwritten with values read from
                // the reel.
                val settingData = (intent.getSerializableExtra("entity") as SettingDataParams)
                data = settingData.toMap()
            }
            4 -> {
                // タイプが登録名の場合
                setupViewPager(nameImages)
                binding.titleTextView.text = getString(R.string.reel_send_name_title)
                val name = intent.getStringExtra("name")
                // The stored registered-name record supplies every field except nameData, which is
                // replaced by the intent's name.
                val registNameJson = Settings.getReelRegistName(this).reelRegistName
                val registNameData = gson.fromJson(
                    registNameJson,
                    RegistNameParams::class.java
                )
                // With no name extra, data stays null for type 4, so the write step later does
                // nothing and no result screen is shown.
                if (name != null) {
                    registNameData.nameData = name
                    data = registNameData.toMap()
                }
            }
        }

        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }
        // Each tap runs one read-check-write cycle. If NFC is unavailable, the tap shows E0002 and
        // starts nothing.
        binding.sendButton.setOnClickListener {
            // この時点でNFC機能が使用不可の場合エラー画面遷移
            if (!checkNfcAvailability()) {
                toErrorActivity(
                    "エラーが発生しました",
                    "お使いのスマートフォン端末がNFC非対応であるか、NFC機能がOFFになっている可能性がございます。",
                    "E0002"
                )
                return@setOnClickListener
            }

            AnalyticsHelper.Companion.ERNfc.sendEvent(activity, "Start")

            // Runs off the main thread; the dialog helpers move their UI work onto the UI thread.
            // Whatever path the coroutine takes, its outer finally stops the client and dismisses
            // the dialog.
            GlobalScope.launch {
                try {
                    // State shared between the two phases: allMap holds every block read,
                    // commonData and commonData2 hold the common info that setParams needs, and
                    // modelName decides which of the two is used.
                    var allMap: Map<String, Any>? = null
                    var commonData = ReelNfcCommon()
                    var commonData2 = ReelNfcCommon2()
                    var continueToSend = false
                    var modelName = ""

                    try {
                        // LoadingDialog表示
                        showLoadingDialog()

                        // クライアント開始
                        reelNfc?.start()

                        // データの受信
                        val commonMap = reelNfc!!.getParams()
                        // The model name in the first reply decides the path. If ModelName is
                        // absent, the cast of null to String throws, and the generic handler below
                        // reports E0003.
                        val paramsMap = commonMap["params"] as? Map<*,*>
                        modelName = paramsMap?.get("ModelName") as String
                        if (EReelModelName.modelNamesAfter26y.contains(modelName)) {
                            commonData2 = ReelNfcCommon2()
                            // The raw reply goes to JSON and back to fill the typed shipping data.
                            // That object is passed to getParams to fetch the common-map
                            // information, and the reply is converted back into ReelNfcCommon2.
                            commonData2.shippingData = Utils.uIntGson.fromJson(
                                Utils.uIntGson.toJson(commonMap),
                                ShippingData2::class.java
                            )
                            commonData2 = Utils.uIntGson.fromJson(
                                Utils.uIntGson.toJson(reelNfc!!.getParams(ReelDataType.Reel_CommonMapInformation, commonData2)),
                                ReelNfcCommon2::class.java
                            )

                            // 入力されたデータとリールデータが異なる場合
                            if (detectDifferentModel(commonData2.shippingData!!.params)) {
                                // Returning here, after detectDifferentModel has opened E0001,
                                // still runs both finally blocks, so the client is stopped and the
                                // dialog closed.
                                return@launch
                            }

                            // Reads all blocks. dataReceiveComplete then checks the module data
                            // and identifiers against the stored copies and decides whether the
                            // write goes ahead.
                            allMap = reelNfc!!.getParams(ReelDataType.Reel_AllMapInformation, commonData2)
                            continueToSend = dataReceiveComplete(allMap)
                        } else {
                            // Older models follow the same sequence, using ReelNfcCommon and
                            // ShippingData.
                            commonData = ReelNfcCommon()
                            commonData.shippingData = Utils.uIntGson.fromJson(
                                Utils.uIntGson.toJson(commonMap),
                                ShippingData::class.java
                            )
                            commonData = Utils.uIntGson.fromJson(
                                Utils.uIntGson.toJson(reelNfc!!.getParams(ReelDataType.Reel_CommonMapInformation, commonData)),
                                ReelNfcCommon::class.java
                            )

                            // 入力されたデータとリールデータが異なる場合
                            if (detectDifferentModel(commonData.shippingData!!.params)) {
                                return@launch
                            }

                            allMap = reelNfc!!.getParams(ReelDataType.Reel_AllMapInformation, commonData)
                            continueToSend = dataReceiveComplete(allMap)
                        }
                    }
                    catch (e: ReelError) {
                        // Error_Reel means this reel was rejected (E0001). Any other ReelError
                        // code in the read phase is reported as a timeout or cancelled transfer
                        // (E0003).
                        if (e.code == ReelErrorType.Error_Reel) {
                            // エラーが発生しました
                            // お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます
                            // （エラーコード：E0001）
                            toErrorActivity("エラーが発生しました", "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。", "E0001")
                        } else {
                            // エラーが発生しました
                            // 一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。
                            // （エラーコード：E0003）
                            toErrorActivity("エラーが発生しました", "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。", "E0003")
                        }
                        Log.d("ReelDebug", "リールエラー: ${e.message}")

                        // クライアント停止
                        reelNfc?.stop()

                        // LoadingDialog非表示
                        dismissLoadingDialog()
                        // The inner finally, and then the outer one, run after this return, so
                        // stop and dismiss are called again on the way out.
                        return@launch
                    }
                    catch (e: Exception) {
                        // エラー画面に遷移
                        toErrorActivity("エラーが発生しました", "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。", "E0003")
                        Log.d("ReelDebug", "その他のエラー: ${e.message}")

                        // クライアント停止
                        reelNfc?.stop()

                        // LoadingDialog非表示
                        dismissLoadingDialog()
                        return@launch
                    }
                    finally {
                        // LoadingDialog非表示
                        reelNfc?.stop()
                        // The inner finally ends the read session even on success. That is why the
                        // write phase below has to show the dialog and start the client again.
                        dismissLoadingDialog()
                    }
                    Log.d("ReelDebug", "continue to send: $continueToSend")

                    // データ送信
                    if (continueToSend) {
                        // LoadingDialog表示
                        showLoadingDialog()

                        // クライアント開始
                        reelNfc?.start()

                        // The same modelName test as in the read phase picks commonData2 or
                        // commonData, so each write uses the object filled during reading.
                        if (EReelModelName.modelNamesAfter26y.contains(modelName)) {
                            when (registType) {
                                1 -> {
                                    data?.let {
                                        // Analytics and the success screen follow only if
                                        // setParams returns without throwing; an exception goes to
                                        // the outer handlers and shows E0003.
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_InputLineLengthData,
                                            it,
                                            commonData2
                                        )
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, it)
                                        dataSetComplete(it)
                                    }
                                }
                                3 -> {
                                    data?.let {
                                        // allMap is converted to the tag type so the reel's
                                        // current Language, LengthUnit and Ble can replace the
                                        // values the settings screen supplied. A failed conversion
                                        // ends as E0003.
                                        val receivedData = Utils.uIntGson.fromJson(Utils.uIntGson.toJson(allMap), ReelNfcTag2::class.java)
                                        val dataGsonMap = it.toMutableMap()
                                        dataGsonMap["Language"] =
                                            receivedData.settingData.params.language.toUInt()
                                        dataGsonMap["LengthUnit"] =
                                            receivedData.settingData.params.lengthUnit.toUInt()
                                        dataGsonMap["Ble"] =
                                            receivedData.settingData.params.ble.toUInt()
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_SettingData,
                                            dataGsonMap,
                                            commonData2
                                        )

                                        // 送信した設定値のうち集計対象の項目のみ（未設定は0）
                                        val firebaseEvent = listOf(
                                            "Alarm",
                                            "AutoStop",
                                            "ConstSpeed",
                                            "DepthAlarm",
                                            "DepthFallAlarm",
                                            "DepthUpAlarm",
                                            "DragAlarm",
                                            "FallAssist",
                                            "FukaseAlarm",
                                            "FukaseClick",
                                            "FukaseMode",
                                            "FukaseSens",
                                            "JigCombiCnt",
                                            "JigCombiCus",
                                            "JigCombiLen",
                                            "JigCombiMakiLen",
                                            "JigCombiMakiSpd",
                                            "JigCombiRan",
                                            "JigCombiSpc",
                                            "JigCombiSpd",
                                            "JigOnePitCus",
                                            "JigOnePitLen",
                                            "JigOnePitRan",
                                            "JigOnePitSpc",
                                            "JigOnePitSpd",
                                            "JigOnePoseCus",
                                            "JigOnePoseLen",
                                            "JigOnePosePat",
                                            "JigOnePoseRan",
                                            "JigOnePoseSpc",
                                            "JigOnePoseSpd",
                                            "JiggingInterval",
                                            "JiggingLength",
                                            "JiggingPattern",
                                            "JiggingRange",
                                            "JiggingSpeed",
                                            "KomaseTimer",
                                            "Language",
                                            "LengthUnit",
                                            "MegaTwin",
                                            "PickUpJigging",
                                            "PickUpOutput",
                                            "SubCounterDisp"
                                        ).associateWith { key -> it.getOrDefault(key, 0) }
                                        // The analytics map takes only the listed keys from it,
                                        // the map as the screen built it, with 0 for any missing
                                        // key. So its Language and LengthUnit are the screen's
                                        // values, not the reel's.
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, firebaseEvent)
                                        // `dataGsonMap` is persisted by dataSetComplete, so the
                                        // stored settings hold the reel's own
                                        // Language/LengthUnit/Ble values.
                                        dataSetComplete(dataGsonMap)
                                    }
                                }
                                4 -> {
                                    // As with the other types, a null data skips the write, the
                                    // analytics and dataSetComplete without any message.
                                    data?.let {
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_RegistName,
                                            it,
                                            commonData2
                                        )
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, it)
                                        dataSetComplete(it)
                                    }
                                }
                            }
                        } else {
                            // The older-model branch repeats the logic above with commonData and
                            // ReelNfcTag.
                            when (registType) {
                                1 -> {
                                    data?.let {
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_InputLineLengthData,
                                            it,
                                            commonData
                                        )
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, it)
                                        dataSetComplete(it)
                                    }
                                }
                                3 -> {
                                    data?.let {
                                        // Same override as the newer-model branch: the reel's
                                        // Language, LengthUnit and Ble are taken from the
                                        // ReelNfcTag form of allMap.
                                        val receivedData = Utils.uIntGson.fromJson(Utils.uIntGson.toJson(allMap), ReelNfcTag::class.java)
                                        val dataGsonMap = it.toMutableMap()
                                        dataGsonMap["Language"] =
                                            receivedData.settingData.params.language.toUInt()
                                        dataGsonMap["LengthUnit"] =
                                            receivedData.settingData.params.lengthUnit.toUInt()
                                        dataGsonMap["Ble"] =
                                            receivedData.settingData.params.ble.toUInt()
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_SettingData,
                                            dataGsonMap,
                                            commonData
                                        )

                                        // 送信した設定値のうち集計対象の項目のみ（未設定は0）
                                        val firebaseEvent = listOf(
                                            "Alarm",
                                            "AutoStop",
                                            "ConstSpeed",
                                            "DepthAlarm",
                                            "DepthFallAlarm",
                                            "DepthUpAlarm",
                                            "DragAlarm",
                                            "FallAssist",
                                            "FukaseAlarm",
                                            "FukaseClick",
                                            "FukaseMode",
                                            "FukaseSens",
                                            "JigCombiCnt",
                                            "JigCombiCus",
                                            "JigCombiLen",
                                            "JigCombiMakiLen",
                                            "JigCombiMakiSpd",
                                            "JigCombiRan",
                                            "JigCombiSpc",
                                            "JigCombiSpd",
                                            "JigOnePitCus",
                                            "JigOnePitLen",
                                            "JigOnePitRan",
                                            "JigOnePitSpc",
                                            "JigOnePitSpd",
                                            "JigOnePoseCus",
                                            "JigOnePoseLen",
                                            "JigOnePosePat",
                                            "JigOnePoseRan",
                                            "JigOnePoseSpc",
                                            "JigOnePoseSpd",
                                            "JiggingInterval",
                                            "JiggingLength",
                                            "JiggingPattern",
                                            "JiggingRange",
                                            "JiggingSpeed",
                                            "KomaseTimer",
                                            "Language",
                                            "LengthUnit",
                                            "MegaTwin",
                                            "PickUpJigging",
                                            "PickUpOutput",
                                            "SubCounterDisp"
                                        ).associateWith { key -> it.getOrDefault(key, 0) }
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, firebaseEvent)
                                        dataSetComplete(dataGsonMap)
                                    }
                                }
                                4 -> {
                                    data?.let {
                                        reelNfc!!.setParams(
                                            ReelDataType.Reel_RegistName,
                                            it,
                                            commonData
                                        )
                                        AnalyticsHelper.Companion.ERNfc.sendWriteEvent(activity, it)
                                        dataSetComplete(it)
                                    }
                                }
                            }
                        }
                    } else {
                        // 受信後のデータと異なる場合にここにくる場合があるが、そのときは何もエラーが表示されていないので、ここでエラー画面に遷移させる
                        toErrorActivity("エラーが発生しました", "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。", "E0001")
                    }
                    // Logs the prepared payload. It runs after a write finishes and also after the
                    // E0001 redirect when the check fails.
                    Log.d("ReelDebug", "Data To Send:\n$data")
                }
                catch (e: ReelError) {
                    // These handlers catch write-phase failures and anything not handled earlier.
                    // Here every ReelError, including Error_Reel, is reported as E0003.
                    toErrorActivity("エラーが発生しました", "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。", "E0003")
                    Log.d("ReelDebug", "リールエラー: ${e.message}")
                }
                catch (e: Exception) {
                    // エラー画面に遷移
                    toErrorActivity("エラーが発生しました", "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。", "E0003")
                    Log.d("ReelDebug", "その他のエラー: ${e.message}")
                }
                finally {
                    // クライアント停止
                    reelNfc?.stop()

                    // LoadingDialog非表示
                    dismissLoadingDialog()
                }
            }
        }
        binding.backButton.setOnClickListener {
            AnalyticsHelper.Companion.ERNfc.sendEvent(activity, "End")
            finish()
        }
    }

    // 通信終了時の結果確認の処理
    fun dataReceiveComplete(result: Map<String, Any>): Boolean {
        // Returns true only if the blocks just read match the stored ones. The module data must be
        // equal, then the serial fields and counter type, and the stored identifier must appear as
        // an un_code in the model config. If the ShippingData or ModuleData block is missing, the
        // casts below throw, and the caller reports E0003.
        val gson = Utils.uIntGson
        // 受信したShippingDataを取得
        val tagShipping =
            (result[getLabel(ReelDataType.Reel_ShippingData)] as Map<*, *>)["params"] as Map<*, *>
        val tagShippingData = gson.fromJson(gson.toJson(tagShipping), ShippingDataParams::class.java)
        // 受信したModuleDataを取得
        val tagModule =
            (result[getLabel(ReelDataType.Reel_ModuleData)] as Map<*, *>)["params"] as Map<*, *>
        val tagModuleData = gson.fromJson(gson.toJson(tagModule), ModuleDataParams::class.java)

        // 受信前に保存されたModuleDatasを取得して比較
        val beforeData = Settings.getReelShippingData(this).reelShippingData
        val beforeShippingData = gson.fromJson(
            beforeData,
            ShippingDataParams::class.java
        )
        // The stored shipping data, not the tag's, decides whether the serial-number rules for
        // newer models apply.
        val targetModelName = beforeShippingData.modelName.trim()
        val beforeModuleJson = Settings.getReelModuleData(this).reelModuleData
        val beforeModuleData =
            gson.fromJson(beforeModuleJson, ModuleDataParams::class.java)
        val reelModelConfig =
            gson.fromJson(
                Settings.getReelModelConfig(this).reelModelConfig,
                ReelModelConfigEntity::class.java
            )
        // A module data mismatch returns false before any serial check.
        if (beforeModuleData.moduleData != tagModuleData.moduleData) {
            return false
        }
        return if (EReelModelName.modelNamesAfter26y.contains(targetModelName)) {
            val tagShippingData = gson.fromJson(
                gson.toJson(tagShipping),
                ShippingDataParams2::class.java
            )
            // The three serial parts are trimmed and joined, the same way onCreate builds the key
            // for its model lookup.
            val tagSerialNo = tagShippingData.serialNo0.trim() + tagShippingData.serialNo1.trim() + tagShippingData.serialNo2.trim()
            val beforeShippingData = gson.fromJson(
                beforeData,
                ShippingDataParams2::class.java
            )
            val beforeSerialNo =  beforeShippingData.serialNo0.trim() + beforeShippingData.serialNo1.trim() + beforeShippingData.serialNo2.trim()
            if (beforeShippingData.serialNo5_9 != tagShippingData.serialNo5_9.toString()) {
                false
            } else if (beforeSerialNo != tagSerialNo) {
                false
            } else {
                // Whitespace inside the joined serial is removed before the un_code search, so "AB
                // 12" is looked up as "AB12".
                val pattern = "\\s".toRegex()
                val modelResult = pattern.replace(beforeSerialNo, "")
                reelModelConfig.model_data.any {
                    modelResult == it.model_attribute.un_code
                }
            }
        } else {
            // 受信されたserial_noと受信前に保存されたserial_noの中身に異なる部分がある場合
            if (beforeShippingData.serialNo != tagShippingData.serialNo) {
                false
            } else if (beforeShippingData.counterType != tagShippingData.counterType) {
                false
            } else {
                val pattern = "\\s".toRegex()
                // counterType has all its whitespace removed, so " X 1 " becomes "X1", and the
                // result must equal some un_code for the check to pass.
                val modelResult = pattern.replace(beforeShippingData.counterType, "")
                reelModelConfig.model_data.any {
                    modelResult == it.model_attribute.un_code
                }
            }
        }
    }

    // ローディング用のダイアログ表示
    fun showLoadingDialog() {
        // Called from the coroutine, so the work is posted to the UI thread. It replaces any
        // existing dialog and registers this activity so the close button reaches onCancel.
        runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(
                this,
                1
            )
            loadingDialog?.setListener(this)
            loadingDialog?.show()
        }
    }

    // ローディング用のダイアログ非表示
    fun dismissLoadingDialog() {
        // Only dismisses the dialog; the reference stays until the next showLoadingDialog replaces
        // it.
        runOnUiThread {
            loadingDialog?.dismiss()
        }
    }

    // エラー画面遷移
    fun toErrorActivity(alert: String, message: String, code: String) {
        // Reads type before the local intent below hides the activity's own intent. The title is
        // always the receive-error string, and this activity stays open behind the error screen.
        val registType = intent.getIntExtra("type", 0)

        val intent = Intent(this@ReelSendActivity, ReelErrorActivity::class.java)
        intent.putExtra("title", getString(R.string.reel_error_receive_title))
        intent.putExtra("alert", alert)
        intent.putExtra("message", message)
        intent.putExtra("code", code)
        intent.putExtra("type", registType)
        startActivity(intent)
    }

    // 送信成功画面遷移（共通）
    private fun toSuccessActivity(title: String, message: String) {
        val registType = intent.getIntExtra("type", 0)

        // Here too the local intent hides the activity's intent, which is why type was read first.
        val intent = Intent(this@ReelSendActivity, ReelSuccessActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("message", message)
        intent.putExtra("type", registType)
        startActivity(intent)

        // The send screen is closed after a success, unlike after an error, so back does not
        // return to it.
        finish()
    }

    // 登録完了後の成功画面遷移
    fun dataSetComplete(result: Map<String, Any>) {
        // Type 1 only opens the success screen. Types 3 and 4 first save the written map to
        // Settings as JSON. Any other type does nothing.
        val theType = intent.getIntExtra("type", 0)
        val gson = Utils.uIntGson
        when (theType) {
            1 ->
                toSuccessActivity(
                    "糸入力",
                    "リールへのデータ送信が\n完了しました\n\n※電動リール側が糸入力画面になったことを確認してください。\n（表示されない場合はデータ送信をやり直してください）"
                )
            3 -> {
                Log.d("ReelDebug", gson.toJson(result))
                Settings.setReelSettingData(this, gson.toJson(result))
                toSuccessActivity("機能設定", "リールへのデータ送信が\n完了しました")
            }
            4 -> {
                Settings.setReelRegistName(this, gson.toJson(result))
                toSuccessActivity("登録名設定", "リールへのデータ送信が\n完了しました")
            }
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy; any later access through binding throws.
        _binding = null
        super.onDestroy()
    }

    // LoadingDialogの閉じるボタン押下時
    override fun onCancel(dialog: LoadingDialog) {
        // Reached through the listener set in showLoadingDialog. It stops the client and then
        // closes the dialog.
        reelNfc?.stop()
        dialog.dismiss()
    }

    // NFCが利用可能であるかご確認
    private fun checkNfcAvailability(): Boolean {
        // False when the device has no adapter (defaultAdapter is null) or NFC is turned off; the
        // send button then shows E0002.
        val nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter
        val isNfcAvailable = nfcAdapter != null && nfcAdapter.isEnabled
        if (!isNfcAvailable) {
            return false
        }
        return true
    }

    /**
     * Compares the reel's shipping params with the stored copy using !=, which calls equals. On a
     * mismatch it opens E0001 and returns true so the caller stops the read.
     */
    private fun detectDifferentModel(shippingData: ShippingDataParams): Boolean {
        // 入力されたデータとリールデータが異なる場合
        val gson = Utils.uIntGson
        val beforeData = Settings.getReelShippingData(this).reelShippingData
        val beforeShippingData = gson.fromJson(
            beforeData,
            ShippingDataParams::class.java
        )
        if (beforeShippingData != shippingData) {
            toErrorActivity("エラーが発生しました", "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。", "E0001")
            return true
        }
        return false
    }

    /**
     * Same check for the ShippingDataParams2 form; which overload runs depends on the static type
     * of the shippingData.params passed in.
     */
    private fun detectDifferentModel(shippingData: ShippingDataParams2): Boolean {
        // 入力されたデータとリールデータが異なる場合
        val gson = Utils.uIntGson
        val beforeData = Settings.getReelShippingData(this).reelShippingData
        val beforeShippingData = gson.fromJson(
            beforeData,
            ShippingDataParams2::class.java
        )
        if (beforeShippingData != shippingData) {
            toErrorActivity("エラーが発生しました", "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。", "E0001")
            return true
        }
        return false
    }
}
