/*
 * Reads a fishing reel's data over NFC, checks its firmware and the app version against downloaded
 * model config, and saves the result. On creation a one-page tutorial pager is shown. When online,
 * four config documents (app, tutorial, line, model) are fetched in a fixed chain; when offline,
 * previously saved line config is required. The pager grows to three pages once model config is
 * saved, or at once when offline with saved config. The receive button checks NFC and runs the
 * read on a GlobalScope coroutine. That coroutine chooses the 26y-and-later or the earlier data
 * path from the model name, reads the common map, runs the firmware check and then the app check,
 * and reads all map data only if neither check already opened another screen. Outcomes are handed
 * to ReelErrorActivity, ReelDownloadActivity or ReelSuccessActivity, and reelNfc and loadingDialog
 * are shared by the coroutine, the dialog's cancel callback and UI-thread code.
 */
package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ReelAdapter
import com.lanvalin.official.databinding.ActivityReelReceiveBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ComparableVersion
import com.lanvalin.official.utils.LanvalinReelDataMapStore
import com.lanvalin.official.utils.LanvalinReelPasscodeStore
import com.lanvalin.official.utils.GlideApp
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.SlideArrowButtonOnPageChangeListener
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.net.URL
import java.util.NoSuchElementException
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.ReelDataType
import jp.co.garrolia.sdk.ereel.ReelError
import jp.co.garrolia.sdk.ereel.ReelErrorType
import jp.co.garrolia.sdk.ereel.ReelNfc
import jp.co.garrolia.sdk.ereel.model_master.ReelAppConfigEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelLineConfigEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon2
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcTag2
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingData
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingData2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the LoadingDialog listener, so cancelling the progress dialog reaches onCancel, which
 * stops an NFC read in progress.
 */
class ReelReceiveActivity : BaseActivity(), LoadingDialog.LoadingDialogListener {
    /**
     * Replaced with a new instance on each receive press; set to null when a read ends in the
     * coroutine's finally or when the loading dialog is cancelled.
     */
    private var reelNfc: ReelNfc? = null

    /**
     * Nulled in onDestroy; reading binding after that throws, which is why enableViewPager checks
     * _binding first.
     */
    private var _binding: ActivityReelReceiveBinding? = null
    private val binding get() = _binding!!

    /**
     * Only one dialog is tracked; showLoadingDialog dismisses any earlier one before replacing it.
     */
    private var loadingDialog: LoadingDialog? = null

    // NFC接続方法チュートリアルのViewPager設定
    @Suppress("SameParameterValue")
    private fun setupViewPager() {
        // A single page is shown until config is ready; enableViewPager later swaps in the
        // three-page adapter.
        val firstImageIds = intArrayOf(R.drawable.reel_connect_top0)
        binding.viewPager.adapter = ReelAdapter(this@ReelReceiveActivity, firstImageIds)
        // Page changes drive the arrow buttons and the receive button through
        // SlideArrowButtonOnPageChangeListener.
        binding.viewPager.addOnPageChangeListener(
            SlideArrowButtonOnPageChangeListener(
                binding.viewPager,
                binding.leftArrow,
                binding.rightArrow,
                binding.receiveButton
            )
        )
        // Together with the next line, pager and indicator tabs follow each other in both
        // directions.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.viewPagerIndicator))
        binding.viewPagerIndicator.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))
        // Navigation stays locked until enableViewPager: the right arrow is disabled and every
        // touchable indicator tab is made unclickable.
        binding.rightArrow.isEnabled = false
        for (v: View in binding.viewPagerIndicator.touchables) {
            v.isClickable = false
        }
    }

    // NFC接続方法チュートリアルのViewPagerの有効化
    private fun enableViewPager() {
        // Posted to the UI thread because it is also called from the config coroutine; the
        // _binding check skips the update if onDestroy already ran.
        runOnUiThread {
            if (_binding == null) return@runOnUiThread
            val imageIds = intArrayOf(R.drawable.reel_connect_top0, R.drawable.reel_connect_top1, R.drawable.reel_connect_top2)
            binding.viewPager.adapter = ReelAdapter(this@ReelReceiveActivity, imageIds)
            binding.rightArrow.isEnabled = true
            for (v: View in binding.viewPagerIndicator.touchables) {
                v.isClickable = true
            }
        }
    }

    // ReelReceive画面の作成

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // アナリティクス
        AnalyticsHelper.Companion.ERScreen.sendScreenName("NFC受信")

        // オンバックプレスド・ディスパッチャー
        this.onBackPressedDispatcher.addCallback {
            // Same analytics event and finish as the on-screen back button.
            AnalyticsHelper.Companion.ERNfc.sendEvent(this@ReelReceiveActivity, "End")
            finish()
        }

        // NFC接続方法チュートリアルの設定
        setupViewPager()

        // リールNFCの作成
        val uIntGson = Utils.uIntGson
        // This instance is not used for reading; the receive handler builds a new one before each
        // read.
        reelNfc =
            ReelNfc(this, this@ReelReceiveActivity, LanvalinReelPasscodeStore(uIntGson), LanvalinReelDataMapStore(uIntGson))

        // 設定ボタンのCallback
        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }
        // リールデータ受信ボタンのCallback
        binding.receiveButton.setOnClickListener {
            // NFC機能の有効確認
            if (!checkNfcAvailability()) {
                // Without a working NFC adapter the E0002 error screen opens and no read is
                // started.
                toErrorActivity(
                    "エラーが発生しました",
                    "お使いのスマートフォン端末がNFC非対応であるか、NFC機能がOFFになっている可能性がございます。",
                    "E0002"
                )
                return@setOnClickListener
            }
            AnalyticsHelper.Companion.ERNfc.sendEvent(this@ReelReceiveActivity, "Start")
            val buttonGson = Utils.uIntGson
            // A new reader per press, with new passcode and data-map stores built on the shared
            // uIntGson.
            reelNfc =
                ReelNfc(
                    this@ReelReceiveActivity,
                    this@ReelReceiveActivity,
                    LanvalinReelPasscodeStore(buttonGson),
                    LanvalinReelDataMapStore(buttonGson)
                )
            // リールデータ受信ボタンを押したときのNFC動作
            GlobalScope.launch {
                try {
                    // The dialog is shown before start() so the user can cancel while the tag is
                    // being read.
                    showLoadingDialog() // インジケータDialogの表示
                    reelNfc?.start() // リールNFCの読み込み
                    // params holds the reel's identity data; its nested "params" map carries
                    // ModelName, which selects the data format below.
                    val params = reelNfc!!.params // 読み取ったデータの取得

                    // If params["params"] is missing or not a map, the safe cast gives null,
                    // contains(null) is false, and the earlier-model branch runs.
                    if (EReelModelName.modelNamesAfter26y.contains((params["params"] as? Map<*, *>)?.get("ModelName"))) {
                        // 26y以降のリールの場合
                        val gson = Utils.uIntGson
                        var commonData = ReelNfcCommon2()
                        // The raw map is turned into a typed ShippingData2 by a JSON round trip,
                        // and the SDK then needs it as input to read the common map.
                        commonData.shippingData = gson.fromJson(gson.toJson(params), ShippingData2::class.java)

                        // The SDK result goes through the same round trip, so commonData now holds
                        // module and software-version data as well.
                        commonData = gson.fromJson(gson.toJson(reelNfc!!.getParams(ReelDataType.Reel_CommonMapInformation, commonData)), ReelNfcCommon2::class.java)
                        // Common Map Infomationのデータからシリアルナンバーを取得して保持
                        Settings.setReelShippingData(this@ReelReceiveActivity, gson.toJson(commonData.shippingData!!.params))

                        // ファームウエアアップデート検出
                        if (detectNewFirmware(commonData)) return@launch

                        // アプリケーションアップデート検出
                        if (detectNewApplication(commonData)) return@launch

                        // The full map is read only when both detection checks returned false,
                        // meaning firmware and app are current.
                        val data = reelNfc!!.getParams(ReelDataType.Reel_AllMapInformation, commonData)

                        // Full data is saved as ReelNfcTag2 and the success screen opens.
                        dataReceiveComplete2(data)
                    } else {
                        // 25y以前のリールの場合
                        val gson = Utils.uIntGson
                        // Same sequence as above but with ShippingData and ReelNfcCommon, whose
                        // checks identify the unit by counterType instead of serial parts.
                        var commonData = ReelNfcCommon()
                        commonData.shippingData = gson.fromJson(gson.toJson(params), ShippingData::class.java)

                        commonData = gson.fromJson(gson.toJson(reelNfc!!.getParams(ReelDataType.Reel_CommonMapInformation, commonData)), ReelNfcCommon::class.java)
                        // Common Map Infomationのデータからシリアルナンバーを取得して保持
                        Settings.setReelShippingData(this@ReelReceiveActivity, gson.toJson(commonData.shippingData!!.params))

                        // ファームウエアアップデート検出
                        if (detectNewFirmware(commonData)) return@launch

                        // アプリケーションアップデート検出
                        if (detectNewApplication(commonData)) return@launch

                        val data = reelNfc!!.getParams(ReelDataType.Reel_AllMapInformation, commonData)

                        dataReceiveComplete(data)
                    }

                } catch (e: ReelError) {

                    // Error_Reel covers SDK failures and the unsupported-firmware errors thrown by
                    // detectNewFirmware, and shows E0001; every other ReelError shows E0003.
                    if (e.code == ReelErrorType.Error_Reel) {
                        toErrorActivity(
                            "エラーが発生しました",
                            "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。",
                            "E0001"
                        )
                    } else {
                        toErrorActivity(
                            "エラーが発生しました",
                            "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                            "E0003"
                        )
                    }
                    // リールエラー
                    Log.d("ReelDebug", "リールエラー: ${e.message}")

                } catch (e: Exception) {
                    // Any other exception, including NoSuchElementException when no model entry
                    // matches the reel, also shows E0003.
                    toErrorActivity(
                        "エラーが発生しました",
                        "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                        "E0003"
                    )
                    // その他のエラー
                    Log.d("ReelDebug", "その他のエラー: ${e.message}")

                } finally {
                    // Runs on every outcome, including the early returns after a detection check,
                    // so NFC is stopped, the reader released and the dialog closed.
                    reelNfc?.stop() // NFC終了
                    reelNfc = null
                    dismissLoadingDialog() // インジケータDialogを解除
                }
            }
        }
        // 戻るボタンのコールバック
        binding.backButton.setOnClickListener {
            AnalyticsHelper.Companion.ERNfc.sendEvent(this@ReelReceiveActivity, "End")
            finish()
        }

        // オンライン
        if (Utils.isNetworkAvailable(this)) {
            // リール設定を読み込みに行く
            getConfig()
        } else {
            // オフライン接続読み込み
            if (Settings.getReelLineConfig(this).reelLineConfig.length == 0) {
                // Offline with no saved line config: E0004 is shown and setup returns before the
                // pager is unlocked.
                toErrorActivity(
                    "エラーが発生しました",
                    "お使いの端末がインターネットに接続されていません。",
                    "E0004"
                )
                return
            }
            // With saved config the pager unlocks at once, and the tutorial screen opens only if
            // createIntentIfNeeded returns an intent.
            enableViewPager()
            // リール受信画面の説明画面の表示
            val intent = ReelReceiveTutorialActivity.createIntentIfNeeded(this)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    // インジケータDialogの表示
    fun showLoadingDialog() {
        // Built on the UI thread because the coroutine calls this; registering this activity as
        // listener routes cancellation to onCancel.
        runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(this@ReelReceiveActivity, 1)
            loadingDialog?.setListener(this)
            loadingDialog?.show()
        }
    }

    // インジケータDialogの解除
    fun dismissLoadingDialog() {
        runOnUiThread {
            // The field keeps pointing to the dismissed dialog; the next showLoadingDialog
            // dismisses it again before replacing it.
            loadingDialog?.dismiss()
        }
    }

    // 現在の画面を下にして、データ送受信の失敗画面を表示する
    fun toErrorActivity(alert: String, message: String, code: String) {
        // Sends the shared receive title with the given alert, message and code as extras; this
        // activity is not finished.
        val intent = Intent(this, ReelErrorActivity::class.java)
        intent.putExtra("title", getString(R.string.reel_error_receive_title))
        intent.putExtra("alert", alert)
        intent.putExtra("message", message)
        intent.putExtra("code", code)
        startActivity(intent)
    }

    // 現在の画面を下にして、データ送受信の成功画面を表示する
    private fun toSuccessActivity(message: String) {
        // Uses the same title resource as the error screen.
        val intent = Intent(this, ReelSuccessActivity::class.java)
        intent.putExtra("title", getString(R.string.reel_error_receive_title))
        intent.putExtra("message", message)
        startActivity(intent)
    }

    // リールNFCデータ受信完了
    fun dataReceiveComplete(result: Map<String, Any>) {
        AnalyticsHelper.Companion.ERNfc.sendReadEvent()
        // Converts the result map to ReelNfcTag by a JSON round trip and saves it before the
        // success screen opens.
        val tag = Utils.uIntGson.fromJson(Utils.uIntGson.toJson(result), ReelNfcTag::class.java)
        Settings.setReelNfcTag(this, tag)
        toSuccessActivity("リールからのデータ受信が\n完了しました")
    }

    // リールNFCデータ受信完了
    fun dataReceiveComplete2(result: Map<String, Any>) {
        AnalyticsHelper.Companion.ERNfc.sendReadEvent()
        // Same as dataReceiveComplete, but for the ReelNfcTag2 format used by newer models, saved
        // through setReelNfcTag2.
        val tag = Utils.uIntGson.fromJson(Utils.uIntGson.toJson(result), ReelNfcTag2::class.java)
        Settings.setReelNfcTag2(this, tag)
        toSuccessActivity("リールからのデータ受信が\n完了しました")
    }


    // --------------------------------------------------
    // config
    // --------------------------------------------------

    private fun getConfig() {
        // app-config.json
        GlobalScope.launch {
            // Each step's finally starts the next, so app, tutorial, line and model config are
            // requested in that order even when an earlier step fails.
            try {
                val url = URL("https://reel-master-config.example/app-config.json")
                // readBytes blocks until the download ends, which is why this runs in a coroutine
                // rather than on the UI thread.
                val config = url.readBytes().toString(Charsets.UTF_8)
                // Saved before logging; on failure whatever app config was saved earlier stays in
                // place.
                appConfigReceived(config)
                Log.d("ReelDebug", "APP CONFIG:\n$config")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                getTutorialConfig()
            }
        }
    }

    /**
     * Reads app config back from Settings rather than from the previous step, so a failed
     * app-config download falls back to the stored copy.
     */
    private fun getTutorialConfig() {
        // support_config
        GlobalScope.launch {
            try {
                val gson = Gson()
                val appconfig = gson.fromJson(Settings.getReelAppConfig(this@ReelReceiveActivity).reelAppConfig, ReelAppConfigEntity::class.java) // app-config.json
                // support_config in the stored app config gives the tutorial config address; any
                // failure here is printed and the chain still continues.
                val url = URL(appconfig.url_attribute.support_config)
                val config = url.readBytes().toString(Charsets.UTF_8)
                tutorialConfigReceived(config)
                Log.d("ReelDebug", "TUTORIAL CONFIG:\n$config")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                getLineConfig()
            }
        }
    }

    /**
     * Same pattern as getTutorialConfig, taking the address from url_attribute.line_config.
     */
    private fun getLineConfig() {
        // line-config
        GlobalScope.launch {
            try {
                val gson = Gson()
                val appconfig = gson.fromJson(Settings.getReelAppConfig(this@ReelReceiveActivity).reelAppConfig, ReelAppConfigEntity::class.java) // app-config.json
                val url = URL(appconfig.url_attribute.line_config)
                val config = url.readBytes().toString(Charsets.UTF_8)
                lineConfigReceived(config)
                Log.d("ReelDebug", "LINE CONFIG:\n$config")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                getModelConfig()
            }
        }
    }

    /**
     * Last link in the chain and the only one whose failure opens an error screen (E0000); on
     * success, modelConfigReceived unlocks the pager.
     */
    private fun getModelConfig() {
        // model-config
        GlobalScope.launch {
            try {
                val gson = Gson()
                val appconfig = gson.fromJson(Settings.getReelAppConfig(this@ReelReceiveActivity).reelAppConfig, ReelAppConfigEntity::class.java) // app-config.json
                val url = URL(appconfig.url_attribute.model_config)
                val config = url.readBytes().toString(Charsets.UTF_8)
                modelConfigReceived(config)
                Log.d("ReelDebug", "MODEL CONFIG:\n$config")
            } catch (e: Exception) {
                toErrorActivity(
                    "エラーが発生しました",
                    "弊社お客様センターへお問い合わせください",
                    "E0000"
                )
                e.printStackTrace()
            }
        }
    }

    private fun appConfigReceived(result: String) {
        Settings.setReelAppConfig(this, result)
    }

    private fun tutorialConfigReceived(result: String) {
        Settings.setReelTutorialConfig(this, result)
    }

    private fun lineConfigReceived(result: String) {
        Settings.setReelLineConfig(this, result)
        // After storing the raw JSON, each model's product image is prefetched into Glide's disk
        // cache; submit() starts the downloads without waiting for them.
        val lineConfig = Gson().fromJson(result, ReelLineConfigEntity::class.java)
        for (modelData in lineConfig.model_data) {
            GlideApp.with(this).downloadOnly().load(modelData.model_attribute.product_image_url).diskCacheStrategy(DiskCacheStrategy.ALL).submit()
        }
    }

    private fun modelConfigReceived(result: String) {
        // Both detection checks later read this stored model config, so the pager unlocks only
        // after it is saved.
        Settings.setReelModelConfig(this, result)

        enableViewPager()

        // リール受信画面の説明画面の表示
        val intent = ReelReceiveTutorialActivity.createIntentIfNeeded(this)
        if (intent != null) {
            startActivity(intent)
        }
    }

    // --------------------------------------------------
    // LoadingDialog
    // --------------------------------------------------

    override fun onCancel(dialog: LoadingDialog) {
        // ダイアログがキャンセルされた場合、リールNFCを停止する。
        reelNfc?.stop()
        // Stops and releases the reader in the same way as the coroutine's finally, then closes
        // this dialog.
        reelNfc = null
        dialog.dismiss()
    }
    // --------------------------------------------------
    // NFC機能の有効性確認
    // --------------------------------------------------
    private fun checkNfcAvailability(): Boolean {
        // Returns false when the device has no NFC adapter (defaultAdapter is null) as well as
        // when NFC is switched off.
        val nfcManager = this.getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter
        return nfcAdapter?.isEnabled ?: false
    }

    // --------------------------------------------------
    // FirmwareUpdate
    // --------------------------------------------------

    @Throws(IllegalAccessException::class)
    private fun detectNewFirmware(commonData: ReelNfcCommon): Boolean {
        // Parses the stored model config and finds the entry whose model code, module data and
        // counterType equal the trimmed reel values; each !! throws if the reel data lacks that
        // part.
        val modelConfigJson =
            Utils.uIntGson.fromJson(Settings.getReelModelConfig(this).reelModelConfig, ReelModelConfigEntity::class.java)
        val tarModelCode = commonData.shippingData!!.params.modelName.trim()
        val tarUnitCode = commonData.shippingData!!.params.counterType.trim()
        val tarMid = commonData.moduleData!!.params.moduleData.trim()
        val tarFwVersionStr = commonData.softverData!!.params.softVersion.trim()

        // Example: tarFwVersion >= dependency true but >= orgFwVersion false makes the test below
        // false, so the download screen opens and true is returned.
        val tarFwVersion = ComparableVersion(tarFwVersionStr)

        modelConfigJson.model_data.forEach {
            if (it.model_attribute.model_code == tarModelCode &&
                it.model_attribute.mf_code == tarMid &&
                it.model_attribute.un_code == tarUnitCode) {
                // An exact string match in fw_unsupported throws Error_Reel, which the caller
                // shows as E0001.
                if (it.map_attribute.fw_unsupported.contains(tarFwVersionStr)) throw ReelError(ReelErrorType.Error_Reel, "リプロサービスへ郵送してファームウェアを更新してもらう必要がございます", null)
                val orgFwVersion = ComparableVersion(it.model_attribute.fw_version)
                val dependency = ComparableVersion(it.map_attribute.fw_dependency)
                if ((tarFwVersion >= dependency) && (tarFwVersion >= orgFwVersion)) {
                    return false
                }
                // The download screen gets fw_url and a_code; returning true makes the caller stop
                // before reading all map data.
                val intent = Intent(this, ReelDownloadActivity::class.java)
                intent.putExtra("url", it.model_attribute.fw_url)
                intent.putExtra("acode", it.model_attribute.a_code)
                startActivity(intent)
                return true
            }
        }
        // Only the first matching entry is checked; with no match this exception reaches the
        // caller's generic handler and shows E0003.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Newer-model variant: the unit code is serialNo0, serialNo1 and serialNo2, each trimmed and
     * joined, so parts A, B and C match un_code ABC.
     */
    @Throws(IllegalAccessException::class)
    private fun detectNewFirmware(commonData: ReelNfcCommon2): Boolean {
        val modelConfigJson =
            Utils.uIntGson.fromJson(Settings.getReelModelConfig(this).reelModelConfig, ReelModelConfigEntity::class.java)
        val tarModelCode = commonData.shippingData!!.params.modelName.trim()
        val tarUnitCode = (commonData.shippingData!!.params.serialNo0.trim() + commonData.shippingData!!.params.serialNo1.trim() + commonData.shippingData!!.params.serialNo2.trim())
        val tarMid = commonData.moduleData!!.params.moduleData.trim()
        val tarFwVersionStr = commonData.softverData!!.params.softVersion.trim()

        val tarFwVersion = ComparableVersion(tarFwVersionStr)

        modelConfigJson.model_data.forEach {
            if (it.model_attribute.model_code == tarModelCode &&
                it.model_attribute.mf_code == tarMid &&
                it.model_attribute.un_code == tarUnitCode) {
                val orgFwVersion = ComparableVersion(it.model_attribute.fw_version)
                val dependency = ComparableVersion(it.map_attribute.fw_dependency)
                // isNewVersion is true when the reel's firmware is below fw_dependency or below
                // fw_version.
                val isNewVersion: Boolean = !((tarFwVersion >= dependency) && (tarFwVersion >= orgFwVersion))
                if (isNewVersion) {
                    // For the listed model names, compared untrimmed, being below fw_dependency
                    // throws Error_Reel; being below only fw_version still opens the download
                    // screen.
                    val allowedModels = listOf("H02301J", "H03301J")
                    val requiredDependency = ComparableVersion(it.map_attribute.fw_dependency)
                    if (allowedModels.contains(commonData.shippingData!!.params.modelName) && tarFwVersion < requiredDependency) {
                        throw ReelError(ReelErrorType.Error_Reel, "リプロサービスへ郵送してファームウェアを更新してもらう必要がございます", null)
                    }

                    val allowedModels2 = listOf("H02302J", "H03302J")
                    val requiredDependency2 = ComparableVersion(it.map_attribute.fw_dependency)
                    if (allowedModels2.contains(commonData.shippingData!!.params.modelName) && tarFwVersion < requiredDependency2) {
                        throw ReelError(ReelErrorType.Error_Reel, "リプロサービスへ郵送してファームウェアを更新してもらう必要がございます", null)
                    }

                    val allowedModels3 = listOf("H02305J", "H03305J")
                    val requiredDependency3 = ComparableVersion(it.map_attribute.fw_dependency)
                    if (allowedModels3.contains(commonData.shippingData!!.params.modelName) && tarFwVersion < requiredDependency3) {
                        throw ReelError(ReelErrorType.Error_Reel, "リプロサービスへ郵送してファームウェアを更新してもらう必要がございます", null)
                    }

                    // For models not in any list, every outdated version, even one below
                    // fw_dependency, opens the download screen.
                    val intent = Intent(this, ReelDownloadActivity::class.java)
                    intent.putExtra("url", it.model_attribute.fw_url)
                    intent.putExtra("acode", it.model_attribute.a_code)
                    startActivity(intent)
                }
                // false means the firmware is current and nothing was started.
                return isNewVersion
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    //
    // アプリのバージョンがリールの要求するバージョンを満たしているか確認する。
    //
    // (@return アプリのバージョンが要求バージョンより古い場合trueを返し、
    // エラー画面を表示する。)
    //
    @Throws(PackageManager.NameNotFoundException::class, IllegalAccessException::class)
    private fun detectNewApplication(commonData: ReelNfcCommon): Boolean {
        // Matches on model code and unit code only, not module data, then compares the installed
        // versionName with app_dependency; a null versionName becomes an empty string.
        val modelConfigJson =
            Utils.uIntGson.fromJson(Settings.getReelModelConfig(this).reelModelConfig, ReelModelConfigEntity::class.java)
        val tarModelCode = commonData.shippingData!!.params.modelName.trim()
        val tarUnitCode = commonData.shippingData!!.params.counterType.trim()

        modelConfigJson.model_data.forEach {
            if (tarModelCode == it.model_attribute.model_code &&
                tarUnitCode == it.model_attribute.un_code
            ) {
                val appDependency = it.map_attribute.app_dependency
                val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
                val tarAppVersion = ComparableVersion(version)
                val requiredVersion = ComparableVersion(appDependency)
                // Example: an installed version lower than app_dependency gives isOutdated true,
                // shows E0001 and returns true, so the caller stops.
                val isOutdated = tarAppVersion < requiredVersion
                if (isOutdated) {
                    val errorMessage = "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。"
                    toErrorActivity("エラーが発生しました", errorMessage, "E0001")
                }
                return isOutdated
            }
        }
        // model-data中の一致項目がない場合発生する。
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Newer-model variant: the unit code is built from the three serial parts as in the matching
     * detectNewFirmware overload.
     */
    @Throws(PackageManager.NameNotFoundException::class, IllegalAccessException::class)
    private fun detectNewApplication(commonData: ReelNfcCommon2): Boolean {
        val modelConfigJson =
            Utils.uIntGson.fromJson(Settings.getReelModelConfig(this).reelModelConfig, ReelModelConfigEntity::class.java)
        val tarModelCode = commonData.shippingData!!.params.modelName.trim()
        val tarUnitCode = commonData.shippingData!!.params.serialNo0.trim() + commonData.shippingData!!.params.serialNo1.trim() + commonData.shippingData!!.params.serialNo2.trim()

        modelConfigJson.model_data.forEach {
            if (tarModelCode == it.model_attribute.model_code &&
                tarUnitCode == it.model_attribute.un_code
            ) {
                val appDependency = it.map_attribute.app_dependency
                val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
                val tarAppVersion = ComparableVersion(version)
                val requiredVersion = ComparableVersion(appDependency)
                val isOutdated = tarAppVersion < requiredVersion
                if (isOutdated) {
                    val errorMessage = "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。"
                    toErrorActivity("エラーが発生しました", errorMessage, "E0001")
                }
                return isOutdated
            }
        }
        // model-data中の一致項目がない場合発生する。
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun onDestroy() {
        // Cleared before super so that UI-thread callbacks arriving later find _binding null and
        // skip their work.
        _binding = null
        super.onDestroy()
    }

}
