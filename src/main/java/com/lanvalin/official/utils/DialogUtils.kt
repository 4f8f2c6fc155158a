/*
 * Shows modal alert dialogs with fixed Japanese text: a generic error, and a network error asking
 * the user to check the connection and retry later; each has one OK button that only dismisses it.
 */
package com.lanvalin.official.utils

import android.app.AlertDialog
import android.content.Context

object DialogUtils {
    fun showErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("エラー")
            .setMessage("予期せぬエラーが発生しました")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    fun showNetworkErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("通信エラー")
            .setMessage("インターネットへの接続を確認後、再度お試しいただくか、時間を置いてからお試しください。")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
