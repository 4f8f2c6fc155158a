// Test-side half of the stand-in Bluetooth LE reels (stubs/stubs/ble/): Robolectric's Bluetooth
// shadows answer scans from a list of results, create a BluetoothGatt on connectGatt without ever
// connecting it, and keep every write to themselves. install() makes a reel visible to the app:
//   - the phone has Bluetooth LE (the system feature), the adapter is switched on and the app gets
//     the Bluetooth permissions (scan, connect);
//   - the reel's advertisement (its service UUID and name) goes into the LE scanner's results,
//     which ShadowBluetoothLeScanner hands to every startScan whose filters match;
//   - an advertisement the reel sends after a restart in another mode (reel.advertiser, e.g. an
//     m-Reel in its firmware-update loader) joins those results;
//   - the BluetoothDevice for the reel's address gets the reel's name, and a bonded reel
//     (reel.bonded = true before install) is among the adapter's bonded devices;
//   - each connectGatt on that device gets the reel's service to discover, notifications allowed
//     on its notify characteristics, and the reel's link in place of the app's callback; the reel
//     then connects (onConnectionStateChange CONNECTED) on its radio thread; a reel that asks for
//     an encrypted link (reel.bondsOnConnect) is bonded with the phone then, as the phone's stack does.
// Bonding (createBond) needs the device shadow ShadowStandInBluetoothDevice registered:
//     @Config(shadows = [ShadowStandInBluetoothDevice::class])
// Call install() after the adapter exists (in the test, before the app scans), e.g.
//     val reel = StandInNewXReel("D0:00:00:00:00:01", "NEWX-REEL-0001")
//     StandInBle.install(ApplicationProvider.getApplicationContext(), reel)
package stubs.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap

object StandInBle {

    private val reels = ConcurrentHashMap<String, StandInBleReel>()

    /** The installed reel with [address], or null. */
    fun reelAt(address: String): StandInBleReel? = reels[address]

    fun install(app: Application, reel: StandInBleReel) {
        reels[reel.address] = reel
        val adapter = adapter(app)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        val device = adapter.getRemoteDevice(reel.address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName(reel.name)
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE)
        if (reel.bonded) bond(app, reel)

        shadowDevice.setGattConnectionInterceptor { gatt ->
            if (reel.bondsOnConnect && !reel.bonded) bond(app, reel)
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            val service = reel.newService()
            shadowGatt.addDiscoverableService(service)
            reel.notifyCharacteristics(service).forEach { shadowGatt.allowCharacteristicNotification(it) }
            val link = reel.attach(gatt, shadowGatt.gattCallback) { !shadowGatt.isClosed }
            shadowGatt.setGattCallback(link)
            reel.post { if (!shadowGatt.isClosed) shadowGatt.notifyConnection(reel.address) }
        }

        adapter.bluetoothLeScanner?.let { scanner ->
            shadowOf(scanner).addScanResult(
                ScanResult(device, advertisement(reel), -50, SystemClock.elapsedRealtimeNanos())
            )
        }
        reel.advertiser = { name, serviceUuid ->
            adapter.bluetoothLeScanner?.let { scanner ->
                shadowOf(scanner).addScanResult(
                    ScanResult(device, advertisement(name, serviceUuid), -50, SystemClock.elapsedRealtimeNanos())
                )
            }
        }
    }

    /** Makes [reel] bonded: the device's bond state and the adapter's bonded devices. */
    fun bond(app: Context, reel: StandInBleReel) {
        reel.bonded = true
        val adapter = adapter(app)
        val device = adapter.getRemoteDevice(reel.address)
        Shadow.extract<ShadowBluetoothDevice>(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices.orEmpty() + device)
    }

    private fun adapter(app: Context): BluetoothAdapter =
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    // flags, the complete list of 128-bit service UUIDs and the complete local name
    private fun advertisement(reel: StandInBleReel): ScanRecord = advertisement(reel.name, reel.serviceUuid)

    private fun advertisement(localName: String, serviceUuid: java.util.UUID): ScanRecord {
        val name = localName.toByteArray(Charsets.UTF_8)
        val bytes = ByteBuffer.allocate(3 + 18 + 2 + name.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(2).put(0x01).put(0x06)
            .put(17).put(0x07)
            .putLong(serviceUuid.leastSignificantBits)
            .putLong(serviceUuid.mostSignificantBits)
            .put((1 + name.size).toByte()).put(0x09).put(name)
            .array()
        return ScanRecord.parseFromBytes(bytes)
    }
}
