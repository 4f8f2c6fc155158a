/*
 * Describes a BLE device with its name, address, optional product image string and optional
 * service UUID. It also picks a local drawable from the device name. That choice is made once,
 * when the object is built, and depends only on deviceName.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * Name and address are required, while productImage and serviceUuid may be null. Gson reads and
 * writes the fields under the SerializedName keys, and Serializable lets the whole object be
 * passed around, since UUID is Serializable too.
 */
data class BleDevice(
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceAddress")
    val deviceAddress: String,
    @SerializedName("productImage")
    val productImage: String?,
    @SerializedName("serviceUuid")
    val serviceUuid: UUID?,
) : Serializable {
    /**
     * Matches deviceName exactly and case-sensitively, so a name with other spacing or case falls
     * through to the default image. Because it is declared in the class body, it is left out of
     * the data class equals, hashCode, toString and copy, and copy recomputes it from the new
     * name.
     */
    val deviceImageResId = when (deviceName) {
        "SALTIGAIC100-C" -> {
            R.drawable.reel_image_saltiga_100
        }

        "SALTIGAIC300-C" -> {
            R.drawable.reel_image_saltiga_300
        }

        "25SALTGAIC100-C" -> {
            R.drawable.reel_image_saltiga_100
        }

        "25SALTGAIC300-C" -> {
            R.drawable.reel_image_saltiga_300
        }

        "IM Z TW200HL-C" -> {
            // Names that differ only by XHL against HL share one image, and so do XH and H; for
            // example, IM Z TW200XHL-C and IM Z TW200HL-C both give the 200hl picture.
            R.drawable.reel_image_24im_z_tw_200hl_c_b
        }

        "IM Z TW200XHL-C" -> {
            R.drawable.reel_image_24im_z_tw_200hl_c_b
        }

        "IM Z TW200H-C" -> {
            R.drawable.reel_image_24im_z_tw_200h_c_b
        }

        "IM Z TW200XH-C" -> {
            R.drawable.reel_image_24im_z_tw_200h_c_b
        }

        "25TIERRAIC150-C" -> {
            R.drawable.reel_image_tierra_150
        }

        "24IMZ_TW200H-C" -> {
            R.drawable.reel_image_24im_z_tw_200h_c_b
        }

        "25TIERRAIC300-C" -> {
            R.drawable.reel_image_tierra_300
        }

        "24IMZ_TW200HL-C" -> {
            R.drawable.reel_image_24im_z_tw_200hl_c_b
        }

        "24IMZ_TW200XH-C" -> {
            R.drawable.reel_image_24im_z_tw_200h_c_b
        }

        "24IMZ_TW200XHL-C" -> {
            R.drawable.reel_image_24im_z_tw_200hl_c_b
        }

        "25KOHGAIC150-C" -> {
            R.drawable.reel_image_kohga_150
        }

        "25KOHGAIC150L-C" -> {
            R.drawable.reel_image_kohga_150_l
        }

        "SALTIGAIC100L-C" -> {
            R.drawable.reel_image_saltiga_100_l
        }

        "SALTIGAIC300L-C" -> {
            R.drawable.reel_image_saltiga_300_l
        }

        "25SALTGAIC100L-C" -> {
            R.drawable.reel_image_saltiga_100_l
        }

        "25SALTGAIC300L-C" -> {
            R.drawable.reel_image_saltiga_300_l
        }

        "25TIERRAIC150L-C" -> {
            R.drawable.reel_image_tierra_150_l
        }

        "25TIERRAIC300L-C" -> {
            R.drawable.reel_image_tierra_300_l
        }

        "25TIERRAIC300R-C" -> {
            R.drawable.reel_image_tierra_300
        }

        "25CRYSTIA-CRS-C+" -> {
            // The CRYSTIA entries map two naming forms onto the same pictures: 25CRYSTIA-CRS-C+
            // and CRS-C +MG/RD G share one image, and CRS-C +MG/WH G has its own.
            R.drawable.crystia25y_ctw612251
        }

        "25CRYSTIA-CRS-Ca" -> {
            R.drawable.crystia25y_ctw612428
        }

        "CRS-C +MG/RD G" -> {
            R.drawable.crystia25y_ctw612251
        }

        "CRS-C a" -> {
            R.drawable.crystia25y_ctw612428
        }

        "CRS-C +MG/WH G" -> {
            R.drawable.crystia25y_ctw612268
        }

        "25IMZ_TW100H-C" -> {
            // In the 100 series the image follows an L before -C: HL, L and XHL names get the left
            // picture, while H, XH and the plain TW100 name get the right one.
            R.drawable.imz100_right
        }

        "25IMZ_TW100L-C" -> {
            R.drawable.imz100_left
        }

        "25IMZ_TW100HL-C" -> {
            R.drawable.imz100_left
        }

        "25IMZ_TW100XH-C" -> {
            R.drawable.imz100_right
        }

        "25IMZ_TW100-C" -> {
            R.drawable.imz100_right
        }

        "25IMZ_TW100XHL-C" -> {
            R.drawable.imz100_left
        }

        else -> {
            // Any name not listed above, such as a new model, lands here instead of failing.
            R.drawable.reel_image_imz_lb_tw_hd_c
        }
    }
}
