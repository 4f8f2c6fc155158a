/*
 * String helpers for display and dates. Span builders shrink, bold or underline parts of the text
 * and return a new SpannableString, leaving the receiver unchanged. compareVersions orders dotted
 * numeric versions. The rest format ISO zoned timestamps or parse the "yyyy/MM/dd,HH:mm:ss:SSS"
 * layout.
 */
package com.lanvalin.official.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Shrinks the last unit.length characters to 70% size whether or not they equal unit, so "120km"
 * with "km" covers 3..5; unit must be no longer than the receiver, or the start index goes
 * negative.
 */
fun String.fontSizePartiallyChanged(unit: String) : SpannableString {
    val spannable = SpannableString(this)
    val span = RelativeSizeSpan(0.7f)
    spannable.setSpan(span, this.length - unit.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * Compares the dotted numbers part by part, padding the shorter list with zeros: "1.2" vs "1.2.0"
 * gives 0 and "1.10" vs "1.9" gives 1; a non-numeric part makes toInt throw NumberFormatException.
 */
fun String.compareVersions(version: String): Int {
    // 各バージョン文字列を「.」で分割し、Intのリストに変換
    val thisParts = this.split(".").map { it.toInt() }
    val versionParts = version.split(".").map { it.toInt() }

    // 両方のバージョンが同じ要素数になるように調整（足りないところには0を補完）
    val maxLength = maxOf(thisParts.size, versionParts.size)
    for (i in 0 until maxLength) {
        val thisPart = thisParts.getOrElse(i) { 0 }
        val versionPart = versionParts.getOrElse(i) { 0 }

        when {
            thisPart < versionPart -> return -1
            thisPart > versionPart -> return 1
        }
    }

    // 全ての要素が同じ場合は0を返す
    return 0
}

/**
 * 指定された文字列リストに基づいて、特定部分を太文字にする。
 *
 * @param boldTextList 太文字にする部分文字列のリスト。
 * @return 太文字部分が適用されたSpannableString。
 *
 * 例:
 * val text = "これはテストテキストです"
 * val result = text.makeBoldText(listOf("テスト", "です"))
 */
fun String.makeBoldText(boldTextList: List<String>): SpannableString {
    // 元の文字列を変更せずに新しい `SpannableString` を作成
    val spannable = SpannableString(this)

    // 各太字にしたい部分をループ
    boldTextList.forEach { boldText ->
        // `indexOf` を使って部分文字列の位置を検索
        val startIndex = this.indexOf(boldText)
        // indexOf finds only the first occurrence, so a word that appears twice is bolded once and
        // a missing word is skipped.
        if (startIndex >= 0) {
            val endIndex = startIndex + boldText.length

            spannable.setSpan(StyleSpan(Typeface.BOLD),  startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannable
}

/**
 * Uses the same first-occurrence lookup as makeBoldText for both lists, and bold and underline
 * spans may cover the same text.
 */
fun String.applyTextStyles(boldTextList: List<String>, underlineTextList: List<String>): SpannableString {
    val spannable = SpannableString(this)

    // 太字処理
    boldTextList.forEach { boldText ->
        val startIndex = this.indexOf(boldText)
        if (startIndex >= 0) {
            val endIndex = startIndex + boldText.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // 下線処理
    underlineTextList.forEach { underlineText ->
        val startIndex = this.indexOf(underlineText)
        if (startIndex >= 0) {
            val endIndex = startIndex + underlineText.length
            spannable.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannable
}


fun String.formatToYearMonthDayHourMinute(): String {
    // Needs an ISO-8601 date-time with an offset or zone, otherwise ZonedDateTime.parse throws
    // DateTimeParseException; the output shows the time in that parsed zone without converting it.
    val zonedDateTime = ZonedDateTime.parse(this)
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
    return zonedDateTime.format(formatter)
}

/**
 * Same parsing rule as above, keeping only the date in the string's own zone.
 */
fun String.formatToYearMonthDay(): String {
    val zonedDateTime = ZonedDateTime.parse(this)
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    return zonedDateTime.format(formatter)
}

fun String.isBeforeOrInClockReset(): Boolean {
    // Input must match this pattern exactly, or LocalDateTime.parse throws; the comparison is
    // inclusive, so the reset instant itself returns true.
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd,HH:mm:ss:SSS")
    val dateTime = LocalDateTime.parse(this, formatter)
    val resetDate = LocalDateTime.of(2024, 4, 1, 0, 0, 0, 0)

    return dateTime <= resetDate
}

/**
 * Returns null for an invalid pattern or text that fails to parse; SimpleDateFormat uses the
 * default locale and time zone and can stop before the end of the text.
 */
fun String.toDate(pattern: String = "yyyy/MM/dd,HH:mm:ss:SSS"): Date? {
    return try {
        SimpleDateFormat(pattern).parse(this)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: ParseException) {
        null
    }
}
