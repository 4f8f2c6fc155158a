/*
 * Lets a finished offline-setting save reach the fragment through a plain () -> Unit handler
 * object.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

/**
 * オフライン設定保存エラー時の成功ダイアログコールバック
 * WakasagiTheDayFragmentの成功ダイアログ表示処理を呼び出す
 */
class OfflineSettingSuccessDialogCallback(private val fragment: WakasagiTheDayFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSuccessSendFishingEventDialog()
    }
}
