/*
 * Shows the browsing history saved by Settings as a list and lets the user remove entries from it.
 * onCreate builds the binding, the list and the adapter from the stored history, and wires the
 * edit and delete buttons. switchMode flips editMode and tells the adapter. The delete button asks
 * for confirmation and passes the adapter's selected records to deleteHistory, which rewrites the
 * stored list and refills the adapter. The fields binding, adapter and editMode are shared by all
 * these methods, and onDestroy releases them.
 */
package com.lanvalin.official.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ProductHistoryAdapter
import com.lanvalin.official.databinding.ActivityHistoryBinding
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings

class HistoryActivity : BaseActivity() {
    private var _binding: ActivityHistoryBinding? = null
    /**
     * Throws once onDestroy has set _binding to null, so it must only be read between onCreate and
     * onDestroy.
     */
    private val binding get() = _binding!!
    private var adapter: ProductHistoryAdapter? = null
    /**
     * Starts false, so the screen opens in normal mode. Only switchMode changes it.
     */
    private var editMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 商品情報 : 閲覧履歴
        AnalyticsHelper.Companion.ProductScreen.sendScreenName("閲覧履歴")

        // レイアウトマネージャーを設定
        val layoutManager = LinearLayoutManager(this@HistoryActivity)
        binding.recyclerView.layoutManager = layoutManager

        // Dividerを設定
        val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        // The !! throws if the divider drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(this@HistoryActivity, R.drawable.divider)!!
        dividerItemDecoration.setDrawable(divider)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // 閲覧履歴を取得
        val history = Settings.getHistory(this@HistoryActivity).history
        // The count label is set only here and in deleteHistory.
        binding.historyCountText.text = "閲覧履歴件数：${history.size}件"
        // The adapter gets its own ArrayList copy rather than the list returned by Settings.
        adapter = ProductHistoryAdapter(ArrayList(history), this@HistoryActivity)
        binding.recyclerView.adapter = adapter //通常モードで表示

        // 編集ボタンの動作
        binding.deleteButton.setOnClickListener {
            switchMode()
        }

        // 一括削除または一個削除ボタンを押した時の動作
        binding.deleteCompleteButton.setOnClickListener {
            // The dialog shows how many records are selected. Confirming with none selected still
            // calls deleteHistory, which then saves the history unchanged.
            adapter?.let { adpt ->
                val toDeleteList = adpt.getToDeleteList() // 削除リスト
                // ローカルに保存された一覧から削除許可が下りたものを削除する
                AlertDialog.Builder(this@HistoryActivity)
                    .setTitle("一括削除")
                    .setMessage("${toDeleteList.size}件")
                    .setPositiveButton("削除する") { _, _ ->
                        this@HistoryActivity.deleteHistory(toDeleteList)
                    }
                    .setNegativeButton("キャンセル") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 閲覧履歴を再取得
        val history = Settings.getHistory(this@HistoryActivity).history
        // Runs after onCreate as well, so the adapter built there is refilled at once. Reloading
        // here shows history saved while this screen was in the background.
        adapter?.setRecordItems(ArrayList(history))
    }

    /**
     * 閲覧履歴を削除した時のコールバック
     */
    private fun deleteHistory(toDelete: ArrayList<Record>) {
        // Reloads the saved history instead of using the adapter's rows, so the removal applies to
        // what is currently stored.
        val history = Settings.getHistory(this@HistoryActivity).history
        val historyList = ArrayList(history)
        toDelete.forEach{
            // Removes the first element equal to each selected record. For example, stored [A, B,
            // C] with [B] selected saves [A, C], and the label then shows 2.
            historyList.remove(it)
        }
        // The shortened list is saved before the UI is updated.
        Settings.setHistory(this@HistoryActivity, historyList)
        binding.historyCountText.text = "閲覧履歴件数：${historyList.size}件"

        adapter?.setRecordItems(historyList)
        // Clears the selection after the refill, so a later delete does not reuse records that are
        // already gone.
        adapter?.getToDeleteList()?.clear()
    }

    /**
     * 削除モード(編集モード)に変更する
     */
    fun switchMode() {
        // Each click toggles the mode, so the first click enters edit mode and the second leaves
        // it.
        editMode = !editMode
        if(editMode) {
            // 編集モードにすることで[削除],[削除完了],[取消]ボタンのUIを編集モード用に変更する
            binding.deleteButton.text = "キャンセル"
            binding.annotationText.visibility = View.GONE
            binding.deleteCompleteButtonLayout.visibility = View.VISIBLE
        } else {
            // 編集モードを解除することで[削除],[削除完了],[取消]ボタンのUIを通常モード用に変更する
            binding.deleteButton.text = "削除"
            binding.annotationText.visibility = View.VISIBLE
            binding.deleteCompleteButtonLayout.visibility = View.GONE
        }
        // 編集モードを伝える
        adapter?.setEditMode(editMode)
    }

    override fun onDestroy() {
        // 最終的にnullに
        adapter = null
        // The adapter is detached while _binding is still set, because the binding getter would
        // throw afterwards.
        binding.recyclerView.adapter = null
        _binding = null

        super.onDestroy()

    }
}
