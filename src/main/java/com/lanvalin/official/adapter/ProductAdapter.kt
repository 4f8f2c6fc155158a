/*
 * Shows search-result products in a RecyclerView list, each row with a thumbnail and the first
 * title entry. onCreateViewHolder attaches a click handler through the listen extension. A tap
 * either opens a PDF URL in an external viewer, or saves the product to the browsing history and
 * opens it in WebviewClipActivity with tracking parameters added to the URL. The thumbnail base
 * URL is read once from Settings when the adapter is built. appendRecordItems and clear change the
 * items list and redraw every row.
 */
package com.lanvalin.official.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.activity.WebviewClipActivity
import com.lanvalin.official.databinding.CellProductSearchBinding
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.GlideApp
import com.lanvalin.official.utils.Settings

class ProductAdapter(products: ArrayList<Record>, activity: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = products
    val context = activity

    private var _binding: CellProductSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when Settings gives no URL config; rows that have images then show no thumbnail at all.
     */
    private val thumbnailUri = Settings.getUrlsConfigEntity(context)?.productSearchThumbnailUrl

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = CellProductSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding).listen { pos, type ->
            val item = items[pos]

            /** 商品詳細のURLの末尾が.pdfだったら、ブラウザを立ち上げてpdf表示　**/
            if (item.url.endsWith(".pdf")){
                val pdfDisplayIntent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.url), "application/pdf").setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                context.startActivity(pdfDisplayIntent)
                return@listen
            }

            /** 閲覧履歴追加処理 **/
            // 現在の閲覧履歴を取ってくる
            val currentHistory = arrayListOf<Record>().apply { addAll(Settings.getHistory(context).history) }
            // 重複をチェック
            val isDuplicate = currentHistory.any {
                // Two records count as duplicates when their first title entries match. A record
                // with an empty title never matches, so it is always added.
                it.title.isNotEmpty() && item.title.isNotEmpty() && it.title[0] == item.title[0]
            }
            if (!isDuplicate) {
                // With 20 entries, the one at index 19 is dropped before the insert at index 0, so
                // the list stays at 20 with the newest first.
                if (currentHistory.size >= 20) currentHistory.removeAt(19) // 20個以上は突っ込まない　現状20個に削る
                // Stored in seconds; ProductHistoryAdapter multiplies it by 1000 before formatting
                // the date.
                item.historyTimestamp = System.currentTimeMillis() / 1000 // 閲覧時のタイムスタンプを入れる
                currentHistory.add(0, item) // 最上位に追加
                Settings.setHistory(context, currentHistory) // 更新
            }

            val webviewActivity = Intent(context, WebviewClipActivity::class.java)
            // Joins the tracking query with '&' if the URL already has a query, else with '?':
            // "a?x=1" becomes "a?x=1&utm_source=...", and "a" becomes "a?utm_source=...".
            webviewActivity.putExtra("url", "${item.url}${if (item.url.contains('?')) '&' else '?'}utm_source=lanvalin&utm_medium=app&utm_campaign=search")
            webviewActivity.putExtra("record", item)
            context.startActivity(webviewActivity)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ProductViewHolder)
        val item = items[position]
        if (item.images.isNotEmpty()){
            if (this.thumbnailUri != null) {
                GlideApp.with(context).load("$thumbnailUri/${item.images[0]}").into(viewHolder.thumbnail)
            }else{
                // Clearing cancels any pending Glide load, so a recycled row does not keep another
                // product's image.
                GlideApp.with(context).clear(viewHolder.thumbnail)
            }
        } else {
            GlideApp.with(context).clear(viewHolder.thumbnail)
            viewHolder.thumbnail.setImageResource(R.drawable.noimage)
        }
        viewHolder.title.text = if (item.title.isNotEmpty()) item.title[0] else ""
    }

    /**
     * Sets a row click listener that reads the holder's adapter position at click time, so the
     * position stays right after items are added or removed. Returns the holder for chaining.
     */
    fun <T : RecyclerView.ViewHolder> T.listen(event: (pos: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(absoluteAdapterPosition, itemViewType)
        }
        return this
    }

    /**
     * Adds to the existing list and redraws all rows, keeping earlier results in place.
     */
    fun appendRecordItems(items: ArrayList<Record>){
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
