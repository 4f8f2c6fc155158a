/*
 * Lets offline-setting save failures reach the fragment through a plain (Throwable) -> Unit
 * handler object.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

/**
 * オフライン設定保存エラー時のエラーダイアログコールバック
 * WakasagiTheDayFragmentのエラーダイアログ表示処理を呼び出す
 */
class OfflineSettingErrorDialogCallback(private val fragment: WakasagiTheDayFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showErrorSendFishingEventDialog(error)
    }
}
