/*
 * Supplies rows for a dispute list from an in-memory list of three Dispute records, inflating one
 * ItemDisputeBinding per view holder. The item count equals the list size, and onBindViewHolder
 * passes the record at each position to its holder.
 */
package com.dralenix.android.app.snap.ui.settings.support.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dralenix.android.app.snap.databinding.ItemDisputeBinding

class DisputeAdapter(host: Context) : RecyclerView.Adapter<DisputeAdapter.DisputeViewHolder>() {

    /**
     * Created once from the host context and reused for every row inflation.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(host)
    /**
     * This list is private and nothing in the class changes it, so getItemCount always returns 3.
     */
    private var mOpenDisputes = mutableListOf(
        Dispute("Header 1","10:30AM","Lorem itself it in einf ieda apa butaaa to the mooon I saw to tfdo",false),
        Dispute("Header 2","11:30AM","Lorem itself it in einf ieda apa butaaa to the mooon I saw to tfdo",false),
        Dispute("Header 3","12:30AM","Lorem itself it in einf ieda apa butaaa to the mooon I saw to tfdo ehe dft agnxg iiswgsf gergcv",false)
    )
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisputeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        val binding = ItemDisputeBinding.inflate(
            mInflater,
            parent,
            false
        )
        return DisputeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mOpenDisputes.size
    }

    override fun onBindViewHolder(holder: DisputeViewHolder, position: Int) {
        holder.bindData(mOpenDisputes[position])
    }

    /**
     * Holds one row's data; all three entries set isPending to false.
     */
    data class Dispute(
        val header: String,
        val timeStamp: String,
        val body: String,
        val isPending: Boolean
    )

    inner class DisputeViewHolder(private val binding: ItemDisputeBinding) :
        RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once per holder in init rather than on each bind, so recycling a holder does
                // not re-register it.
                binding.root.setOnClickListener {
                    //TODO: Implement me.
                }
            }

        fun bindData(message: Dispute) {
        }

    }
}
