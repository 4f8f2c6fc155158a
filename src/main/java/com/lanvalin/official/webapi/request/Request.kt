/*
 * Turns a payload object into JSON with Gson, adds the device uuid, OS type and app version, logs
 * it, then encrypts the text and wraps it as a request body.
 */
package com.lanvalin.official.webapi.request

import android.content.Context

import com.lanvalin.official.utils.Crypto
import com.lanvalin.official.utils.DebugLog
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.google.gson.GsonBuilder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class Request(private val context: Context) {

    /**
     * JSON型 (Gson型)
     * @param data data
     * @return encrypted request body
     */
    fun requestBodyWithEntity(data: Any?): RequestBody {
        // A null payload yields an object holding only the three common fields.
        val json: JSONObject = if (data != null) {
            val gson = GsonBuilder().create()
            val dataJson = gson.toJson(data)
            JSONObject(dataJson)
        } else {
            JSONObject()
        }
        // These are put after the payload, so they replace any payload fields with the same names.
        json.put("uuid", Settings.getUuid(context).uuid)
        json.put("os_type", "1")
        json.put("v", Utils.getVersionName(context))
        DebugLog.d(
            """
                ***** Request *****
                $json
                ***** Request *****
                """.trimIndent()
        )
        val body = Crypto.encrypt(json.toString())
        return body.toRequestBody("multipart/form-data".toMediaType())
    }
}
