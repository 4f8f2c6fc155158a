package com.lanvalin.official.newx.repository

import android.content.Context
import com.lanvalin.official.newx.model.entity.digitalmembership.EventData
import com.lanvalin.official.newx.model.entity.digitalmembership.EventListData
import com.lanvalin.official.newx.model.entity.digitalmembership.QRData
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Reads the membership QR code and the event list from the endpoints named in the URL master
 * (getQrCodeApiEndpoint, eventListApiEndpoint). Each call sends the user's ID token in the
 * Authorization header and runs on the IO scheduler; a missing URL master, an HTTP error or an
 * unreadable body fails the Single.
 */
class DigitalMembershipImplRepository(private val context: Context) : DigitalMembershipRepository {

    private val client = OkHttpClient()

    override fun getQRData(idToken: String): Single<QRData> =
        Single.fromCallable {
            val endpoint = urlsConfig().getQrCodeApiEndpoint
            Gson().fromJson(get(endpoint, idToken), QRData::class.java)
        }.subscribeOn(Schedulers.io())

    override fun getEventData(idToken: String): Single<List<EventData>> =
        Single.fromCallable {
            val endpoint = urlsConfig().eventListApiEndpoint
            Gson().fromJson(get(endpoint, idToken), EventListData::class.java).events
        }.subscribeOn(Schedulers.io())

    private fun urlsConfig() =
        Settings.getUrlsConfigEntity(context) ?: throw IOException("URL master is not loaded")

    private fun get(url: String, idToken: String): String {
        val request = Request.Builder()
            .url(url)
            .header("Authorization", idToken)
            .get()
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            return response.body?.string() ?: throw IOException("empty body")
        }
    }
}
