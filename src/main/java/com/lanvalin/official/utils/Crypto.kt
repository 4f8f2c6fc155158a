package com.lanvalin.official.utils

import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.util.Base64

/**
 * AES256-GCM encryption with a keyset of its own, kept in shared preferences and wrapped by an
 * Android Keystore master key (as MReelCrypto does). Used for the app's serialized files and
 * request bodies. Each call uses a fresh nonce, so equal inputs give different outputs.
 */
object Crypto {
    private const val KEY_SET = "lanvalin_file_keyset"
    private const val KEY_PREFERENCE_FILE_NAME = "lanvalin_file_key_preference"
    private const val MASTER_KEY_URL = "android-keystore://lanvalin_file_master_key"
    private val ASSOCIATED_DATA = ByteArray(0)

    private val aead: Aead by lazy {
        AeadConfig.register()
        AndroidKeysetManager.Builder()
            .withSharedPref(LanvalinApplication.instance, KEY_SET, KEY_PREFERENCE_FILE_NAME)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URL)
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    fun encryptByteArray(data: ByteArray): ByteArray = aead.encrypt(data, ASSOCIATED_DATA)

    /** Throws GeneralSecurityException when the data was not made by encryptByteArray with this key. */
    fun decryptByteArray(data: ByteArray): ByteArray = aead.decrypt(data, ASSOCIATED_DATA)

    /** The UTF-8 text encrypted and written as Base64. */
    fun encrypt(text: String): String =
        Base64.getEncoder().encodeToString(encryptByteArray(text.toByteArray(Charsets.UTF_8)))
}
