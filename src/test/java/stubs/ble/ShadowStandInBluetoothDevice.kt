// Test-side half of the stand-in Bluetooth LE reels (stubs/stubs/ble/): Robolectric's own device
// shadow answers createBond with a fixed value and never bonds, so this shadow bonds a device that
// is a stand-in reel (StandInBle.install) as a phone does: the bond state goes to BONDING and then
// BONDED, each change broadcast as ACTION_BOND_STATE_CHANGED on the main looper, and the device
// joins the adapter's bonded devices. createBond on a bonded reel returns false, as on a phone.
// Devices of other addresses keep ShadowBluetoothDevice's behaviour.
// Register it in a test class with @Config(shadows = [ShadowStandInBluetoothDevice::class]).
package stubs.ble

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothDevice

@Implements(BluetoothDevice::class)
class ShadowStandInBluetoothDevice : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createBond(): Boolean {
        val reel = StandInBle.reelAt(device.address) ?: return super.createBond()
        if (reel.bonded || bondState != BluetoothDevice.BOND_NONE) return false
        val app = RuntimeEnvironment.getApplication()
        val main = Handler(Looper.getMainLooper())
        setBondState(BluetoothDevice.BOND_BONDING)
        main.post { app.sendBroadcast(bondStateChanged(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE)) }
        main.post {
            StandInBle.bond(app, reel)
            app.sendBroadcast(bondStateChanged(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING))
        }
        return true
    }

    private fun bondStateChanged(state: Int, previous: Int) =
        Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
            .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
}
