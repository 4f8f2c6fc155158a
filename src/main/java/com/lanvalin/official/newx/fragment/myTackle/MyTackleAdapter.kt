/*
 * Shows a RecyclerView list that mixes a title row, one row per tackle entity, a register button
 * row and an FAQ link row, and picks each row's layout from the item's subtype. The view type is
 * the layout resource id itself, so onCreateViewHolder inflates whatever getItemViewType returned,
 * and onBindViewHolder casts the generic binding back to the matching generated class. Clicks in a
 * row are forwarded to the MyTackleAdapterPresenter, which decides what happens. A new list
 * arrives through updateList, which swaps the whole list on the main thread and redraws every row.
 */
package com.lanvalin.official.newx.fragment.myTackle

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.databinding.CellMyTackleBinding
import com.lanvalin.official.databinding.CellMytackleFragmentButtonBinding
import com.lanvalin.official.databinding.CellMytackleFragmentTitleBinding
import com.lanvalin.official.databinding.NewxLayoutFaqBinding
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import io.reactivex.disposables.CompositeDisposable

class MyTackleAdapter(
    var items: List<MyTackleViewItem>,
    val context: Context,
    val presenter: MyTackleAdapterPresenter
) : RecyclerView.Adapter<MyTackleAdapter.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so each MyTackleViewItem subtype needs its own case here and in
        // onBindViewHolder; the layout id returned here is what onCreateViewHolder inflates.
        return when (items[position]) {
            is MyTackleViewItem.Title -> R.layout.cell_mytackle_fragment_title
            is MyTackleViewItem.Entity -> R.layout.cell_my_tackle
            is MyTackleViewItem.RegisterButton -> R.layout.cell_mytackle_fragment_button
            is MyTackleViewItem.FAQButton -> R.layout.newx_layout_faq
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        return ViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MyTackleViewItem.Title -> {
                // The title cell has nothing to bind
                holder.binding as CellMytackleFragmentTitleBinding
            }
            is MyTackleViewItem.Entity -> bindingMyTackleCell(holder.binding as CellMyTackleBinding, item, position)
            is MyTackleViewItem.RegisterButton -> bindingCellMyTackleFragmentButton(holder.binding as CellMytackleFragmentButtonBinding)
            is MyTackleViewItem.FAQButton -> bindingNewXLayoutFaq(holder.binding as NewxLayoutFaqBinding)
        }
    }

    fun updateList(items: List<MyTackleViewItem>) {
        // The swap and notifyDataSetChanged run together in one block posted to the main looper,
        // so callers on any thread are accepted and the count never disagrees with the list; until
        // the post runs, the old list stays on screen.
        Handler(Looper.getMainLooper()).post {
            this.items = items
            notifyDataSetChanged()
        }
    }

    private fun bindingMyTackleCell(binding: CellMyTackleBinding, item: MyTackleViewItem.Entity, position: Int) {
        val myTackle = item.entity
        val myTackleView = binding.myTackleLayout
        myTackleView.setMyTackle(myTackle, item.connectedTackleId, position)
        // Listeners are replaced on every bind, so a recycled holder reports the entity it now
        // shows.
        myTackleView.setOnTapBluetoothIcon {
            presenter.onClickBluetoothImageButton(myTackle)
        }
        binding.detailMyTackleButton.setOnClickListener {
            presenter.onClickDetailButton(myTackle)
        }
        binding.timelineButton.setOnClickListener {
            presenter.onClickTimeLineButton(myTackle)
        }
        binding.liveButton.setOnClickListener {
            presenter.onClickLiveButton(myTackle)
        }
        // Both branches set visibility because a recycled holder keeps its previous value; a
        // WAKASAGI or VERTICAL row shows the live button, and any other reel type removes it with
        // GONE.
        when (myTackle.reelType) {
            NewXMyTackleReelType.WAKASAGI,
            NewXMyTackleReelType.VERTICAL -> binding.liveButton.visibility = View.VISIBLE
            else -> binding.liveButton.visibility = View.GONE
        }
    }

    private fun bindingCellMyTackleFragmentButton(binding: CellMytackleFragmentButtonBinding) {
        binding.toBleScanButton.setOnClickListener { presenter.onClickReelRegisterButton() }
    }

    private fun bindingNewXLayoutFaq(binding: NewxLayoutFaqBinding) {
        // Assigning rather than or-ing leaves underline as the only paint flag on the text.
        binding.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.faqText.setOnClickListener { presenter.onClickFAQButton() }
    }

    class ViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val disposables = CompositeDisposable()
    }
}
