/*
 * Lists registration info entries followed by a footer that expands or collapses the list. When
 * collapsed, it shows at most the first entry plus the footer. When expanded, it shows every entry
 * plus the footer. getItemCount and getItemViewType both derive from infoExpanded and info.size,
 * so they must stay in step. A footer tap flips that flag, reports it to the listener and rebinds
 * everything. Tapping an entry with a non-empty link opens WebviewActivity with that URL.
 */
package com.lanvalin.official.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.entity.RegisterInformation

class InfoAdapter(val info: ArrayList<RegisterInformation>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Told the new expanded state after each footer tap.
     */
    var listener: InfoExpandListener? = null

    interface InfoExpandListener {
        fun onExpand(expanded: Boolean)
    }

    class InfoHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateTextView: TextView = view.findViewById(R.id.infoDateTextView)
        val titleTextView: TextView = view.findViewById(R.id.infoTitleTextView)
        val messageTextView: TextView = view.findViewById(R.id.infoMessageTextView)
        val infoIcon: ImageView = view.findViewById(R.id.infoIcon)
    }

    class InfoFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.infoFooterTextView)
        val imageView: ImageView = view.findViewById(R.id.infoFooterImageView)
        val layout: LinearLayout = view.findViewById(R.id.footerLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = InfoViewType.fromInt(viewType)
        // Every view type other than the footer, header included, gets an entry cell.
        return if (type.isInfoFooter) {
            InfoFooterViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_info_footer, parent, false))
        } else {
            InfoViewHolder((LayoutInflater.from(context).inflate(R.layout.cell_info, parent, false))).listen { position, _ ->
                if (position == RecyclerView.NO_POSITION) return@listen
                val campaign = info[position]
                if (campaign.link.isNotEmpty()) {
                    val intent = Intent(context, WebviewActivity::class.java)
                    // Only status 1 adds the extra that hides the browser button. Otherwise the
                    // extra is absent and WebviewActivity's own default applies.
                    if (campaign.campaignStatus == 1) {
                        intent.putExtra("show_browser_button", false)
                    }
                    intent.putExtra("url", info[position].link)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Expanded with 3 entries gives 4 rows. Collapsed with 0 entries gives 1 row, the footer
        // alone. Collapsed with 3 entries gives 2 rows.
        return if (infoExpanded) {
            info.size + 1
        } else {
            if (info.size == 0) {
                1
            } else {
                2
            }
        }
    }

    private var infoExpanded: Boolean = false

    override fun getItemViewType(position: Int): Int {
        return if (infoExpanded) {
            // When expanded, the footer sits at index info.size, after all entries. When collapsed
            // with 3 entries, position 0 is an entry and 1 is the footer. When collapsed and
            // empty, position 0 is the footer.
            if (position == info.size) {
                InfoViewType.INFO_VIEW_TYPE_INFO_FOOTER.int
            } else {
                InfoViewType.INFO_VIEW_TYPE_INFO.int
            }
        } else {
            if (info.size > 0 && position == 0) {
                InfoViewType.INFO_VIEW_TYPE_INFO.int
            } else {
                InfoViewType.INFO_VIEW_TYPE_INFO_FOOTER.int
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            InfoViewType.INFO_VIEW_TYPE_INFO.int -> {
                holder as InfoViewHolder

                val event = info[position]

                holder.dateTextView.text = event.day
                holder.messageTextView.text = event.text

                // A null title and an empty title both hide the title view. Both branches reset
                // text and visibility because the holder may carry another entry's state.
                event.title?.let {
                    if (it.isEmpty()) {
                        holder.titleTextView.text = ""
                        holder.titleTextView.visibility = View.GONE
                    } else {
                        holder.titleTextView.text = event.title
                        holder.titleTextView.visibility = View.VISIBLE
                    }
                } ?: kotlin.run {
                    holder.titleTextView.text = ""
                    holder.titleTextView.visibility = View.GONE
                }

                // The icon appears only for entries with a non-empty link, which are the ones a
                // tap opens.
                if (event.link?.isNotEmpty() == true) {
                    holder.infoIcon.visibility = View.VISIBLE
                } else {
                    holder.infoIcon.visibility = View.GONE
                }
            }
            InfoViewType.INFO_VIEW_TYPE_INFO_FOOTER.int -> {
                holder as InfoFooterViewHolder

                // With 0 or 1 entry there is nothing more to reveal, so the toggle area is hidden.
                // The footer row still exists.
                if (info.size <= 1) {
                    holder.layout.visibility = View.GONE
                } else {
                    holder.layout.visibility = View.VISIBLE
                }

                // Reattached on each bind. The flag flips before the listener is called, and a
                // full rebind follows because both item count and view types change.
                holder.layout.setOnClickListener {
                    infoExpanded = !infoExpanded
                    listener?.onExpand(infoExpanded)
                    notifyDataSetChanged()
                }

                // Expanded shows the close label with a down arrow. Collapsed shows the see-more
                // label with an up arrow.
                if (infoExpanded) {
                    holder.textView.text = "閉じる"
                    holder.imageView.setImageResource(R.drawable.arrow_down_w)
                } else {
                    holder.textView.text = "もっと見る"
                    holder.imageView.setImageResource(R.drawable.arrow_up_w)
                }
            }
        }
    }

    // Passes the clicked item's adapter position and view type to the event.
    fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        // Reads the position at click time, not bind time, so it reflects later moves.
        itemView.setOnClickListener {
            event.invoke(absoluteAdapterPosition, itemViewType)
        }
        return this
    }
}
