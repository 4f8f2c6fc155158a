/*
 * Holds one information item (title, text, day, link, and a campaign status read from
 * "campaign_status") and derives isNew: the item is new while today is before one month after its
 * day.
 */
package com.lanvalin.official.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class RegisterInformation(
    var title: String = "",
    var text: String = "",
    var day: String = "",
    var link: String = "",

    @SerializedName("campaign_status")
    var campaignStatus: Int = 0
) : Serializable {
    /**
     * Recomputed on every read from the current system date, so the result can change without the
     * object changing.
     */
    val isNew: Boolean
        get() {
            try {
                if (this.day.isBlank()) {
                    return false
                }
                // Month and day may have one or two digits, separated by dots. Malformed or
                // impossible dates throw and fall to false.
                val dtf = DateTimeFormatter.ofPattern("uuuu.M.d")
                val pushDay = LocalDate.parse(this.day, dtf)

                // 増やす月数
                val addDay = 1
                // 有効期限(1ヶ月)を設定
                val afterAddDay: LocalDate = pushDay.plusMonths(addDay.toLong())

                // 現在の日付（年月日）を取得
                val nowDay = LocalDate.now()
                // 現在の日付と有効期限を比較
                val add = nowDay.compareTo(afterAddDay)

                // 現在の日付が有効期限より前（マイナスの値）なら期限内
                if (add < 0) {
                    // The check is strictly before, so on the expiry day itself compareTo gives 0
                    // and isNew is false. plusMonths clamps to the month's last day.
                    return true
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }
}
