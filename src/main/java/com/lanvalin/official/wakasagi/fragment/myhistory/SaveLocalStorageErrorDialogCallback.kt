/*
 * Routes local-storage save failures, as a (Throwable) -> Unit handler, to the same fragment error
 * dialog as offline-setting failures.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

/**
 * ローカルストレージ保存のエラーダイアログコールバック
 * WakasagiTheDayFragmentのエラーダイアログ表示処理を呼び出す
 */
class SaveLocalStorageErrorDialogCallback(private val fragment: WakasagiTheDayFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.showErrorSendFishingEventDialog(throwable)
    }
}
