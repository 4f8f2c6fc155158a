/*
 * Stores an object in the app's private files directory as Java-serialized bytes passed through
 * Crypto.encryptByteArray. It reads the object back by decrypting and deserializing, and the
 * caller must cast the result.
 */
package com.lanvalin.official.utils

import android.content.Context
import com.orhanobut.logger.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class FileUtils {
    companion object {
        fun saveSerializable(context: Context, instance: Any, fileName: String) {
            try {
                val byteStream = ByteArrayOutputStream()
                val objectStream = ObjectOutputStream(byteStream)
                objectStream.writeObject(instance)
                // Closing before toByteArray flushes the object stream's buffered data; read any
                // earlier, the bytes could be incomplete.
                objectStream.close()
                val data = byteStream.toByteArray()
                val encryptedData = Crypto.encryptByteArray(data)
                val file = File(context.filesDir, fileName)
                file.writeBytes(encryptedData)
            } catch (e: Exception) {
                Logger.e("ファイル保存エラー：$e")
            }
        }

        fun loadSerializable(
            context: Context,
            fileName: String,
        ): Any? {
            var instance: Any? = null
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) return null

                val encryptedData = file.readBytes()
                val decryptedData = Crypto.decryptByteArray(encryptedData)
                val byteStream = ByteArrayInputStream(decryptedData)
                val objectStream = ObjectInputStream(byteStream)
                instance = objectStream.readObject()
                objectStream.close()
            } catch (e: Exception) {
                Logger.e("ファイル読み込みエラー：$e")
            }
            return instance
        }
    }
}
