/*
 * Holds one sensor reading of sixteen fields and moves it between three forms: a
 * WakasagiSensorPacket, an encrypted byte array and a JSONObject. The byte form is comma-separated
 * text passed through MReelCrypto. toByteArray writes it and the ByteArray constructor reads it
 * back, so both must keep the same field order, which is not the order the properties are declared
 * in. Fields missing from the text, or that fail to parse, fall back to zero.
 */
package com.lanvalin.official.wakasagi.database.sensor

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.google.gson.Gson
import org.json.JSONObject

/**
 * As a data class, its equality and copy cover all sixteen properties. The no-argument
 * constructor, which the other constructors delegate to, starts every field at zero.
 */
data class WakasagiSensorCrypticParams(
    var msec: UByte = 0u,//ms
    var depth: Int = 0,//cm (see getDepthMeter)
    var pulse: Short = 0,

    var acX: Short = 0,//int16_t
    var acY: Short = 0,//int16_t
    var acZ: Short = 0,//int16_t
    var anX: Short = 0,//int16_t
    var anY: Short = 0,//int16_t
    var anZ: Short = 0,//int16_t

    var sw: UByte = 0u,//uint8_t
    var clutch: UByte = 0u,//uint8_t
    var battery: UByte = 0u,//uint8_t
    var sound: UByte = 0u,//uint8_t
    var view_mode: UByte = 0u,
    var formatver: UShort = 0u,
    var checksum: UByte = 0u,//checksum
) {
    /**
     * Copies each field one-to-one with no unit or type conversion.
     */
    constructor(packet: WakasagiSensorPacket) : this() {
        this.acX = packet.acX
        this.acY = packet.acY
        this.acZ = packet.acZ
        this.anX = packet.anX
        this.anY = packet.anY
        this.anZ = packet.anZ
        this.battery = packet.battery
        this.sw = packet.sw
        this.clutch = packet.clutch
        this.depth = packet.depth
        this.msec = packet.msec
        this.pulse = packet.pulse
        this.formatver = packet.formatver
        this.sound = packet.sound
        this.view_mode = packet.view_mode
        this.checksum = packet.checksum

    }
    /**
     * Converts centimetres to metres, so a depth of 250 gives 2.5.
     */
    fun getDepthMeter(): Float{
        return (depth/100f)
    }

    constructor(byteArray: ByteArray) : this() {
        // Position in the split list fixes the field, so index 6 is battery and index 9 is depth.
        // A value out of range for its type, such as 300 for a UByte field, parses to null and
        // becomes zero; entries past index 15 are ignored.
        MReelCrypto.instance.decrypt(byteArray).split(",").also {
            this.acX = it.getOrNull(0)?.toShortOrNull() ?: 0
            this.acY = it.getOrNull(1)?.toShortOrNull() ?: 0
            this.acZ = it.getOrNull(2)?.toShortOrNull() ?: 0
            this.anX = it.getOrNull(3)?.toShortOrNull() ?: 0
            this.anY = it.getOrNull(4)?.toShortOrNull() ?: 0
            this.anZ = it.getOrNull(5)?.toShortOrNull() ?: 0
            this.battery = it.getOrNull(6)?.toUByteOrNull() ?: 0u
            this.sw = it.getOrNull(7)?.toUByteOrNull() ?: 0u
            this.clutch = it.getOrNull(8)?.toUByteOrNull() ?: 0u
            this.depth = it.getOrNull(9)?.toIntOrNull() ?: 0
            this.msec = it.getOrNull(10)?.toUByteOrNull() ?: 0u
            this.pulse = it.getOrNull(11)?.toShortOrNull() ?: 0
            this.formatver = it.getOrNull(12)?.toUShortOrNull() ?: 0u
            this.sound = it.getOrNull(13)?.toUByteOrNull() ?: 0u
            this.view_mode = it.getOrNull(14)?.toUByteOrNull() ?: 0u
            this.checksum = it.getOrNull(15)?.toUByteOrNull() ?: 0u
        }
    }

    /**
     * Unsigned fields print as their unsigned decimal values, so the ByteArray constructor parses
     * them back unchanged.
     */
    fun toByteArray(): ByteArray {
        return MReelCrypto.instance.encrypt(
            "${acX},${acY},${acZ},${anX},${anY},${anZ},${battery},${sw},${clutch},${depth},${msec},${pulse},${formatver},${sound},${view_mode},${checksum}"
        )
    }

    /**
     * The JSON keys follow the property names, including view_mode. Gson sees the signed JVM byte
     * and short behind the unsigned fields, so those are put again as their unsigned values.
     */
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
            .put("msec", msec.toInt()).put("sw", sw.toInt()).put("clutch", clutch.toInt())
            .put("battery", battery.toInt()).put("sound", sound.toInt()).put("view_mode", view_mode.toInt())
            .put("formatver", formatver.toInt()).put("checksum", checksum.toInt())
    }
}
