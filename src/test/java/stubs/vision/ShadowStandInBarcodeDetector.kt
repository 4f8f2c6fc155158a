// Test-side stand-in for Mobile Vision's barcode detector (play-services-vision BarcodeDetector):
// its decoder lives in Google Play services, which Robolectric lacks. This shadow reads the camera
// frame's grey-scale plane with ZXing and reports the code it finds, as the service would; a frame
// without a code gives no detections.
// Its builder makes the detector without loading the service's module.
// Register both in a test class with
// @Config(shadows = [ShadowStandInBarcodeDetector::class, ShadowStandInBarcodeDetector.Builder::class]).
package stubs.vision

import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

@Implements(BarcodeDetector::class)
class ShadowStandInBarcodeDetector {

    /** The library's own constructor refuses to make a detector without the service's module. */
    @Implementation
    fun __constructor__() {
    }

    @Implementation
    fun isOperational(): Boolean = true

    @Implementation
    fun detect(frame: Frame): SparseArray<Barcode> {
        val width = frame.metadata.width
        val height = frame.metadata.height
        val plane = frame.grayscaleImageData.duplicate()
        val bytes = ByteArray(plane.remaining()).also { plane.get(it) }
        val found = SparseArray<Barcode>()
        try {
            val source = PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false)
            val hit = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            found.put(hit.text.hashCode(), Barcode().apply {
                rawValue = hit.text
                displayValue = hit.text
                format = when (hit.barcodeFormat) {
                    BarcodeFormat.EAN_13 -> Barcode.EAN_13
                    BarcodeFormat.QR_CODE -> Barcode.QR_CODE
                    else -> 0
                }
            })
        } catch (none: NotFoundException) {
            // no code in this frame
        }
        return found
    }

    @Implementation
    fun release() {
    }

    @Implements(BarcodeDetector.Builder::class)
    class Builder {
        @Implementation
        fun build(): BarcodeDetector = ReflectionHelpers.callConstructor(BarcodeDetector::class.java)
    }
}
