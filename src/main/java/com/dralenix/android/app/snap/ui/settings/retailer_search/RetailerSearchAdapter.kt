/*
 * Binds an array of Retailer items into RecyclerView rows that show a one-based number and report
 * clicks through onSelected. onBindViewHolder passes the adapter position to the holder, which
 * looks the retailer up in the array and delegates the text to bindRetailer.
 */
package com.dralenix.android.app.snap.ui.settings.retailer_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.databinding.ItemRetailerSearchBinding

/** Adapter for the Retailers list.
 *
 * @param inflater A layout inflater.
 * @param retailers Array of retailers.
 * @param onSelected A lambda that is called when Retailer item is clicked.
 */
class RetailerSearchAdapter(
    val inflater: LayoutInflater,
    private val retailers: Array<Retailer>,
    private val onSelected: (Retailer) -> Unit
) : RecyclerView.Adapter<RetailerSearchAdapter.RetailerHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailerHolder {
        // Inflated without a parent, so the inflater does not apply layout params from the row's
        // root.
        val binding = ItemRetailerSearchBinding.inflate(inflater)
        return RetailerHolder(binding)
    }

    override fun onBindViewHolder(holder: RetailerHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return retailers.size
    }

    inner class RetailerHolder(
        private val binding: ItemRetailerSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int){
            // The listener is replaced on every bind, so a recycled row reports the retailer now
            // at its position.
            binding.root.setOnClickListener{onSelected(retailers[position])}
            bindRetailer(binding, retailers[position])
        }
    }
    companion object {
        fun bindRetailer(
            binding: ItemRetailerSearchBinding,
            retailer: Retailer
        ) {
                // The number comes from the retailer's own position field, not the adapter
                // position: position 0 shows 1, and the default -1 shows 0.
                val number =  retailer.position+1
                binding.tvRetailerCount.text = number.toString()
        }

    }
}
