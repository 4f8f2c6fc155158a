/*
 * Shows BLE devices as rows with a name and product picture, and reports a tapped row to an
 * optional listener. The caller assigns the list property, which makes the adapter rebind every
 * row; onBindViewHolder then fills the views held by ViewHolder from the binding inflated in
 * onCreateViewHolder.
 */
package com.lanvalin.official.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanvalin.official.databinding.ViewNewxPairingDeviceBinding
import com.lanvalin.official.entity.BleDevice
import kotlin.properties.Delegates

class ReelPairingRecyclerViewAdapter (
    context: Context,
    private val listener: NewXPairingDevicesListener? = null
) : RecyclerView.Adapter<ReelPairingRecyclerViewAdapter.ViewHolder>() {

    /**
     * The rebind runs on each assignment of a new list; changing items inside the current list
     * does not trigger it.
     */
    var list: List<BleDevice> by Delegates.observable(emptyList()){ _,_,_->
        notifyDataSetChanged()
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewNewxPairingDeviceBinding.inflate(inflater, parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.deviceNameTextView.text = list[position].deviceName
        // The local resource is set first so a recycled row shows this device's own image, and
        // Glide replaces it only when productImage is non-null.
        holder.productImageView.setImageResource(list[position].deviceImageResId)
        if(list[position].productImage != null){
            Glide.with(holder.itemView).load(list[position].productImage).into(holder.productImageView)
        }
        // With no listener, a tap does nothing.
        holder.deviceListLayout.setOnClickListener(View.OnClickListener {
            listener?.onClickConnect(list[position])
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface NewXPairingDevicesListener {
        fun onClickConnect(device: BleDevice)
    }

    class ViewHolder (val binding: ViewNewxPairingDeviceBinding) : RecyclerView.ViewHolder(binding.root){
        val deviceNameTextView: TextView = binding.deviceNameTextView
        val deviceListLayout: ConstraintLayout = binding.deviceListLayout
        val productImageView: ImageView = binding.productImageView

    }
}
