/*
 * Drives a Wakasagi BLE connection from connect to ready, then routes incoming data into relays on
 * MReelBLERepository. The flow is a fixed chain of callbacks: a successful connection requests the
 * MTU, the MTU callback starts service discovery, and discovery queues one configuration
 * descriptor per subscribable characteristic. Those descriptors are then written one at a time
 * through pendingDescriptors. When the queue empties, success is published on
 * repository.connectedGatt after a delay. Any failure along the chain closes the gatt and
 * publishes a failure on the same relay, so that relay is the single place where callers learn the
 * connection outcome.
 */
package com.lanvalin.official.wakasagi.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.os.Build

import com.lanvalin.official.mreel.model.ble.MReelInformationPacket
import com.lanvalin.official.mreel.model.ble.MReelPacket
import com.lanvalin.official.mreel.repository.MReelBLERepository
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.orhanobut.logger.Logger

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 *
 * Wakasagi向けのGattCallback
 *
 * +---------------------+--------------------+---------------------------------------------+
 * | Service UUID        | Characteristic UUID| Details                                     |
 * +---------------------+--------------------+---------------------------------------------+
 * | c1511f28-374d-4edb-8709-10314c34dd5c | c1511f29-374d-4edb-8709-10314c34dd5c | Rx                                         |
 * |                     | c1511f2a-374d-4edb-8709-10314c34dd5c | TX                                          |
 * |                     | c1511f2b-374d-4edb-8709-10314c34dd5c | Information TX                              |
 * |                     | c1511f2c-374d-4edb-8709-10314c34dd5c | Sensor TX                                   |
 * +---------------------+--------------------+---------------------------------------------+
 */
class WakasagiBLEGattCallback(
    private val repository: MReelBLERepository,
    var unexpectedDisconnection: Boolean = false
): BluetoothGattCallback() {
    /**
     * The extension getters look the service up on every access and assume it was found by
     * discovery, so use them only after onServicesDiscovered succeeded.
     */
    companion object {
        /**
         * Requested right after STATE_CONNECTED; the answer in onMtuChanged is what starts service
         * discovery.
         */
        private const val GATT_MTU = 247
        private val SERVICE_UUID = UUID.fromString("c1511f28-374d-4edb-8709-10314c34dd5c")
        private val CHARACTERISTIC_UUID_RX =
            UUID.fromString("c1511f29-374d-4edb-8709-10314c34dd5c")
        private val CHARACTERISTIC_UUID_TX =
            UUID.fromString("c1511f2a-374d-4edb-8709-10314c34dd5c")
        private val CHARACTERISTIC_UUID_INFORMATION_TX =
            UUID.fromString("c1511f2b-374d-4edb-8709-10314c34dd5c")
        private val CHARACTERISTIC_UUID_SENSOR_TX =
            UUID.fromString("c1511f2c-374d-4edb-8709-10314c34dd5c")

        /**
         * Wait after the last descriptor write before reporting success, for example 6 seconds on
         * a first connection and 3 when unexpectedDisconnection is true.
         */
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE = 6L
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT = 3L

        val BluetoothGatt.rxCharacteristicWakasagi: BluetoothGattCharacteristic
            get() = this.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_RX)

        val BluetoothGatt.txCharacteristic: BluetoothGattCharacteristic
            get() = this.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_TX)

        val BluetoothGatt.informationTxCharacteristic: BluetoothGattCharacteristic
            get() = this.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_INFORMATION_TX)

        val BluetoothGatt.sensorTxCharacteristic: BluetoothGattCharacteristic
            get() = this.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_SENSOR_TX)

        /**
         * Returns the descriptor whose value switches notifications or indications on, or null
         * when the characteristic lacks it or the lookup throws, so callers can skip that
         * characteristic.
         */
        private fun BluetoothGattCharacteristic.getNotificationDescriptor(): BluetoothGattDescriptor? =
            runCatching {
                this.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
            }.getOrNull()
    }
    /**
     * FIFO of descriptor writes still to do; Android accepts one outstanding GATT operation, so
     * the next entry is only taken after onDescriptorWrite reports the previous one.
     */
    private val pendingDescriptors = ArrayDeque<Pair<BluetoothGattDescriptor, ByteArray>>()

    /**
     * キャラクタリスティック情報を収集し、順次enableにする
     */
    @SuppressLint("MissingPermission")
    private fun enableCharacteristic(gatt: BluetoothGatt): Boolean {
        // Returns false only when the Wakasagi service is absent, which onServicesDiscovered
        // treats as a failed connection.
        val service = gatt.services.firstOrNull { it.uuid == SERVICE_UUID } ?: return false
        val characteristics = service.characteristics ?: emptyList()
        characteristics.forEach { characteristic ->
            if (characteristic.descriptors?.isNotEmpty() != true) return@forEach
            val descriptor = characteristic.getNotificationDescriptor() ?: return@forEach
            // Bit tests on the properties mask; a characteristic may advertise both flags.
            val notify = (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY
            val indicate = (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) == BluetoothGattCharacteristic.PROPERTY_INDICATE

            // Notification wins when both are set, and a characteristic with neither still gets
            // the notification value.
            val value = when {
                notify -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                indicate -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            pendingDescriptors.add(descriptor to value)
        }
        // Starts the chain; with an empty queue this immediately schedules the delayed success.
        processNextDescriptor(gatt)
        return true
    }

    /**
     * キャラクタリスティックのenableを順次実行する
     */
    @SuppressLint("MissingPermission")
    private fun processNextDescriptor(gatt: BluetoothGatt) {
        // Empty queue means every descriptor was written, or none was needed, so the connection is
        // considered ready.
        if (pendingDescriptors.isEmpty()) {
            // 全descriptorの書き込み後、一定時間待機してから接続完了を通知する
            val delaySeconds = if (unexpectedDisconnection) {
                GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT
            } else {
                GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE
            }
            // The subscription is added to repository.newXDisposable, so disposing that container
            // before the delay ends stops the success from being emitted.
            Single.just(Unit)
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribe {
                    repository.connectedGatt.accept(Result.success(gatt))
                }
                .addTo(repository.newXDisposable)
            return
        }
        // Removing before writing means a failed entry is not retried.
        val (descriptor, value) = pendingDescriptors.removeFirst()
        // Android 13 added writeDescriptor with an explicit value that returns a status code;
        // older versions need the value set on the descriptor first and return a boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // SUCCESS only means the write was queued; the outcome arrives in onDescriptorWrite,
            // which continues the chain.
            if (gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS) return
            disableAllCharacteristicsNotification(gatt)
            Logger.w("BluetoothGatt: writeDescriptor: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        // Must be set before the legacy writeDescriptor call, which sends the descriptor's stored
        // value.
        @Suppress("DEPRECATION")
        descriptor.value = value
        val result = runCatching {
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(descriptor)
        }.getOrElse { false }
        // Note: writeDescriptor() returns true if the write operation was initiated successfully.
        // The actual result will be returned in onDescriptorWrite()

        if (!result) {
            // Same cleanup as the Android 13 branch: local notifications off, gatt closed, failure
            // published.
            disableAllCharacteristicsNotification(gatt)
            Logger.w("BluetoothGatt: writeDescriptor: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
        }
    }

    /**
     * Turns off local notification delivery for the three characteristics handled in
     * onCharacteristicChanged; it does not write the descriptors back.
     */
    @SuppressLint("MissingPermission")
    private fun disableAllCharacteristicsNotification(gatt: BluetoothGatt) {
        // disable all characteristic
        val characteristics = listOf(
            gatt.txCharacteristic,
            gatt.informationTxCharacteristic,
            gatt.sensorTxCharacteristic,
        )
        characteristics.forEach { characteristic ->
            gatt.setCharacteristicNotification(
                characteristic,
                false
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // A non-success status is treated as a failed connection whatever newState says, and the
        // repository is told which device dropped.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.w("BluetoothGatt: connection failed")
            runCatching { gatt.close() }
            repository.setDisconnectedDeviceIfNeeded(gatt.device)
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        when (newState) {
            // Connecting only starts the setup chain; success is not published until the
            // descriptor writes finish.
            BluetoothProfile.STATE_CONNECTED -> {
                Logger.d("BluetoothGatt: connected")
                gatt.requestMtu(GATT_MTU)
            }
            // Closing here releases the gatt so a later connection starts with a new client.
            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger.w("BluetoothGatt: disconnected")
                runCatching { gatt.close() }
                repository.setDisconnectedDeviceIfNeeded(gatt.device)
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
            else -> {
                // Intermediate states such as connecting or disconnecting are only logged.
                Logger.w("BluetoothGatt: ignoreStatus($newState)")
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Logger.d("BluetoothGatt: onMtuChanged: $mtu")
        // Discovery runs whatever the MTU status was, so MTU negotiation always comes before
        // discovery.
        gatt.discoverServices()
    }

    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // On failure the gatt is closed without calling disconnect, unlike the missing-service
        // case below.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.d("BluetoothGatt: onServicesDiscovered: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        Logger.d("BluetoothGatt: onServicesDiscovered")

        val success = enableCharacteristic(gatt)
        if (!success) {
            // Reached when discovery succeeded but the Wakasagi service is not among the services.
            gatt.disconnect()
            gatt.close()
            repository.connectedGatt.accept(Result.failure(Exception()))
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // A rejected descriptor write aborts the whole setup; the remaining queue entries are not
        // processed here.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            disableAllCharacteristicsNotification(gatt)
            Logger.w("BluetoothGatt: onDescriptorWrite: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        Logger.d("BluetoothGatt: onDescriptorWrite: ${descriptor.characteristic.uuid}")
        // 成功、次のキャラクタリスティックへ
        gatt.setCharacteristicNotification(descriptor.characteristic, true)
        // Each successful write pulls the next entry, so the writes run strictly one after
        // another.
        processNextDescriptor(gatt)
    }

    /**
     * キャラクタリスティックの変更を読み込み(=キャラクタリスティックのnotifyまたはindicateがtrueになった)
     * Android 13未満ではこちらが呼ばれる
     */
    @Deprecated("Deprecated in Java", ReplaceWith("onCharacteristicChanged(gatt, characteristic, characteristic.value)"))
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // Forwards the value cached on the characteristic so both Android paths share the handler
        // below.
        onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    /**
     * キャラクタリスティックの変更を読み込み(=キャラクタリスティックのnotifyまたはindicateがtrueになった)
     * Android 13以上ではこちらが呼ばれる
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // Only the three transmit characteristics are handled; notifications from any other UUID
        // are ignored.
        when(characteristic.uuid) {
            CHARACTERISTIC_UUID_SENSOR_TX -> {
                val packet = WakasagiSensorPacket.parse(value)
                // Sensor packets are forwarded only when parse returns a packet and it reports
                // itself valid, so malformed frames are dropped silently.
                if (packet?.isValid == true) {
                    repository.characteristicWakasagiSensorRead.accept(packet)
                }
            }
            // Command replies are forwarded unfiltered, exactly as MReelPacket.parse returns them.
            CHARACTERISTIC_UUID_TX -> {
                val packet = MReelPacket.parse(value)
                repository.characteristicRead.accept(packet)
                Logger.d("receive packet: $packet")
            }
            // Information replies are likewise forwarded unfiltered.
            CHARACTERISTIC_UUID_INFORMATION_TX -> {
                val packet = MReelInformationPacket.parse(value)
                repository.characteristicInformationRead.accept(packet)
                Logger.d("receive info packet: $packet")
            }
        }
    }

    /**
     * キャラクタリスティックの書き込み後に呼ばれる
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Logger.d("BluetoothGatt: onCharacteristicWrite: ${characteristic.uuid}")
        // Only writes to RX produce a signal, and status is not checked, so listeners learn only
        // that the write finished.
        when(characteristic.uuid) {
            CHARACTERISTIC_UUID_RX -> {
                repository.characteristicWrite.accept(Unit)
            }
        }
    }

    /**
     * キャラクタリスティックの読み込み後に呼ばれる
     * Android 13未満ではこちらが呼ばれる
     */
    @Deprecated("Deprecated in Java", ReplaceWith("onCharacteristicRead(gatt, characteristic, characteristic.value, status)"))
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // Passes the cached characteristic value to the four-argument overload so both paths end
        // in one place.
        onCharacteristicRead(gatt, characteristic, characteristic.value, status)
    }

    /**
     * キャラクタリスティックの読み込み後に呼ばれる
     * Android 13以上ではこちらが呼ばれる
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        // Read results are only logged; nothing is forwarded to the repository.
        Logger.d("BluetoothGatt: onCharacteristicRead: ${characteristic.uuid}")
    }
}
