/*
 * Runs a reel software update over NFC and shows its progress. onResume starts a coroutine that
 * starts NFC, reads the shipping and common map data, checks that the reel matches the stored
 * shipping data, and compares its version with the stored model config. Only if the reel is older
 * does it call reprogramming, which reports progress through callback. The callback drives the
 * progress views, the loading dialog and the two buttons, and reaching 100 unlocks the success
 * screen. onPause cancels the job and stops NFC, and every failure opens the error screen with
 * code E0001 or E0003.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelReproBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ComparableVersion
import com.lanvalin.official.utils.LanvalinReelDataMapStore
import com.lanvalin.official.utils.LanvalinReelPasscodeStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.LoadingDialog
import java.util.NoSuchElementException
import jp.co.garrolia.sdk.ereel.ReelDataType
import jp.co.garrolia.sdk.ereel.ReelError
import jp.co.garrolia.sdk.ereel.ReelErrorType
import jp.co.garrolia.sdk.ereel.ReelNfc
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingData
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 更新画面
 */
class ReelReproActivity : BaseActivity(), LoadingDialog.LoadingDialogListener {

    /**
     * ビューバインディング
     */
    private var _binding: ActivityReelReproBinding? = null
    /**
     * Throws once onDestroy has nulled _binding, so code that runs after that point reads _binding
     * directly instead.
     */
    private val binding get() = _binding!!

    /**
     * リールNFCプログラマー
     */
    private var reelNfc: ReelNfc? = null

    // ローディングダイアログ
    private var loadingDialog: LoadingDialog? = null

    // リプロ処理のジョブ
    private var reproJob: Job? = null

    // 画面生成
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelReproBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 画面遷移イベント
        AnalyticsHelper.Companion.ERScreen.sendScreenName(
            "リプロ実行"
        )

        // イベント
        AnalyticsHelper.Companion.ERNfc.sendEvent(this, "Start")

        // 戻る操作時の処理
        onBackPressedDispatcher.addCallback {
            // イベント
            AnalyticsHelper.Companion.ERNfc.sendEvent(
                this@ReelReproActivity,
                "End"
            )

            finish()
        }

        // リールNFCプログラマーを生成
        val gson = Utils.getUIntGson()
        // Created once per onCreate, while start and stop run on every resume and pause; both
        // stores share the same UInt-aware Gson instance.
        reelNfc = ReelNfc(
            this,
            this,
            LanvalinReelPasscodeStore(gson),
            LanvalinReelDataMapStore(gson),
        )

        // 完了ボタンの無効化
        binding.completeButton.isEnabled = false

        // 戻るボタン押下
        binding.backButton.setOnClickListener {
            // イベント
            AnalyticsHelper.Companion.ERNfc.sendEvent(
                this,
                "End"
            )

            finish()
        }

        // 完了ボタン押下
        binding.completeButton.setOnClickListener {
            // 成功画面に遷移
            toSuccessActivity(
                "ソフトバージョンアップ",
                "お使いのリールのソフトバージョンアップが\n完了しました"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the foreground restarts the whole sequence from
        // reading the reel.
        startReprogramming()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the job alone does not stop NFC, so the reel link is also stopped explicitly
        // here.
        reproJob?.cancel()
        stopReprogramming()
    }

    /**
     * Called from onPause, from the coroutine's finally block and from onCancel, so it can run
     * more than once for the same session.
     */
    private fun stopReprogramming() {
        // リプロを止める
        reelNfc?.stopReprogramming()

        // NFCを止める
        reelNfc?.stop()
    }

    // リプロ開始
    private fun startReprogramming() {
        // リプロデータの存在確認
        val data = intent.getByteArrayExtra("data")
        // Both extras are required; if either is missing, the update never starts and E0003 is
        // shown.
        val acode = intent.getStringExtra("acode")

        // データがない場合エラー画面遷移
        if (data == null || acode == null) {
            Log.d(
                "ReelDebug",
                "data or acode is null\nacode: $acode\ndata:\n$data"
            )
            // The activity is not finished here, so it stays below the error screen.
            toErrorActivity(
                "エラーが発生しました",
                "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                "E0003"
            )
            return
        }

        // リプロ開始
        reproJob = GlobalScope.launch {
            // The first callback pushes the current bar value to the views; at 0, text1 shows
            // message_1 and the dialog text is left unchanged. The finally block runs on success,
            // on any caught error and on an early return.
            try {
                // ロード表示
                showLoadingDialog()

                // NFCを開始する
                reelNfc?.start()

                // 進捗表示を更新
                callback(binding.progressBar.progress)

                // 読み取ったデータを取得
                val nfcParams = reelNfc!!.getParams()
                // Results of getParams are converted by serializing them to JSON and parsing them
                // back as the target class with the same Gson, so fields are matched by their JSON
                // names.
                val gson = Utils.getUIntGson()

                // 出荷データを設定
                val params = ReelNfcCommon()
                // The shipping data read first is passed as input when reading the common map
                // information.
                params.shippingData = gson.fromJson(
                    gson.toJson(nfcParams),
                    ShippingData::class.java
                )

                // リールデータ読み取り
                val nfcCommonData = gson.fromJson(
                    gson.toJson(
                        reelNfc!!.getParams(
                            ReelDataType.Reel_CommonMapInformation,
                            params
                        )
                    ),
                    ReelNfcCommon::class.java
                )

                // 前回のリールと一致するか確認
                if (detectDifferentModel(nfcCommonData.shippingData!!.params)) {
                    // detectDifferentModel has already opened E0001 at this point; returning skips
                    // the version check, but finally still stops NFC and closes the dialog.
                    return@launch
                }

                // バージョンを比較
                val detect = detectNewFirmware(nfcCommonData)
                // If no config entry matches, detectNewFirmware throws NoSuchElementException,
                // which the generic catch turns into E0003.
                if (detect) {
                    // 更新実行
                    reelNfc!!.reprogramming(::callback, data, nfcCommonData)
                } else {
                    // The reel is already at or above the configured version, so nothing is
                    // written.
                    toErrorActivity(
                        "エラーが発生しました",
                        "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                        "E0003"
                    )
                }
            } catch (e: ReelError) {
                // Error_Reel means an unsupported or different reel (E0001); every other ReelError
                // maps to E0003.
                if (e.code == ReelErrorType.Error_Reel) {
                    toErrorActivity(
                        "エラーが発生しました",
                        "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。",
                        "E0001"
                    )
                } else {
                    // リプロエラー画面に遷移
                    toErrorActivity(
                        "エラーが発生しました",
                        "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                        "E0003"
                    )
                }

                Log.d("ReelDebug", "リールエラー: " + e.message)
            } catch (e: Exception) {
                // リプロエラー画面に遷移
                toErrorActivity(
                    "エラーが発生しました",
                    "一定以上の時間が経過したか、通信が途中でキャンセルされたため、正常に通信できていない可能性がございます。",
                    "E0003"
                )

                Log.d("ReelDebug", "その他のエラー: " + e.message)
            } finally {
                // 完了後処理
                // リプロを止める
                stopReprogramming()

                // ロード表示を止める
                dismissLoadingDialog()
            }
        }
    }

    // 新しいFWがあるか確認
    @Throws(IllegalAccessException::class)
    private fun detectNewFirmware(commonData: ReelNfcCommon): Boolean {
        val gson = Utils.getUIntGson()
        // The model config is stored as a JSON string and is parsed again on each call.
        val config = gson.fromJson(
            Settings.getReelModelConfig(this).reelModelConfig,
            ReelModelConfigEntity::class.java
        )

        // All four values are trimmed before being compared exactly with the config codes and
        // parsed as a version.
        val modelName = commonData.shippingData!!.params.modelName.trim()
        val counterType = commonData.shippingData!!.params.counterType.trim()
        val moduleData = commonData.moduleData!!.params.moduleData.trim()
        val softVersion = commonData.softverData!!.params.softVersion.trim()

        val current = ComparableVersion(softVersion)

        // リール設定値とNFC読み取り値を比較
        for (modelData in config.model_data) {
            // All three codes must match: model_code to modelName, mf_code to moduleData and
            // un_code to counterType. The first matching entry decides the result.
            if (modelData.model_attribute.model_code == modelName &&
                modelData.model_attribute.mf_code == moduleData &&
                modelData.model_attribute.un_code == counterType
            ) {
                // True only when strictly older: for example, reel 1.2 against config 1.3 gives
                // true, while 1.3 against 1.3 gives false.
                return (current < ComparableVersion(modelData.model_attribute.fw_version))
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    // リールが違う場合の処理
    private fun detectDifferentModel(shippingData: ShippingDataParams): Boolean {
        // 読み取ったデータと前回値が異なった場合
        val gson = Utils.getUIntGson()
        // These are the shipping params saved earlier, compared with the freshly read ones through
        // equals.
        val lastShippingData = gson.fromJson(
            Settings.getReelShippingData(this).reelShippingData,
            ShippingDataParams::class.java
        )

        if (lastShippingData != shippingData) {
            // エラー画面に遷移
            toErrorActivity(
                "エラーが発生しました",
                "お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。",
                "E0001"
            )
            // True tells the caller to stop, because the error screen has already been started.
            return true
        }
        return false
    }

    // 動作の途中経過を受け取るコールバック
    fun callback(progress: Int) {
        // Invoked from the worker coroutine, so the view work is posted to the UI thread.
        runOnUiThread {
            // The post may run after onDestroy; returning on a null binding avoids touching freed
            // views.
            val binding = _binding ?: return@runOnUiThread
            Log.d("ReelDebug", "progress: $progress")

            // 進捗率を更新
            binding.progressBar.progress = progress

            // 進捗テキストを設定
            binding.progressText.text = getString(R.string.reel_progress_format, progress)

            // 進行状態に応じたメッセージを設定
            if (progress <= 1) {
                binding.text1.text = getString(R.string.reel_reprogramming_message_1)
            } else if (progress == 100) {
                // Only 100 enables Complete and disables Back, so the success screen can be
                // reached only after a full run.
                binding.text1.text = getString(R.string.reel_reprogramming_message_100)

                // 完了時
                binding.completeButton.isEnabled = true // 完了ボタン
                binding.backButton.isEnabled = false // 戻るボタン
            } else {
                binding.text1.text = getString(R.string.reel_reprogramming_message_2)
            }

            // Dialog text by value: 1–2 show message_1, 4 and 6–94 show the percent with
            // message_6, and 5 shows message_5. The values 0, 3 and 95–100 leave the text
            // unchanged.
            if (progress < 3 && progress != 0) {
                loadingDialog?.setNfcText(
                    getString(R.string.reel_reprogramming_dialog_message_1)
                )
            } else if (progress == 4) {
                loadingDialog?.nfcCompleteImage()
                loadingDialog?.setNfcText(
                    getString(R.string.reel_progress_format, progress) +
                            " " +
                            getString(R.string.reel_reprogramming_dialog_message_6)
                )
            } else if (progress == 5) {
                loadingDialog?.nfcCompleteImage()
                loadingDialog?.setNfcText(
                    getString(R.string.reel_reprogramming_dialog_message_5)
                )
            } else if (progress in 6..94) {
                loadingDialog?.nfcCompleteImage()
                loadingDialog?.setNfcText(
                    getString(R.string.reel_progress_format, progress) +
                            " " +
                            getString(R.string.reel_reprogramming_dialog_message_6)
                )
            }
        }
    }

    /// エラーコードを設定してエラー画面遷移
    private fun toErrorActivity(title: String, message: String, code: String) {
        // The incoming type extra, defaulting to 0, is forwarded unchanged to the next screen.
        val type = intent.getIntExtra("type", 0)

        val i = Intent(this, ReelErrorActivity::class.java)
        // The screen title is always the reprogramming error title; the title argument is sent as
        // the alert text.
        i.putExtra("title", getString(R.string.reel_error_reprogramming_title))
        i.putExtra("alert", title)
        i.putExtra("message", message)
        i.putExtra("code", code)
        i.putExtra("type", type)
        startActivity(i)
    }

    /// 成功画面遷移処理
    private fun toSuccessActivity(title: String, message: String) {
        val type = intent.getIntExtra("type", 0)

        // Unlike the error path, this one finishes the activity after starting the success screen.
        val i = Intent(this, ReelSuccessActivity::class.java)
        i.putExtra("title", title)
        i.putExtra("message", message)
        i.putExtra("type", type)
        startActivity(i)
        finish()
    }


    // region @Override(LoadingDialog.LoadingDialogListener) ======================================================================

    override fun onCancel(dialog: LoadingDialog) {
        // ダイアログを消す
        dialog.dismiss()

        // NFCを停止
        stopReprogramming()
    }

    // endregion ============================================================================================================


    private fun showLoadingDialog() {
        // Any previous dialog is dismissed before a new one is made, so repeated resumes do not
        // stack dialogs. The listener routes a user cancel to onCancel, which stops NFC but does
        // not cancel reproJob.
        runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(this, 1)
            loadingDialog?.setListener(this)
            loadingDialog?.show()
        }
    }


    private fun dismissLoadingDialog() {
        runOnUiThread {
            // The dialog reference is kept after dismissal; the next showLoadingDialog replaces
            // it.
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // Cleared before super so that callbacks posted later find a null binding and return.
        _binding = null
        super.onDestroy()
    }
}
