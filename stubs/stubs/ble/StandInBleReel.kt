// Stand-in for the radio side of a Bluetooth LE reel, which this machine does not have: one GATT
// service with a write characteristic (the app's requests) and notify characteristics (the reel's
// packets), the reel's bond with the phone, and a link per GATT client that hands every write on
// the write characteristic to the reel and delivers the reel's notifications through the app's
// BluetoothGattCallback.onCharacteristicChanged on a binder-like thread, one after another, as
// Android does; the app hears of its writes done (onCharacteristicWrite) on that thread too. The
// protocol lives in the subclasses (StandInNewXReel, StandInIMZ100Reel, StandInMReel,
// StandInWakasagiReel). While the reel runs its update loader (loader set), it serves the loader's DFU
// service instead (StandInSecureDfu) and hands the loader every write.
//
// Robolectric's shadows know nothing of the reel: the test-side half (src/test/java/stubs/ble/
// StandInBle.kt) puts the reel into the scanner's results and the adapter's bonded devices, and
// on each connectGatt adds the reel's service to the new BluetoothGatt and puts the link returned
// by attach() in place of the app's callback.
package stubs.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

abstract class StandInBleReel(
    /** The reel's Bluetooth address, e.g. "D0:00:00:00:00:01". */
    val address: String,
    /** The name the reel advertises. */
    val name: String,
    /** The service the reel advertises and serves. */
    val serviceUuid: UUID,
    private val writeUuid: UUID,
    private val notifyUuids: List<UUID>,
) {
    /** True once the reel is bonded with the phone (the test side sets it when it bonds). */
    @Volatile
    var bonded = false

    /**
     * True for a reel whose service needs an encrypted link: it asks a phone that connects to bond, and the
     * phone's stack bonds with it then (the app itself never asks); the test side bonds it on connectGatt.
     */
    open val bondsOnConnect: Boolean get() = false

    private val links = CopyOnWriteArrayList<Link>()

    /** The update loader the reel runs instead of its own service, or null. */
    @Volatile
    var loader: StandInSecureDfu? = null

    /**
     * Puts a new advertisement of the reel (a name and a service) into the phone's scan results, as
     * the reel sends it after a restart in another mode; set by the test side (StandInBle.install).
     */
    @Volatile
    var advertiser: ((name: String, serviceUuid: UUID) -> Unit)? = null

    // The reel's radio: one thread delivers connection events and notifications in order, a few
    // milliseconds apart (one connection interval), as a binder thread does on a phone.
    private val radio = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "StandInBle-$address").apply { isDaemon = true }
    }

    /** A fresh copy of the reel's GATT service, one per BluetoothGatt as Android discovers it. */
    fun newService(): BluetoothGattService = loader?.newService() ?:
        BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(
                BluetoothGattCharacteristic(
                    writeUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE,
                )
            )
            notifyUuids.forEach { uuid ->
                addCharacteristic(
                    BluetoothGattCharacteristic(
                        uuid,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ,
                    ).apply {
                        addDescriptor(
                            BluetoothGattDescriptor(
                                CCCD_UUID,
                                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
                            )
                        )
                    }
                )
            }
        }

    /** The characteristics the app may switch notifications on for (BluetoothGatt.setCharacteristicNotification). */
    fun notifyCharacteristics(service: BluetoothGattService): List<BluetoothGattCharacteristic> =
        service.characteristics.filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }

    /**
     * Links [gatt] to this reel. The returned callback forwards every callback to [appCallback]
     * and hands the writes to the reel; [isOpen] tells whether the app has not closed [gatt].
     */
    fun attach(gatt: BluetoothGatt, appCallback: BluetoothGattCallback, isOpen: () -> Boolean): BluetoothGattCallback =
        Link(gatt, appCallback, isOpen).also { links.add(it) }

    /** Runs [action] on the reel's radio thread after one connection interval. */
    fun post(action: () -> Unit) {
        radio.schedule({ runCatching(action).onFailure { it.printStackTrace() } }, INTERVAL_MS, TimeUnit.MILLISECONDS)
    }

    /** Runs [action] on the radio thread every [periodMs] until the returned future is cancelled. */
    protected fun every(periodMs: Long, action: () -> Unit): ScheduledFuture<*> =
        radio.scheduleAtFixedRate({ runCatching(action).onFailure { it.printStackTrace() } }, periodMs, periodMs, TimeUnit.MILLISECONDS)

    /** True while an open GATT client has notifications on for [uuid]. */
    protected fun isSubscribed(uuid: UUID): Boolean = links.any { it.isOpen() && uuid in it.subscribed }

    /** True while a GATT client is connected. */
    val isConnected: Boolean
        get() = links.any { it.connected && it.isOpen() }

    /**
     * Sends [value] as a notification on [uuid] to every open GATT client that switched
     * notifications on for it, after the notifications queued before it.
     */
    protected fun notify(uuid: UUID, value: ByteArray) {
        post {
            links.filter { it.isOpen() && it.connected && uuid in it.subscribed }.forEach { it.deliver(uuid, value) }
        }
    }

    /**
     * The reel drops every connection (it was switched off, went out of range or restarted). The phone's
     * stack reports the drop with [status]: GATT_SUCCESS when the reel ends the link, [LINK_TIMEOUT] when the
     * reel went out of range and the link timed out.
     */
    fun dropConnections(status: Int = BluetoothGatt.GATT_SUCCESS) {
        post {
            links.filter { it.isOpen() && it.connected }.forEach { link ->
                link.connected = false
                link.callback.onConnectionStateChange(link.gatt, status, BluetoothProfile.STATE_DISCONNECTED)
            }
            onDisconnected()
        }
    }

    /** One complete write of the app on the write characteristic. */
    protected abstract fun onWrite(value: ByteArray)

    /** A GATT client switched notifications on for [uuid]. */
    protected open fun onSubscribed(uuid: UUID) {}

    /** The last client went away: the reel forgets the state of the connection. */
    protected open fun onDisconnected() {}

    private inner class Link(
        val gatt: BluetoothGatt,
        val callback: BluetoothGattCallback,
        val isOpen: () -> Boolean,
    ) : BluetoothGattCallback() {
        val subscribed = mutableSetOf<UUID>()

        @Volatile
        var connected = false

        fun deliver(uuid: UUID, value: ByteArray) {
            val characteristic = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return
            @Suppress("DEPRECATION")
            characteristic.value = value
            callback.onCharacteristicChanged(gatt, characteristic, value)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            connected = newState == BluetoothProfile.STATE_CONNECTED
            if (!connected) subscribed.clear()
            callback.onConnectionStateChange(gatt, status, newState)
            if (!connected && links.none { it.connected && it.isOpen() }) onDisconnected()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
            callback.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) =
            callback.onMtuChanged(gatt, mtu, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CCCD_UUID) {
                @Suppress("DEPRECATION")
                val on = descriptor.value?.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) == false
                if (on) subscribed.add(descriptor.characteristic.uuid) else subscribed.remove(descriptor.characteristic.uuid)
                if (on) onSubscribed(descriptor.characteristic.uuid)
            }
            callback.onDescriptorWrite(gatt, descriptor, status)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val value = characteristic.value?.copyOf()
            val loader = loader
            synchronized(this@StandInBleReel) {
                // Android reports the write on the thread that delivers the reel's notifications, so the app
                // hears its write is done before the reel's answer to it arrives: the report is queued first
                radio.execute {
                    runCatching { callback.onCharacteristicWrite(gatt, characteristic, status) }.onFailure { it.printStackTrace() }
                }
                if (loader != null && value != null) loader.onWrite(characteristic.uuid, value) { notify(StandInSecureDfu.CONTROL_POINT_UUID, it) }
                else if (characteristic.uuid == writeUuid && value != null) onWrite(value)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            callback.onCharacteristicRead(gatt, characteristic, status)
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) =
            callback.onReadRemoteRssi(gatt, rssi, status)
    }

    companion object {
        /** Client Characteristic Configuration descriptor. */
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The status Android reports for a link that timed out (the reel went out of range): HCI 0x08. */
        const val LINK_TIMEOUT = 0x08

        /** One BLE connection interval, between two deliveries of the reel. */
        const val INTERVAL_MS = 15L
    }
}
