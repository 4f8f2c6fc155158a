/*
 * Downloads an encrypted file from the URL passed in the intent, decrypts it with AES-CBC and
 * passes the plaintext on to ReelReproWalkthroughActivity. The download button launches a
 * coroutine that checks connectivity, reads the URL's bytes and calls decryptData, which stores
 * the result in firmBinary; any failure opens ReelErrorActivity with an error code. A main-thread
 * finally block enables the version-up button only once firmBinary is set, and that button
 * forwards firmBinary with the acode extra, so a successful download must come first.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelDownloadBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import java.io.FileNotFoundException
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.co.garrolia.sdk.ereel.model_master.ReelAppConfigEntity
import kotlin.io.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReelDownloadActivity : BaseActivity() {
    private var _binding: ActivityReelDownloadBinding? = null
    val binding get() = _binding!!
    /**
     * Decrypted payload, null until decryptData succeeds; the finally block uses that null to
     * decide whether to enable version-up.
     */
    private var firmBinary: ByteArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsHelper.Companion.ERScreen.sendScreenName("リプロダウンロード")

        // Both extras may be null; a null url makes URL(url) throw, which lands in the generic
        // catch with code E0000.
        val url = intent.getStringExtra("url")
        val acode = intent.getStringExtra("acode")

        //ダウンロードボタン
        binding.downloadButton.setOnClickListener {
            // The coroutine runs off the main thread, so download and decryption happen there and
            // only the UI update switches to Dispatchers.Main.
            GlobalScope.launch {
                if (!Utils.isNetworkAvailable(this@ReelDownloadActivity)) {

                    toErrorActivity(
                        "エラーが発生しました",
                        "お使いの端末がインターネットに接続されていません。",
                        "E0004"
                    )
                    // Returning before the try means the finally block does not run, so the
                    // buttons stay unchanged.
                    return@launch
                }
                try {
                    val jsonString = URL(url).readBytes()
                    Log.d("ReelDebug", "file size before: ${jsonString.size}")
                    decryptData(jsonString)

                } catch (e: FileNotFoundException) {
                    //ERROR
                    toErrorActivity(
                        "エラーが発生しました",
                        "弊社お客様センターへお問い合わせください",
                        "E0000"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    toErrorActivity(
                        "エラーが発生しました",
                        "弊社お客様センターへお問い合わせください",
                        "E0000"
                    )
                } finally {
                    // Runs after success or failure; after a failed first attempt firmBinary is
                    // still null and the buttons are left as they were.
                    withContext(Dispatchers.Main) {
                        if (_binding == null || firmBinary == null) return@withContext
                        binding.progressBar.progress = 100
                        binding.progressText.text = getString(R.string.reel_progress_format, 100)

                        binding.downloadButton.isEnabled = false
                        binding.versionUpButton.isEnabled = true
                    }
                }

            }
        }
        //バージョンアップボタン
        binding.versionUpButton.setOnClickListener {
            val data = firmBinary

            val intent = Intent(this, ReelReproWalkthroughActivity::class.java)
            // The whole decrypted byte array travels as an intent extra alongside acode.
            intent.putExtra("data", firmBinary)
            intent.putExtra("acode", acode)
            startActivity(intent)
        }
        //逆アローボタン
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    //復号処理
    fun decryptData(firmBinaryEnc: ByteArray) {

        val length = firmBinaryEnc.size

        Log.d("ReelDebug", "DATA: $firmBinaryEnc\nlength: $length")

        val reelConfig = Settings.getReelAppConfig(context = this@ReelDownloadActivity)
        // The decryption key comes from the stored reel app config JSON, parsed with the Gson from
        // Utils.getUIntGson.
        val reelAppConfigEntity: ReelAppConfigEntity = Utils.getUIntGson()
            .fromJson<ReelAppConfigEntity>(
                reelConfig.reelAppConfig,
                ReelAppConfigEntity::class.java
            )

        val fw_key = reelAppConfigEntity.key_attribute.fw_key//復号の鍵
        // The first 16 bytes of the download are the IV and the rest is ciphertext; a 1040-byte
        // download gives a 16-byte IV and 1024 bytes to decrypt. Input shorter than 16 bytes makes
        // copyOfRange throw.
        val iv = firmBinaryEnc.copyOfRange(0, 16) //ivのバイト配列を作成
        // fw_key is Base64-decoded into the raw AES key bytes.
        val secretKeySpec = SecretKeySpec(Base64.decode(fw_key, Base64.DEFAULT), "AES")
        val ivParams: IvParameterSpec = IvParameterSpec(iv)
        val firmBinaryEncBuffer =
            firmBinaryEnc.copyOfRange(16, firmBinaryEnc.size)//バッファを作成(抜き取った16byteを削除）

        try {
            //復号
            Log.d("ReelDebug", "to decrypt: ${firmBinaryEncBuffer.size}")
            // doFinal strips the PKCS7 padding, so 1024 ciphertext bytes decrypt to between 1008
            // and 1023 bytes.
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParams)
            firmBinary = cipher.doFinal(firmBinaryEncBuffer)
            Log.d("ReelDebug", "RESULT: $firmBinary")

        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so the caller's catch opens the error screen with E0000; firmBinary keeps
            // whatever value it had before.
            throw e
        } finally {
            Log.d("ReelDebug", "file size: ${firmBinary?.size}")
        }
    }

    //ERROR画面
    fun toErrorActivity(alert: String, message: String, code: String) {
        // The title always comes from a string resource, while alert, message and code come from
        // the caller.
        val intent = Intent(this, ReelErrorActivity::class.java)
        intent.putExtra("title", getString(R.string.reel_error_receive_title))
        intent.putExtra("alert", alert)
        intent.putExtra("message", message)
        intent.putExtra("code", code)
        startActivity(intent)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
