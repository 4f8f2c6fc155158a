package com.lanvalin.official.mreel.database

import com.lanvalin.official.utils.LanvalinApplication
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.util.Base64

/**
 * @file MReelCrypto.kt
 * @brief アプリ内で暗号化・復号を行うクラス
 */
class MReelCrypto {

    companion object {
        /**
         * Set by init, so reading it before any MReelCrypto is constructed throws
         * UninitializedPropertyAccessException, and each later construction replaces it.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: MReelCrypto

        fun getInstance() = instance

        /**
         * @brief アルゴリズム
         * @details AES256-GCMで暗号化する
         */
        private const val TINK_ALGORITHM = "AES256_GCM"

        /**
         * @brief 鍵URL
         * @details Android Keystoreの鍵URL
         */
        private const val MASTER_KEY_URL = "android-keystore://lanvalin_master_key"

        /**
         * @brief 鍵ファイル名
         * @details 鍵ファイル名
         */
        private const val MASTER_KEY_SET = "lanvalin_keyset"

        /**
         * @brief 鍵ファイル名
         * @details 鍵ファイル名
         */
        private const val MASTER_KEY_PREFERENCE_FILE_NAME = "lanvalin_key_preference"

        /**
         * @brief 関連データ
         * @details 関連データ
         */
        private const val ASSOCIATED_DATA = ""
    }

    /**
     * @brief 鍵ハンドル
     * @details 鍵ハンドル
     */
    private val keysetHandle: KeysetHandle

    /**
     * @brief 暗号プリミティブ
     * @details 暗号プリミティブ
     */
    private val aead: Aead

    /**
     * AeadConfig.register() must run before getPrimitive(). The manager loads the keyset from the
     * shared preference file, which is wrapped by the Android Keystore master key, or creates an
     * AES256_GCM keyset there on first use.
     */
    init {
        // インスタンスを保持
        instance = this

        // Tinkの設定を登録
        AeadConfig.register()

        // マスター鍵を作成または取得
        val manager = AndroidKeysetManager.Builder()
            .withSharedPref(LanvalinApplication.instance, MASTER_KEY_SET, MASTER_KEY_PREFERENCE_FILE_NAME)
            .withKeyTemplate(KeyTemplates.get(TINK_ALGORITHM))
            .withMasterKeyUri(MASTER_KEY_URL)
            .build()

        // 鍵ハンドルを設定
        keysetHandle = manager.keysetHandle

        // 暗号プリミティブを設定
        aead = keysetHandle.getPrimitive(Aead::class.java)
    }

    // MARK: -

    /**
     * @brief データを暗号化する
     * @details データを暗号化する
     * @param string 暗号化する文字列
     * @param associatedData 関連データ
     * @return ByteArray 暗号化されたデータ
     */
    fun encrypt(string: String, associatedData: String = ASSOCIATED_DATA): ByteArray {
        // Each call gives different bytes for the same input because a fresh nonce is used.
        // Decryption needs the exact same associated data.
        return aead.encrypt(string.toByteArray(Charsets.UTF_8), associatedData.toByteArray(Charsets.UTF_8))
    }

    /**
     * @brief データを復号する
     * @details データを復号する
     * @param ciphertext 復号するデータ
     * @param associatedData 関連データ
     * @return String 復号された文字列
     */
    fun decrypt(ciphertext: ByteArray, associatedData: String = ASSOCIATED_DATA): String {
        // Any decryption failure, such as a wrong key, altered bytes or different associated data,
        // yields "". That looks the same as a successfully decrypted empty string.
        var result = ""
        try {
            result = String(aead.decrypt(ciphertext, associatedData.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
        } catch (e: Throwable) {
            // 復号できない場合は空文字を返す
        }
        return result
    }

    /**
     * @brief データを暗号化する
     * @details 文字列を暗号化してBase64文字列で返す
     * @param string 暗号化する文字列
     * @param associatedData 関連データ
     * @return String? 暗号化された文字列
     */
    fun encryptString(string: String, associatedData: String = ASSOCIATED_DATA): String? {
        // Only the Base64 step is guarded, so exceptions from encrypt() still propagate.
        return encrypt(string, associatedData).let {
            try {
                Base64.getEncoder().encodeToString(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * @brief データを復号する
     * @details Base64文字列を復号して文字列で返す
     * @param string 復号する文字列
     * @param associatedData 関連データ
     * @return String? 復号された文字列
     */
    fun decryptString(string: String?, associatedData: String = ASSOCIATED_DATA): String? {
        // A null input or invalid Base64 gives null, but a failed decryption gives "" from
        // decrypt(), not null.
        return string?.let {
            try {
                val data = Base64.getDecoder().decode(it)
                if (data != null)  {
                    return decrypt(data, associatedData)
                }
            } catch (e: Exception) {
                // 復号できない場合はnullを返す
            }
            return null
        }
    }

}
