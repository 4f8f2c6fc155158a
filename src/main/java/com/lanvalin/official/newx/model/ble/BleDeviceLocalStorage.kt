/*
 * Persists bonded BLE devices as Gson JSON strings in one private SharedPreferences file keyed by
 * tackleId, so each tackleId holds at most one record. Save and delete write with commit() and
 * then re-read through getBondedDevice only to log the result. Logical deletion reads the record,
 * stamps deletedAt and saves it again. The rx methods wrap the synchronous calls lazily and
 * subscribe on the Android main thread, so the disk access runs there once subscribed.
 */
package com.lanvalin.official.newx.model.ble

import android.content.Context
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ローカルストレージ保存（SharedPreferences）
 */
class BleDeviceLocalStorage(private val context: Context) {

    /**
     * Returns null when no entry exists: getString yields null, and Gson's fromJson returns null
     * for null input. The result is logged either way.
     */
    fun getBondedDevice(tackleId: String): BleBondedDevice? {
        val prefs = context.getSharedPreferences(LOCAL_STORAGE_BONDED_DEVICES, Context.MODE_PRIVATE)
        val json = prefs.getString(tackleId, null)
        val device = Gson().fromJson(json, BleBondedDevice::class.java)

        Logger.d(listOf(
            "-------------------------デバイス情報取得 (tackleId: $tackleId)",
            device
        ).joinToString("\n"))

        return device
    }

    fun saveBondedDevice(bondedDevice: BleBondedDevice) {
        val prefs = context.getSharedPreferences(LOCAL_STORAGE_BONDED_DEVICES, Context.MODE_PRIVATE)
        val json = Gson().toJson(bondedDevice)
        // commit() writes synchronously, so the re-read below sees the new value. A later save
        // with the same tackleId overwrites the earlier record.
        prefs.edit().putString(bondedDevice.tackleId, json).commit()
        Logger.d("-------------------------ローカルストレージに保存後")
        getBondedDevice(bondedDevice.tackleId)
    }

    fun deleteBondedDevice(tackleId: String) {
        val prefs = context.getSharedPreferences(LOCAL_STORAGE_BONDED_DEVICES, Context.MODE_PRIVATE)
        prefs.edit().remove(tackleId).commit()
        Logger.d("-------------------------ローカルストレージ削除後")
        getBondedDevice(tackleId)
    }

    /**
     * Keeps the record and only stamps deletedAt with the current epoch time in milliseconds. Does
     * nothing when no record exists.
     */
    fun logicalDeleteBondedDevice(tackleId: String) {
        val device = getBondedDevice(tackleId) ?: return
        device.deletedAt = System.currentTimeMillis().toULong()
        saveBondedDevice(device)
    }

    fun rxGetBondedDevice(tackleId: String): Single<Optional<BleBondedDevice>> {
        // The lookup runs at subscription, not at call time, and an absent device is emitted as an
        // empty Optional instead of an error.
        return Single.create<Optional<BleBondedDevice>> { emitter -> emitter.onSuccess(getBondedDevice(tackleId).toOptional()) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    fun rxSaveBondedDevice(bondedDevice: BleBondedDevice): Completable {
        // defer postpones the save until subscription, and an exception thrown by saveBondedDevice
        // surfaces as an error of the Completable.
        return Completable.defer {
            saveBondedDevice(bondedDevice)
            Completable.complete()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    fun rxDeleteBondedDevice(tackleId: String): Completable {
        return Completable.defer {
            deleteBondedDevice(tackleId)
            Completable.complete()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    fun isSetupCompleted(tackleId: String): Boolean {
        val bondedDevice = getBondedDevice(tackleId) ?: return false
        // 未完了フラグがtrueのものはセットアップ未完了
        return bondedDevice.isInitializationNotCompleted ||
                bondedDevice.isDeviceSettingNotSent ||
                bondedDevice.isLineSettingNotSent ||
                bondedDevice.isBrakeSettingNotSent ||
                bondedDevice.isFirmwareUpdated
    }

    /**
     * Entries whose JSON fails to parse are dropped by runCatching and mapNotNull instead of
     * failing the whole list. The rest are ordered with the newest updatedAt first.
     */
    fun getBondedDevices(): List<BleBondedDevice> {
        val prefs = context.getSharedPreferences(LOCAL_STORAGE_BONDED_DEVICES, Context.MODE_PRIVATE)
        val gson = Gson()
        return prefs
            .all
            .keys
            .mapNotNull {
                val json = prefs.getString(it, null)

                runCatching {
                    gson.fromJson(json, BleBondedDevice::class.java)
                }.getOrNull()
            }
            // 更新日の降順
            .sortedByDescending { it.updatedAt }
    }

    // ---------- Constants ----------

    companion object {
        private const val LOCAL_STORAGE_BONDED_DEVICES = "BondedDevices"
    }
}
