/*
 * Holds one sensor sample of twelve numeric fields and converts it to and from encrypted text. A
 * sample is built either by copying a BLE packet field for field or by decrypting bytes that
 * toByteArray produced. toByteArray joins the fields with commas in a fixed order, and the
 * byte-array constructor reads them back by position, so both must keep the same order. toJson
 * exposes the same fields through Gson.
 */
package com.lanvalin.official.mreel.database.sensor

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.google.gson.Gson
import org.json.JSONObject

data class MReelSensorCrypticParams(
    var msec: Byte = 0,
    var depth: Int = 0,
    var pulse: Short = 0,
    var acX: Short = 0,
    var acY: Short = 0,
    var acZ: Short = 0,
    var anX: Short = 0,
    var anY: Short = 0,
    var anZ: Short = 0,
    var button: Byte = 0,
    var clutch: Byte = 0,
    var battery: Byte = 0
) {
    constructor(packet: MReelSensorPacket) : this() {
        msec = packet.msec
        depth = packet.depth
        pulse = packet.pulse
        acX = packet.acX
        acY = packet.acY
        acZ = packet.acZ
        anX = packet.anX
        anY = packet.anY
        anZ = packet.anZ
        button = packet.button
        clutch = packet.clutch
        battery = packet.battery
    }

    // Decrypts a comma-separated value list; missing or invalid entries become 0
    constructor(byteArray: ByteArray) : this() {
        val list = MReelCrypto.instance.decrypt(byteArray).split(",")
        // Range matters too: for a Byte field the text "200" fails toByteOrNull and becomes 0.
        msec = list.getOrNull(0)?.toByteOrNull() ?: 0
        depth = list.getOrNull(1)?.toIntOrNull() ?: 0
        pulse = list.getOrNull(2)?.toShortOrNull() ?: 0
        acX = list.getOrNull(3)?.toShortOrNull() ?: 0
        acY = list.getOrNull(4)?.toShortOrNull() ?: 0
        acZ = list.getOrNull(5)?.toShortOrNull() ?: 0
        anX = list.getOrNull(6)?.toShortOrNull() ?: 0
        anY = list.getOrNull(7)?.toShortOrNull() ?: 0
        anZ = list.getOrNull(8)?.toShortOrNull() ?: 0
        button = list.getOrNull(9)?.toByteOrNull() ?: 0
        clutch = list.getOrNull(10)?.toByteOrNull() ?: 0
        battery = list.getOrNull(11)?.toByteOrNull() ?: 0
    }

    fun toByteArray(): ByteArray {
        // This field order fixes the list indices that the byte-array constructor reads.
        return MReelCrypto.instance.encrypt( "${msec},${depth},${pulse},${acX},${acY},${acZ},${anX},${anY},${anZ},${button},${clutch},${battery}")
    }

    fun getDepthMeter(): Float {
        // Divides by 100, so a depth of 1234 gives 12.34.
        return depth / 100F
    }

    fun toJson(): JSONObject {
        // Gson writes the properties to a JSON string, which is then parsed again into a
        // JSONObject.
        return JSONObject(Gson().toJson(this))
    }
}
