/*
 * Lists FAQItems by title, one settings-row layout per item, over an array fixed for the adapter's
 * lifetime. A tapped row reports only its position to the FAQListener, which calls getItem to find
 * the item.
 */
package com.dralenix.android.app.snap.ui.settings.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dralenix.android.app.snap.databinding.ItemSettingsRowBinding
import com.dralenix.android.app.snap.model.response.aws.FAQItem

class FAQRecyclerAdapter(host: Context, private val items: Array<FAQItem>, private val listener: FAQListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(host)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemSettingsRowBinding = ItemSettingsRowBinding.inflate(mInflater, parent, false)
        return FAQViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): FAQItem {
        return items[position]
    }

    /**
     * The cast holds because onCreateViewHolder creates only FAQViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FAQViewHolder).bindData(items[position])
    }

    inner class FAQViewHolder(val binding: ItemSettingsRowBinding, listener: FAQListener) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read when the click happens rather than captured at bind time, so
            // the listener gets the holder's current adapter position.
            binding.root.setOnClickListener { listener.onFAQClicked(adapterPosition) }
        }

        fun bindData(item: FAQItem) {
            binding.txtAccountRow.text = item.faq_title
        }
    }

    interface FAQListener {
        fun onFAQClicked(position: Int)
    }

}
