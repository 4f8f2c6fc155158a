/*
 * Routes a finished local-storage save, as a () -> Unit handler, to the same success dialog as
 * offline settings.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

/**
 * ローカルストレージ保存の成功ダイアログコールバック
 * WakasagiTheDayFragmentの成功ダイアログ表示処理を呼び出す
 */
class SaveLocalStorageSuccessDialogCallback(private val fragment: WakasagiTheDayFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSuccessSendFishingEventDialog()
    }
}
