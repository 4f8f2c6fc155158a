// Test-side half of the stand-in electric reel (stubs/stubs/ereel/StandInReel.kt): Robolectric's
// own IsoDep shadow answers transceive from a canned queue and never sees the command, so this
// shadow hands every APDU of an IsoDep made from a StandInReel's tag to that reel, and tells it of
// each new connection. IsoDeps of other tags keep ShadowIsoDep's behaviour.
// Register it in a test class with @Config(shadows = [ShadowStandInIsoDep::class]).
package stubs.ereel

import android.nfc.Tag
import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

@Implements(IsoDep::class)
class ShadowStandInIsoDep : ShadowIsoDep() {

    private var reel: StandInReel? = null

    @Implementation
    override fun __constructor__(tag: Tag) {
        super.__constructor__(tag)
        reel = StandInReel.forTag(tag)
    }

    @Implementation
    override fun connect() {
        super.connect()
        reel?.connect()
    }

    @Implementation
    override fun transceive(data: ByteArray): ByteArray {
        val reel = reel ?: return super.transceive(data)
        if (!isConnected()) throw java.io.IOException("not connected")
        return reel.transceive(data)
    }
}
