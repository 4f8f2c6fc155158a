package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * ラインセット入力履歴データ
 */
data class LineInputHistoryDataParams(
    /** バイトサム */
    @SerializedName("ByteSum")
    var byteSum: UInt = 0u,

    @SerializedName("Day1")
    var day1: UInt = 0u,

    @SerializedName("Day2")
    var day2: UInt = 0u,

    @SerializedName("Day3")
    var day3: UInt = 0u,

    @SerializedName("Day4")
    var day4: UInt = 0u,

    @SerializedName("Day5")
    var day5: UInt = 0u,

    @SerializedName("InputType1")
    var inputType1: UInt = 0u,

    @SerializedName("InputType2")
    var inputType2: UInt = 0u,

    @SerializedName("InputType3")
    var inputType3: UInt = 0u,

    @SerializedName("InputType4")
    var inputType4: UInt = 0u,

    @SerializedName("InputType5")
    var inputType5: UInt = 0u,

    @SerializedName("LineGo1")
    var lineGo1: Float = 0.0f,

    @SerializedName("LineGo2")
    var lineGo2: Float = 0.0f,

    @SerializedName("LineGo3")
    var lineGo3: Float = 0.0f,

    @SerializedName("LineGo4")
    var lineGo4: Float = 0.0f,

    @SerializedName("LineGo5")
    var lineGo5: Float = 0.0f,

    @SerializedName("LineKind1")
    var lineKind1: UInt = 0u,

    @SerializedName("LineKind2")
    var lineKind2: UInt = 0u,

    @SerializedName("LineKind3")
    var lineKind3: UInt = 0u,

    @SerializedName("LineKind4")
    var lineKind4: UInt = 0u,

    @SerializedName("LineKind5")
    var lineKind5: UInt = 0u,

    @SerializedName("LineLength1")
    var lineLength1: UInt = 0u,

    @SerializedName("LineLength2")
    var lineLength2: UInt = 0u,

    @SerializedName("LineLength3")
    var lineLength3: UInt = 0u,

    @SerializedName("LineLength4")
    var lineLength4: UInt = 0u,

    @SerializedName("LineLength5")
    var lineLength5: UInt = 0u,

    @SerializedName("Month1")
    var month1: UInt = 0u,

    @SerializedName("Month2")
    var month2: UInt = 0u,

    @SerializedName("Month3")
    var month3: UInt = 0u,

    @SerializedName("Month4")
    var month4: UInt = 0u,

    @SerializedName("Month5")
    var month5: UInt = 0u,

    @SerializedName("Year1")
    var year1: UInt = 0u,

    @SerializedName("Year2")
    var year2: UInt = 0u,

    @SerializedName("Year3")
    var year3: UInt = 0u,

    @SerializedName("Year4")
    var year4: UInt = 0u,

    @SerializedName("Year5")
    var year5: UInt = 0u
)
