/*
 * Binds each timeline entry to one of three row layouts chosen by the entry's type, and sends taps
 * on a row's front layer to itemClick and on its back layer to itemDelete. getItemViewType turns
 * the type into its ordinal, onCreateViewHolder turns that ordinal back into the matching binding,
 * and onBindViewHolder fills the date, the type's own texts, the note icon and up to three tackle
 * labels. Every holder exposes foreground and background through LayeredViewHolder, so the click
 * wiring after the per-type branch is shared. The list is only read here.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.databinding.ItemMreelTimelineChildBinding
import com.lanvalin.official.databinding.ItemMreelTimelineFishingTripBinding
import com.lanvalin.official.databinding.ItemWakasagiTimelineFishingTripBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The rows of one month in the timeline. Each row slides left (ItemMotionHandler) to reveal its
 * delete background.
 */
class MReelTimelineItemAdapter(
    private val context: Context,
    private val list: List<MReelTimelineItem>,
    private val itemClick: (MReelTimelineItem) -> Unit,
    private val itemDelete: (MReelTimelineItem) -> Unit
) : RecyclerView.Adapter<LayeredViewHolder>() {
    /**
     * Made once from the given context and reused for every row inflated in onCreateViewHolder.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Each holder keeps its binding public so onBindViewHolder can reach its views, and maps
     * foreground and background to the same-named views of its own layout.
     */
    class CastingViewHolder(val binding: ItemMreelTimelineChildBinding) : LayeredViewHolder(binding.root) {
        override val foreground: View get() = binding.foreground
        override val background: View get() = binding.background
    }

    class FishingTripViewHolder(val binding: ItemMreelTimelineFishingTripBinding) : LayeredViewHolder(binding.root) {
        override val foreground: View get() = binding.foreground
        override val background: View get() = binding.background
    }

    class WakasagiFishingTripViewHolder(val binding: ItemWakasagiTimelineFishingTripBinding) : LayeredViewHolder(binding.root) {
        override val foreground: View get() = binding.foreground
        override val background: View get() = binding.background
    }

    override fun getItemViewType(position: Int): Int = list[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayeredViewHolder {
        // As a when expression over the enum it must name every constant, so a new
        // MReelTimelineType does not compile until it gets a branch here.
        return when (MReelTimelineType.values()[viewType]) {
            MReelTimelineType.MReelFishingTrip ->
                FishingTripViewHolder(ItemMreelTimelineFishingTripBinding.inflate(layoutInflater, parent, false))
            MReelTimelineType.WakasagiFishingTrip ->
                WakasagiFishingTripViewHolder(ItemWakasagiTimelineFishingTripBinding.inflate(layoutInflater, parent, false))
            MReelTimelineType.MReelCasting ->
                CastingViewHolder(ItemMreelTimelineChildBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: LayeredViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is FishingTripViewHolder -> {
                val trip = item.fishingTrip
                holder.binding.castingDate.text = formatDate(item.startAt)
                // With no trip attached, both texts become empty, the note icon is hidden and all
                // three tackle labels are gone.
                holder.binding.theDayBoat.text = trip?.theDayBoat.orEmpty()
                holder.binding.theDayType.text = trip?.theDayType.orEmpty()
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without
                // notes line up.
                holder.binding.noteExistsImageView.visibility = if (trip?.noteExists == true) View.VISIBLE else View.INVISIBLE
                setTackleNames(
                    listOf(holder.binding.tackleName1, holder.binding.tackleName2, holder.binding.tackleName3),
                    trip?.myTackles?.map { it.tackleName().orEmpty() }.orEmpty()
                )
            }
            is WakasagiFishingTripViewHolder -> {
                val trip = item.wakasagiFishingTrip
                holder.binding.castingDate.text = formatDate(item.startAt)
                holder.binding.theDaySpot.text = trip?.fishingSpot.orEmpty()
                holder.binding.theDayCount.text = trip?.fishingTotalCount.orEmpty()
                holder.binding.noteExistsImageView.visibility = if (trip?.noteExists == true) View.VISIBLE else View.INVISIBLE
                setTackleNames(
                    listOf(holder.binding.tackleName1, holder.binding.tackleName2, holder.binding.tackleName3),
                    trip?.myTackles?.map { it.tackleName().orEmpty() }.orEmpty()
                )
            }
            is CastingViewHolder -> {
                val cast = item.timeLineCastDataItem
                holder.binding.castingDate.text = formatDate(item.startAt)
                // A missing cast shows count "0" and length "0.0"; 12.34 is shown as "12.3". The
                // length uses the default locale, so the decimal separator can be a comma.
                holder.binding.castingCount.text = (cast?.castingCount ?: 0).toString()
                holder.binding.maxLength.text = "%.1f".format(cast?.maxLength ?: 0.0)
                holder.binding.noteExistsImageView.visibility = if (cast?.noteExists == true) View.VISIBLE else View.INVISIBLE
                setTackleNames(
                    listOf(holder.binding.tackleName1, holder.binding.tackleName2, holder.binding.tackleName3),
                    cast?.tackleNames.orEmpty()
                )
            }
        }
        // Set on every bind because holders are recycled; each listener captures this position's
        // item and replaces the one left by the previous item.
        holder.foreground.setOnClickListener { itemClick(item) }
        // The background is enabled only while a row is fully slid open (ItemMotionHandler).
        holder.background.setOnClickListener { itemDelete(item) }
    }

    /**
     * Up to three tackle names, one per label; unused labels are hidden.
     */
    private fun setTackleNames(views: List<TextView>, names: List<String>) {
        // Only the three given labels are used, so a fourth name and beyond is dropped. Names
        // ["A"] show "A" on the first label and hide the other two.
        views.forEachIndexed { index, textView ->
            val name = names.getOrNull(index)
            textView.text = name.orEmpty()
            // An empty string is not null, so its label stays visible with no text.
            textView.visibility = if (name == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * "yyyy-MM-ddTHH:mm:ss" (offset ignored) becomes "yyyy/MM/dd"; anything else is shown as is.
     */
    private fun formatDate(startAt: String): String =
        runCatching {
            // take(19) keeps the date and time up to seconds and drops fractions and any offset; a
            // shorter or differently shaped string fails to parse and getOrDefault returns it
            // unchanged.
            LocalDateTime.parse(startAt.take(19), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                .format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        }.getOrDefault(startAt)
}
