/*
 * Holds one record of reel temporary data as a flat set of mutable properties that Gson reads from
 * and writes to JSON. Each property is bound to the exact JSON key in its SerializedName
 * annotation, so Kotlin names can differ from wire names; for example, flBtmCtZeroL maps to
 * "flBtmCt_ZeroL" and usMenuUnion to "usMenu_Union". The class runs no logic of its own: callers
 * fill or read the fields directly, and nothing here validates ranges or computes ByteSum.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson uses it, leaving a property at its default (0, 0f, 0u or false) whenever its key is absent
 * from the JSON. Because the properties are var, a deserialized instance can be edited in place.
 * As a data class it gets equals, hashCode, copy and toString over all fields, so two records
 * compare equal only when every field matches. Changing a SerializedName value changes the JSON
 * format, while renaming only the Kotlin property does not.
 */
data class TemporaryDataParams(

    @SerializedName("ByteSum")
    var byteSum: UInt = 0u,

    @SerializedName("FishingMaxVolt")
    var fishingMaxVolt: Int = 0,

    @SerializedName("FishingMinVolt")
    var fishingMinVolt: Int = 0,

    @SerializedName("flBtmCt_ZeroL")
    var flBtmCtZeroL: Float = 0f,

    @SerializedName("flP1P2P3_Union1")
    var flP1P2P3Union1: Float = 0f,

    @SerializedName("flP1P2P3_Union2")
    var flP1P2P3Union2: Float = 0f,

    @SerializedName("flP1P2P3_Union3")
    var flP1P2P3Union3: Float = 0f,

    @SerializedName("LogAutostop")
    var logAutostop: Boolean = false,

    @SerializedName("LogConstant")
    var logConstant: Boolean = false,

    @SerializedName("LogCurr")
    var logCurr: Int = 0,

    @SerializedName("LogDuty")
    var logDuty: Int = 0,

    @SerializedName("LogFallAssist")
    var logFallAssist: Boolean = false,

    @SerializedName("LogFukase")
    var logFukase: Boolean = false,

    @SerializedName("LogJigging")
    var logJigging: Boolean = false,

    @SerializedName("LogMode")
    var logMode: Int = 0,

    @SerializedName("LogPL")
    var logPL: Int = 0,

    @SerializedName("LogPickup")
    var logPickup: Boolean = false,

    @SerializedName("LogSpeed")
    var logSpeed: Int = 0,

    @SerializedName("LogTemp")
    var logTemp: Int = 0,

    @SerializedName("LogTimer")
    var logTimer: Boolean = false,

    @SerializedName("LogVolt")
    var logVolt: Int = 0,

    @SerializedName("Na")
    var na: Float = 0f,

    @SerializedName("OverloadTime1")
    var overloadTime1: Int = 0,

    @SerializedName("OverloadTime2")
    var overloadTime2: Int = 0,

    @SerializedName("OverloadTime3")
    var overloadTime3: Int = 0,

    @SerializedName("OverloadTime4")
    var overloadTime4: Int = 0,

    @SerializedName("OverloadTime5")
    var overloadTime5: Int = 0,

    @SerializedName("OverloadTime6")
    var overloadTime6: Int = 0,

    @SerializedName("OverloadTime7")
    var overloadTime7: Int = 0,

    @SerializedName("OverloadTime8")
    var overloadTime8: Int = 0,

    @SerializedName("ssBtmCt_ZeroL")
    var ssBtmCtZeroL: Int = 0,

    @SerializedName("ssBtmCt_ZeroL_ft")
    var ssBtmCtZeroLFt: Int = 0,

    @SerializedName("ucFishingTimeHour")
    var ucFishingTimeHour: Int = 0,

    @SerializedName("ucFishingTimeMSec")
    var ucFishingTimeMSec: Int = 0,

    @SerializedName("ucFishingTimeMin")
    var ucFishingTimeMin: Int = 0,

    @SerializedName("ucFishingTimeSec")
    var ucFishingTimeSec: Int = 0,

    @SerializedName("ucLineState")
    var ucLineState: Int = 0,

    @SerializedName("ucLineStateInitFlag")
    var ucLineStateInitFlag: Int = 0,

    @SerializedName("ucLineStateReq")
    var ucLineStateReq: Int = 0,

    @SerializedName("ucLineStep")
    var ucLineStep: Int = 0,

    @SerializedName("ucMenuState")
    var ucMenuState: Int = 0,

    @SerializedName("ucMenuStateInitFlag")
    var ucMenuStateInitFlag: Int = 0,

    @SerializedName("ucMenuStateReq")
    var ucMenuStateReq: Int = 0,

    @SerializedName("ucMenuStep")
    var ucMenuStep: Int = 0,

    @SerializedName("ucMin")
    var ucMin: Int = 0,

    @SerializedName("ucSec")
    var ucSec: Int = 0,

    @SerializedName("ucTimerFlg")
    var ucTimerFlg: Boolean = false,

    @SerializedName("ucZeroResetExe")
    var ucZeroResetExe: Boolean = false,

    @SerializedName("usHMin")
    var usHMin: Int = 0,

    @SerializedName("usMSec")
    var usMSec: Int = 0,

    @SerializedName("usMenu_Union")
    var usMenuUnion: Int = 0
)
