/*
 * Picks which list of tackles to show, the store's live myTacklesValue or lists rebuilt by the
 * local storage repository, based on login, network and upload timeout state. tackleById always
 * searches local storage, deleted tackles included. The JvmName functions expose the same values
 * to Java callers under distinct names.
 */
package com.lanvalin.official.mreel.utils

import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.Utils

val NewXStorable.myTacklesOfflineValue: List<NewXMyTackleEntity>
    get() {
        val application = LanvalinApplication.getInstance()
        // A null login status counts as logged out.
        val isLogin = loginStatus.value ?: false
        // The live list is used only when the user is logged in, the network is available and
        // AmplifyManager.timeout is false; failing any one gives the offline list.
        val operatonAllowed = isLogin && Utils.isNetworkAvailable(application) && !AmplifyManager.timeout
        return if (operatonAllowed) {
             myTacklesValue
        } else MReelManager.instance.localStorageRepository.createOfflineMyTackles()
    }

fun NewXStorable.tackleById(tackleId: String): NewXMyTackleEntity? {
    // Deleted tackles are searched too, so a removed tackle can still be found; no match gives
    // null.
    return MReelManager.instance.localStorageRepository.createOfflineMyTacklesIncludingDeleted().find {
        it.tackleId == tackleId
    }
}

val NewXStorable.myTacklesOrLocalList: List<NewXMyTackleEntity>
    get() {
        return when {
            // Reads myTacklesOfflineValue twice, and each read runs the checks again. An empty
            // result, online or offline, falls back to the offline list.
            myTacklesOfflineValue.isNotEmpty() -> {
                myTacklesOfflineValue
            }
            else -> {
                MReelManager.instance.localStorageRepository.createOfflineMyTackles()
            }
        }
    }

@JvmName("myTacklesOfflineValueOf")
fun getMyTacklesOfflineValue(store: NewXStorable): List<NewXMyTackleEntity> = store.myTacklesOfflineValue

@JvmName("myTacklesOfflineValueOfReceiver")
fun NewXStorable.getMyTacklesOfflineValue(): List<NewXMyTackleEntity> = myTacklesOfflineValue

@JvmName("myTacklesOrLocalListOfReceiver")
fun NewXStorable.getMyTacklesOrLocalList(): List<NewXMyTackleEntity> = myTacklesOrLocalList
