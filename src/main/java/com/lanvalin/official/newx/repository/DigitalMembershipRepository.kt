/*
 * Declares how QR data and a list of event data are fetched for an ID token, each delivered as an
 * RxJava Single.
 */
package com.lanvalin.official.newx.repository

import com.lanvalin.official.newx.model.entity.digitalmembership.EventData
import com.lanvalin.official.newx.model.entity.digitalmembership.QRData

import io.reactivex.Single

interface DigitalMembershipRepository {

    fun getQRData(idToken: String): Single<QRData>

    fun getEventData(idToken: String): Single<List<EventData>>
}
