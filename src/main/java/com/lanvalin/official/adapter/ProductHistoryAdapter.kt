/*
 * Lists saved products, either browsing history or favorites, in a RecyclerView with a thumbnail,
 * a title and an optional viewing date. A row tap opens a PDF URL in an external viewer and any
 * other URL in WebviewClipActivity. Taps are ignored while edit mode is on. In edit mode each row
 * shows a check button whose state collects records in toDelete, which the caller reads through
 * getToDeleteList. With isFavorite set, each row's drag handle asks a FavoriteActivity host to
 * start a drag, and onMove swaps the moved entries and saves the list as favorites.
 */
package com.lanvalin.official.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.activity.FavoriteActivity
import com.lanvalin.official.activity.WebviewClipActivity
import com.lanvalin.official.databinding.CellProductHistoryBinding
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.GlideApp
import com.lanvalin.official.utils.Settings
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class ProductHistoryAdapter(var items: ArrayList<Record>, val context: Context, val hideDate: Boolean = false, val isFavorite: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var _binding: CellProductHistoryBinding? = null
    private val binding get() = _binding!!
    private var editMode = false
    private val thumbnailUri = Settings.getUrlsConfigEntity(context)?.productSearchThumbnailUrl

    /**
     * Kept across rebinds so check states survive scrolling; onBindViewHolder re-marks checked
     * rows with contains.
     */
    private var toDelete = arrayListOf<Record>()
    fun getToDeleteList() = toDelete

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.i("Debug", "WTF: "+isFavorite)
        _binding = CellProductHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHistoryViewHolder(binding).listen { pos, type ->
            if (editMode) return@listen
            val item = items[pos]

            if (item.url.endsWith(".pdf")){
                val pdfDisplayIntent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.url), "application/pdf").setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                context.startActivity(pdfDisplayIntent)
                return@listen
            }

            val webviewActivity = Intent(context, WebviewClipActivity::class.java)
            webviewActivity.putExtra("url", item.url)
            context.startActivity(webviewActivity)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ProductHistoryViewHolder)
        val item = items[position]
        viewHolder.date.visibility = if (hideDate) View.GONE else View.VISIBLE

        viewHolder.checkButton.visibility = if (editMode) View.VISIBLE else View.GONE
        // Restores the selection for a recycled view, whose own selected state may belong to
        // another record.
        viewHolder.checkButton.isSelected = toDelete.contains(item)
        viewHolder.checkButton.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) toDelete.add(item)
            else toDelete.remove(item)
        }

        if (item.images.isNotEmpty()){
            Log.i("Debug", "IMAGE thumbn: "+item.images[0])
            if (this.thumbnailUri != null) {
                GlideApp.with(context).load("$thumbnailUri/${item.images[0]}").into(viewHolder.thumbnail)
            }else{
                GlideApp.with(context).clear(viewHolder.thumbnail)
            }
        } else {
            GlideApp.with(context).clear(viewHolder.thumbnail)
            viewHolder.thumbnail.setImageResource(R.drawable.noimage)
        }

        Log.i("Debug", "Adapter Webview title: ${item.title}")
        // Cleared first so that a row with no title entries does not keep the text of a recycled
        // row.
        viewHolder.title.text = ""
        item.title.firstOrNull()?.let {
            // titleがURLの末尾と一致する場合、代替タイトルを使う
            if (item.url.endsWith(it))
                viewHolder.title.text = context.resources.getString(R.string.product_search_empty_title)
            else
                viewHolder.title.text = it
        }
        val format = SimpleDateFormat("閲覧履歴：yyyy年MM月dd日") // TODO: hardcode
        // historyTimestamp is in seconds, so it is scaled to milliseconds for Date: 1700000000
        // becomes 1700000000000.
        val dateText = format.format(Date(item.historyTimestamp * 1000))
        viewHolder.date.text = dateText

        viewHolder.dragIcon.visibility = if (isFavorite) View.VISIBLE else View.GONE
        // Returning true consumes every touch on the handle. The drag starts on ACTION_DOWN only
        // when the context is a FavoriteActivity; otherwise nothing happens.
        viewHolder.dragIcon.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val activity = context as? FavoriteActivity
                activity?.startDrag(viewHolder)
            }
            return@setOnTouchListener true
        }
    }

    fun <T : RecyclerView.ViewHolder> T.listen(event: (pos: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(absoluteAdapterPosition, itemViewType)
        }
        return this
    }

    /**
     * Redraws every row so the check buttons appear or hide, and taps stop or resume opening
     * products.
     */
    fun setEditMode(mode: Boolean){
        editMode = mode
        notifyDataSetChanged()
    }

    fun setRecordItems(items: ArrayList<Record>){
        // Stores the given list itself, so later appendRecordItems, clear and onMove calls change
        // that caller's list.
        this.items = items
        notifyDataSetChanged()
    }

    fun appendRecordItems(items: ArrayList<Record>){
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Called for each step of a drag. It exchanges the two entries and writes the whole list
     * through Settings.setFavorite, so the saved order follows what the screen shows.
     */
    fun onMove(from: Int, to: Int) {
        super.notifyItemMoved(from, to)
        Collections.swap(items, from, to)
        Settings.setFavorite(context, items)
    }
}
