/*
 * Drives the Android GATT connection to the reel and turns its notifications into repository
 * events. After a connect, the callbacks run as a chain: request a larger MTU, wait, discover
 * services, queue a descriptor write for each characteristic of the reel service that has a
 * notification descriptor, write those one at a time, and after a final delay publish the gatt as
 * a success on repository.connectedGatt. A failure at any of these steps closes the gatt and
 * publishes a failure on the same relay. Once connected, incoming values are parsed by
 * characteristic UUID and pushed to separate repository relays.
 */
package com.lanvalin.official.imz100.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import com.lanvalin.official.imz100.model.ble.IMZ100ReelInformationPacket
import com.lanvalin.official.imz100.model.ble.IMZ100ReelSensorPacket
import com.lanvalin.official.newx.model.ble.NewXPacket
import com.orhanobut.logger.Logger
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The unexpectedDisconnection flag only picks the shorter delays below; nothing in this class
 * changes it.
 */
class IMZ100ReelBLEGattCallback(
    private val repository: IMZ100ReelBLERepository,
    private var unexpectedDisconnection: Boolean = false,
) : BluetoothGattCallback() {
    /**
     * Returns false only when the reel service is absent; otherwise it fills the queue and starts
     * writing, even when nothing was queued.
     */
    private fun BluetoothGatt.enableCharacteristic(): Boolean {
        val service = services.find { gattService ->
            gattService.uuid == SERVICE_UUID
        } ?: return false
        // Characteristics with no descriptors are skipped, and so are those whose descriptor list
        // lacks the client configuration descriptor, via return@forEach.
        service.characteristics.orEmpty().forEach { gattCharacteristic ->
            if (!gattCharacteristic.descriptors.isNullOrEmpty()) {
                val descriptor = gattCharacteristic.getNotificationDescriptor() ?: return@forEach
                val canNotify = (gattCharacteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY
                val canIndicate = (gattCharacteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) == BluetoothGattCharacteristic.PROPERTY_INDICATE
                // Notify wins when both bits are set, e.g. properties with both NOTIFY and
                // INDICATE get ENABLE_NOTIFICATION_VALUE; with neither bit, notification is still
                // requested.
                val enableType = when {
                    canNotify -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    canIndicate -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                }
                pendingDescriptors.add(Pair(descriptor, enableType))
            }
        }
        // Writes only the first queued descriptor; the rest follow from onDescriptorWrite, because
        // Android accepts just one outstanding GATT operation at a time.
        processNextDescriptor(this)
        return true
    }

    /**
     * FIFO of descriptor writes plus the value each must receive; filled by enableCharacteristic
     * and drained one entry per completed write.
     */
    private val pendingDescriptors = ArrayDeque<Pair<BluetoothGattDescriptor, ByteArray>>()

    /**
     * Either writes the next queued descriptor or, once the queue is empty, reports the connection
     * as ready.
     */
    private fun processNextDescriptor(gatt: BluetoothGatt) {
        if (pendingDescriptors.isEmpty()) {
            // All descriptors have been processed, proceed to the next step
            val seconds =
                if (unexpectedDisconnection) GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT else GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE
            // Success is published only after a wait: 2 seconds normally, 1 second when
            // unexpectedDisconnection is set. The subscription is added to newXDisposable so it
            // can be cancelled with the repository's other work.
            Single.just(Unit).delay(seconds, TimeUnit.SECONDS).subscribe {
                repository.connectedGatt.accept(Result.success(gatt))
            }.addTo(repository.newXDisposable)
            return
        }

        // Retrieve the next descriptor and its enable value from the queue
        val (descriptor, enableType) = pendingDescriptors.removeFirst()

        // From Android 13 the value is passed with the write and a status code comes back. Older
        // versions need the value set on the descriptor and return a boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any code other than SUCCESS ends setup: notifications are turned off, the gatt is
            // closed and a failure is published.
            if (gatt.writeDescriptor(descriptor, enableType) != BluetoothStatusCodes.SUCCESS) {
                gatt.disableAllCharacteristicsNotification()
                Logger.w("BluetoothGatt: writeDescriptor: failed")
                runCatching { gatt.close() }
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
        } else {
            @Suppress("DEPRECATION") descriptor.value = enableType
            // A thrown exception becomes null, so it is handled the same as a false result.
            @Suppress("DEPRECATION") val writeResult = runCatching {
                gatt.writeDescriptor(descriptor)
            }.getOrNull()
            if (writeResult != true) {
                gatt.disableAllCharacteristicsNotification()
                Logger.w("BluetoothGatt: writeDescriptor: failed")
                runCatching { gatt.close() }
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
        }
    }

    /**
     * Turns off local notification delivery for the three notifying characteristics, which
     * requires the reel service to be present on this gatt.
     */
    private fun BluetoothGatt.disableAllCharacteristicsNotification() {
        listOf(
            txCharacteristic,
            informationTxCharacteristic,
            sensorTxCharacteristic,
        ).forEach { gattCharacteristic ->
            setCharacteristicNotification(gattCharacteristic, false)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // A non-success status ends the attempt whatever newState says, and the device is reported
        // as disconnected.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.w("BluetoothGatt: connection failed")
            runCatching { gatt.close() }
            repository.setDisconnectedDeviceIfNeeded(gatt.device)
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                Logger.d("BluetoothGatt: connected")
                // 247 is the largest ATT MTU under Bluetooth 4.2 rules and leaves 244 bytes of
                // payload per packet; the chain continues in onMtuChanged.
                gatt.requestMtu(GATT_MTU)
            }
            // Both failure paths (bad status and disconnect) publish a failure, so subscribers see
            // each drop as an error.
            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger.w("BluetoothGatt: disconnected")
                runCatching { gatt.close() }
                repository.setDisconnectedDeviceIfNeeded(gatt.device)
                repository.connectedGatt.accept(Result.failure(Exception()))
            }
            else -> {
                Logger.w("BluetoothGatt: ignoreStatus($newState)")
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Logger.d("BluetoothGatt: onMtuChanged: $mtu")
        // Status and the granted MTU are not checked; discovery is scheduled after the same delay
        // used before success is published.
        val seconds =
            if (unexpectedDisconnection) GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT else GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE
        Single.just(Unit).delay(seconds, TimeUnit.SECONDS).subscribe {
            gatt.discoverServices()
        }.addTo(repository.newXDisposable)
    }

    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.d("BluetoothGatt: onServicesDiscovered: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        Logger.d("BluetoothGatt: onServicesDiscovered")

        // A missing reel service disconnects and fails. A found service with nothing queued still
        // reaches success through processNextDescriptor.
        if (!gatt.enableCharacteristic()) {
            gatt.disconnect()
            gatt.close()
            repository.connectedGatt.accept(Result.failure(Exception()))
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDescriptorWrite(
        gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int,
    ) {
        // A rejected descriptor write stops setup; descriptors still in the queue are not written.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disableAllCharacteristicsNotification()
            Logger.w("BluetoothGatt: onDescriptorWrite: failed")
            runCatching { gatt.close() }
            repository.connectedGatt.accept(Result.failure(Exception()))
            return
        }
        Logger.d("BluetoothGatt: onDescriptorWrite: ${descriptor.characteristic.uuid}")
        // Local delivery is enabled only after the remote descriptor write succeeds, then the next
        // queued write starts.
        gatt.setCharacteristicNotification(descriptor.characteristic, true)
        processNextDescriptor(gatt)
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("onCharacteristicChanged(gatt, characteristic, characteristic.value)"),
    )
    /**
     * Older Android versions call this overload; it forwards the characteristic's own value to the
     * overload below.
     */
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic,
    ) {
        onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray,
    ) {
        // Values from UUIDs not listed here are ignored.
        when (characteristic.uuid) {
            CHARACTERISTIC_UUID_INFORMATION_TX -> {
                val packet = IMZ100ReelInformationPacket.parse(value)
                repository.characteristicInformationRead.accept(packet)
                Logger.d("receive info packet: $packet")
            }

            CHARACTERISTIC_UUID_TX -> {
                val packet = NewXPacket.parse(value)
                repository.characteristicRead.accept(packet)
                Logger.d("receive packet: $packet")
            }

            CHARACTERISTIC_UUID_SENSOR_TX -> {
                val packet = IMZ100ReelSensorPacket.parse(value)
                // Sensor packets failing isValid are dropped without logging.
                if (packet.isValid) repository.characteristicSensorRead.accept(packet)
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int,
    ) {
        Logger.d("BluetoothGatt: onCharacteristicWrite: ${characteristic.uuid}")
        // The write status is not checked; any completed write to RX emits a signal, which callers
        // can use to pace their next write.
        if (characteristic.uuid == CHARACTERISTIC_UUID_RX) {
            repository.characteristicWrite.accept(Unit)
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("onCharacteristicRead(gatt, characteristic, characteristic.value, status)"),
    )
    /**
     * Forwards to the value-taking overload, which only logs.
     */
    @Suppress("DEPRECATION")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int,
    ) {
        onCharacteristicRead(gatt, characteristic, characteristic.value, status)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray,
        status: Int,
    ) {
        Logger.d("BluetoothGatt: onCharacteristicRead: ${characteristic.uuid}")
    }

    companion object {
        private val SERVICE_UUID = UUID.fromString("5130a710-b134-473c-93ec-ea9357c8ac00")
        private val CHARACTERISTIC_UUID_RX = UUID.fromString("5130a712-b134-473c-93ec-ea9357c8ac00")
        private val CHARACTERISTIC_UUID_TX = UUID.fromString("5130a711-b134-473c-93ec-ea9357c8ac00")
        private val CHARACTERISTIC_UUID_INFORMATION_TX = UUID.fromString("5130a713-b134-473c-93ec-ea9357c8ac00")
        private val CHARACTERISTIC_UUID_SENSOR_TX = UUID.fromString("5130a714-b134-473c-93ec-ea9357c8ac00")
        private const val GATT_MTU = 247

        // do not modify
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE = 2L

        // do not modify
        private const val GATT_DELAY_SECONDS_ON_DESCRIPTOR_WRITE_RE_CONNECT = 1L

        /**
         * These getters expect discovery to have found the reel service; call them only after
         * onServicesDiscovered succeeded.
         */
        val BluetoothGatt.rxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_RX)

        val BluetoothGatt.txCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_TX)

        val BluetoothGatt.informationTxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_INFORMATION_TX)

        val BluetoothGatt.sensorTxCharacteristic: BluetoothGattCharacteristic
            get() = getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_SENSOR_TX)

        private fun BluetoothGattCharacteristic.getNotificationDescriptor(): BluetoothGattDescriptor? {
            // Standard Client Characteristic Configuration descriptor; an exception from the
            // lookup becomes null, so the characteristic is skipped.
            return runCatching { getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) }.getOrNull()
        }
    }
}
