/*
 * Runs a BLE connection through a fixed setup chain and reports its outcome and incoming data to
 * MReelBLERepository. A successful connect requests an MTU, the MTU callback starts service
 * discovery, and discovery queues one 0x2902 descriptor write per eligible characteristic of the
 * target service. Each successful descriptor write enables local notifications for that
 * characteristic and issues the next write. When the queue is empty, success is published on
 * repository.connectedGatt after a delay. A failure at any step closes the gatt and publishes a
 * failure there instead.
 */
package com.lanvalin.official.mreel.repository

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
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.orhanobut.logger.Logger

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * unexpectedDisconnection is read only when the descriptor queue runs empty, where it picks the 3
 * s wait instead of the 6 s wait. It is public and mutable, and this class never writes it.
 */
@SuppressLint("MissingPermission")
class MReelBLEGattCallback(
    private val repository: MReelBLERepository,
    var unexpectedDisconnection: Boolean = false,
) : BluetoothGattCallback() {
    companion object {
        /**
         * Requested right after connecting. onMtuChanged continues with discovery whatever MTU or
         * status comes back.
         */
        private const val GATT_MTU = 247
        /**
         * Seconds to wait after the last descriptor write before success is published. The next
         * constant replaces it when unexpectedDisconnection is true.
         */
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE = 6L
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT = 3L

        /**
         * All four characteristics below belong to this service. RX is the one the app writes, and
         * the three TX ones are routed in onCharacteristicChanged.
         */
        private val SERVICE_UUID = UUID.fromString("9c388ef0-02bc-4fac-a72d-2642ba85f0e0")
        private val CHARACTERISTIC_UUID_RX = UUID.fromString("9c388ef1-02bc-4fac-a72d-2642ba85f0e0")
        private val CHARACTERISTIC_UUID_TX = UUID.fromString("9c388ef2-02bc-4fac-a72d-2642ba85f0e0")

        private val CHARACTERISTIC_UUID_INFORMATION_TX = UUID.fromString("9c388ef3-02bc-4fac-a72d-2642ba85f0e0")
        private val CHARACTERISTIC_UUID_SENSOR_TX = UUID.fromString("9c388ef4-02bc-4fac-a72d-2642ba85f0e0")

        /**
         * These getters have a non-null type, so a missing service or characteristic makes them
         * throw. Use them only after discovery has found the service.
         */
        val BluetoothGatt.rxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID)
                .getCharacteristic(CHARACTERISTIC_UUID_RX)

        val BluetoothGatt.txCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID)
                .getCharacteristic(CHARACTERISTIC_UUID_TX)

        val BluetoothGatt.informationTxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID)
                .getCharacteristic(CHARACTERISTIC_UUID_INFORMATION_TX)

        val BluetoothGatt.sensorTxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID)
                .getCharacteristic(CHARACTERISTIC_UUID_SENSOR_TX)

        /**
         * Client Characteristic Configuration Descriptor (0x2902) を取得します。取得できなければnullを返します。
         */
        private fun BluetoothGattCharacteristic.getNotificationDescriptor(): BluetoothGattDescriptor? {
            // Any exception from getDescriptor becomes null, and enableCharacteristic then skips
            // that characteristic.
            return runCatching {
                getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
            }.getOrNull()
        }
    }

    /**
     * FIFO of descriptor/value pairs. enableCharacteristic fills it, and processNextDescriptor
     * takes one entry per write. The next write starts only from onDescriptorWrite, so only one
     * write is ever pending.
     */
    private val descriptorsQueue = ArrayDeque<Pair<BluetoothGattDescriptor, ByteArray>>()

    /**
     * Returns false only when discovery did not find SERVICE_UUID. Otherwise it queues the writes,
     * starts the first one and returns true, even when nothing was queued; the empty queue then
     * goes straight to the delayed success.
     */
    private fun enableCharacteristic(gatt: BluetoothGatt): Boolean {

        // 対象Serviceが持つCharacteristics
        val characteristics = (gatt.services.firstOrNull { it.uuid == SERVICE_UUID }
            ?: return false).characteristics.orEmpty()

        // キューに有効化するdescriptorを積む
        characteristics.forEach { characteristic ->
            val descriptors = characteristic.descriptors
            if (descriptors.isNullOrEmpty()) return@forEach
            val descriptor = characteristic.getNotificationDescriptor() ?: return@forEach

            // Infix `and` binds tighter than `==`, so this tests the NOTIFY bit. For properties
            // 0x30 both bits are set, and notification wins because it is checked first.
            val isNotificationEnabled = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == BluetoothGattCharacteristic.PROPERTY_NOTIFY

            val isIndicationEnabled = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE == BluetoothGattCharacteristic.PROPERTY_INDICATE

            val enableValue =
                if (isNotificationEnabled) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                else if (isIndicationEnabled) BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                // notifyもindicateも無い場合もnotifyで有効化を試みる
                else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

            descriptorsQueue.add(descriptor to enableValue)
        }
        // Only the first write is issued here. Later writes are chained from onDescriptorWrite.
        processNextDescriptor(gatt)
        return true
    }

    private fun processNextDescriptor(gatt: BluetoothGatt) {
        // An empty queue ends the chain, whether every write has finished or none were queued.
        if (descriptorsQueue.isEmpty()) {
            // 全Descriptorの書き込み後、一定秒数待ってから接続完了を通知する
            val delaySeconds =
                if (unexpectedDisconnection) GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT
                else GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE

            // The subscription is added to repository.newXDisposable, so disposing that container
            // cancels a success that is still pending.
            Single.just(Unit)
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribe {
                    repository.connectedGatt.accept(Result.success(gatt))
                }
                .addTo(repository.newXDisposable)
            return
        }

        val (descriptor, enableValue) = descriptorsQueue.removeFirst()

        // From API 33, writeDescriptor takes the value and returns a status code. Before that, the
        // value is set on the descriptor and a boolean comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the write is rejected, no onDescriptorWrite follows, so the chain stops here.
            // Notifications are turned off, the gatt is closed and a failure is published.
            if (gatt.writeDescriptor(descriptor, enableValue) != BluetoothStatusCodes.SUCCESS) {
                disableAllCharacteristicsNotification(gatt)
                Logger.w("BluetoothGatt: writeDescriptor: failed")
                runCatching { gatt.close() }
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = enableValue
            // An exception becomes a failed Result, so getOrNull yields null and is handled like
            // false.
            val result = runCatching { gatt.writeDescriptor(descriptor) }

            if (result.getOrNull() != true) {
                disableAllCharacteristicsNotification(gatt)
                Logger.w("BluetoothGatt: writeDescriptor: failed")
                runCatching { gatt.close() }
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
        }
    }

    /**
     * Only the local notification flag is cleared for the three TX characteristics; no descriptor
     * is written. The getters throw if the service is missing, so this is reached only after
     * discovery found it.
     */
    private fun disableAllCharacteristicsNotification(gatt: BluetoothGatt) {
        // TX系Characteristicの通知を無効化する
        val characteristics = listOf(
            gatt.txCharacteristic,
            gatt.informationTxCharacteristic,
            gatt.sensorTxCharacteristic,
        )
        characteristics.forEach { gatt.setCharacteristicNotification(it, false) }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Any non-success status counts as a failure, whatever newState is.
        when {
            status == BluetoothGatt.GATT_SUCCESS -> {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        Logger.d("BluetoothGatt: connected")
                        // Starts the setup chain, which continues in onMtuChanged. The bond
                        // request below runs alongside it and is skipped when conenctDeviceBond is
                        // null.
                        gatt.requestMtu(GATT_MTU)

                        repository.conenctDeviceBond?.createBond()
                    }

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        Logger.w("BluetoothGatt: disconnected")
                        runCatching { gatt.close() }
                        // The gatt is closed first, then the device is passed to the repository
                        // and a failure is published.
                        repository.setDisconnectedDeviceIfNeeded(gatt.device)
                        repository.connectedGatt.accept(Result.failure(Exception()))
                    }

                    else -> {
                        Logger.w("BluetoothGatt: ignoreStatus($newState)")
                    }
                }
            }

            else -> {
                Logger.w("BluetoothGatt: connection failed")
                runCatching { gatt.close() }
                repository.setDisconnectedDeviceIfNeeded(gatt.device)
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
        }
    }

    /**
     * status is not checked, so discovery starts even if the MTU request failed.
     */
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Logger.d("BluetoothGatt: onMtuChanged: $mtu")
        gatt.discoverServices()
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.d("BluetoothGatt: onServicesDiscovered: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }

        Logger.d("BluetoothGatt: onServicesDiscovered")
        // false means the service is missing. In that case the link is also disconnected before it
        // is closed.
        if (!enableCharacteristic(gatt)) {
            gatt.disconnect()
            gatt.close()
            repository.connectedGatt.accept(Result.failure(Exception()))
        }
    }

    /**
     * A failed status aborts the chain the same way a rejected write does.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            disableAllCharacteristicsNotification(gatt)
            Logger.w("BluetoothGatt: onDescriptorWrite: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }

        Logger.d("BluetoothGatt: onDescriptorWrite: ${descriptor.characteristic.uuid}")

        // Notifications are enabled for each characteristic only after its descriptor write
        // succeeds, and then the next queued write starts.
        gatt.setCharacteristicNotification(descriptor.characteristic, true)
        // キューの次のDescriptorを書き込む
        processNextDescriptor(gatt)
    }

    /**
     * Callback used on older API levels. It passes the characteristic's stored value to the
     * three-argument overload so both paths share one router.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("onCharacteristicChanged(gatt, characteristic, characteristic.value)"))
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        @Suppress("DEPRECATION")
        onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // Values are routed by UUID to a parser and a repository relay. Other UUIDs, including RX,
        // are ignored.
        when (characteristic.uuid) {
            CHARACTERISTIC_UUID_TX -> {
                val packet = MReelPacket.parse(value)
                repository.characteristicRead.accept(packet)
                Logger.d("receive packet: $packet")
            }

            CHARACTERISTIC_UUID_SENSOR_TX -> {
                val sensorPacket = MReelSensorPacket.parse(value)
                // Sensor packets that are not isValid are dropped without logging.
                if (sensorPacket.isValid) {
                    repository.characteristicSensorRead.accept(sensorPacket)
                }
            }

            CHARACTERISTIC_UUID_INFORMATION_TX -> {
                val infoPacket = MReelInformationPacket.parse(value)
                repository.characteristicInformationRead.accept(infoPacket)
                Logger.d("receive info packet: $infoPacket")
            }
        }
    }

    /**
     * status is not checked, so every RX write completion, failed or not, emits on
     * characteristicWrite.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        Logger.d("BluetoothGatt: onCharacteristicWrite: ${characteristic.uuid}")
        if (characteristic.uuid == CHARACTERISTIC_UUID_RX) {
            repository.characteristicWrite.accept(Unit)
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("onCharacteristicRead(gatt, characteristic, characteristic.value, status)"))
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        @Suppress("DEPRECATION")
        onCharacteristicRead(gatt, characteristic, characteristic.value, status)
    }

    /**
     * Read results are only logged and never passed to the repository.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        Logger.d("BluetoothGatt: onCharacteristicRead: ${characteristic.uuid}")
    }
}
