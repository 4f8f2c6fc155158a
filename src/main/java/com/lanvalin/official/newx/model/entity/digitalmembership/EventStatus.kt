/*
 * Lists event states, each tied to its Japanese display label.
 */
package com.lanvalin.official.newx.model.entity.digitalmembership

enum class EventStatus(val code: String) {
    Scheduled("開催予定"),
    Apply("申し込み"),
    Applied("申し込み済み"),
    InProcess("参加手続き中"),
    BeforePayment("お支払い前"),
    Paid("お支払い済み"),
    ProcessCompleted("参加手続き完了"),
    CheckedIn("チェックイン済み"),
    Participated("参加済み"),
    ParticipationSurvey("参加アンケート"),
    Finished("終了済み"),
    CanceledOrChanged("日程変更");

    /**
     * Returns the label, so string templates and joins show it instead of the constant name.
     */
    override fun toString(): String {
        return code
    }
}
