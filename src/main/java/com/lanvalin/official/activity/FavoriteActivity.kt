/*
 * Shows the saved favourite records in a list with a count. The user can reorder them by dragging
 * up or down, and in edit mode can tick records and delete them after a confirmation. The list
 * comes from Settings.getFavorite on create and again on every resume, and deletions write the
 * shortened list back with Settings.setFavorite. The adapter holds the ticks and the edit mode,
 * and switchMode keeps the activity's buttons and the adapter's mode in step.
 */
package com.lanvalin.official.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ProductHistoryAdapter
import com.lanvalin.official.adapter.ProductHistoryViewHolder
import com.lanvalin.official.databinding.ActivityFavoriteBinding
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings

class FavoriteActivity: BaseActivity() {
    private var _binding: ActivityFavoriteBinding? = null
    private val binding get() = _binding!!
    /**
     * Set to null in onDestroy; every use goes through ?., so calls after that do nothing.
     */
    private var adapter: ProductHistoryAdapter? = null

    /**
     * Toggled by switchMode: false is the plain list, and true shows the delete-confirm bar.
     */
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.ProductScreen.sendScreenName("お気に入り")
        // 表示設定
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 罫線
        val decorator = DividerItemDecoration(binding.recyclerView.context, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation)
        decorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(decorator)

        val historyRecords = Settings.getFavorite(this).favorite
        for (item in historyRecords) {
            Log.i("DEBUG", "history: " + item.url)
        }
        binding.historyCountText.text = "登録件数：" + historyRecords.size + "件"
        // The adapter gets its own ArrayList copy, so changes inside it do not touch the list
        // returned by Settings.
        adapter = ProductHistoryAdapter(ArrayList(historyRecords), this, true, isFavorite = true)
        binding.recyclerView.adapter = adapter

        binding.deleteButton.setOnClickListener {
            switchMode()
        }
        // Asks for confirmation and shows how many records are ticked; only the positive button
        // deletes.
        binding.deleteCompleteButton.setOnClickListener {
            adapter?.let {
                val deletes: ArrayList<Record> = it.getToDeleteList()
                AlertDialog.Builder(this)
                    .setTitle("一括削除")
                    .setMessage("${deletes.size}件")
                    .setPositiveButton("削除する") { _, _ ->
                        deleteHistory(deletes)
                    }
                    .setNegativeButton("キャンセル") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }

        }
        // Reading the lazy property here creates the helper, so drag handling is active from the
        // first layout.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Starts a drag for the given holder on demand, for example from a handle, instead of waiting
     * for a long press.
     */
    fun startDrag(viewHolder: ProductHistoryViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Reloads from storage on every resume, including the first one after onCreate, so the adapter
     * made in onCreate is refilled and keeps its edit mode and ticks.
     */
    override fun onResume() {
        super.onResume()
        // 再読み込み
        val historyRecords = Settings.getFavorite(this).favorite
        binding.historyCountText.text = "登録件数：" + historyRecords.size + "件"
        adapter?.setRecordItems(ArrayList(historyRecords))
    }
    /**
     * Reloads the stored list and removes each ticked record by equality, first match only, so
     * records no longer stored are ignored. It then saves the list, refreshes the count and
     * adapter, and clears the ticks.
     */
    private fun deleteHistory(toDelete: ArrayList<Record>) {
        val records = Settings.getFavorite(this).favorite
        val list = ArrayList<Record>(records)
        toDelete.forEach {
            list.remove(it)
        }
        Settings.setFavorite(this, list)
        binding.historyCountText.text = "登録件数：" + list.size + "件"
        adapter?.setRecordItems(list)
        adapter?.getToDeleteList()?.clear()
    }

    private val itemTouchHelper: ItemTouchHelper by lazy {
        // Drag directions are up and down only; swipe directions are 0, so onSwiped is never
        // reached.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // The adapter does the reorder; returning true tells ItemTouchHelper that the move
                // happened, so it keeps following the finger.
                adapter?.onMove(from, to)
                return true
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 必要であれば実装
            }
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    fun switchMode() {
        // Each press flips the mode: from the plain list it shows the confirm bar and relabels the
        // button キャンセル, and the next press hides the bar and restores 削除.
        editMode = !editMode
        if (editMode) {
            binding.deleteCompleteButtonLayout.visibility = View.VISIBLE
            binding.deleteButton.text = "キャンセル"
        } else {
            binding.deleteCompleteButtonLayout.visibility = View.GONE
            binding.deleteButton.text = "削除"
        }
        adapter?.setEditMode(editMode)
    }

    override fun onDestroy() {
        // Detaches the adapter before the binding is cleared, because binding throws once _binding
        // is null.
        adapter = null
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroy()
    }
}
