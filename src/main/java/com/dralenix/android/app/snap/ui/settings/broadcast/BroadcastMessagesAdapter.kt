/*
 * Lists broadcast messages in a RecyclerView, one row per array entry in the order given. Each row
 * shows the message date and its text in Spanish or English. The inflater is built once from the
 * host context and reused for every row.
 */
package com.dralenix.android.app.snap.ui.settings.broadcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.databinding.ItemBroadcastMessageBinding
import com.dralenix.android.app.snap.model.response.broadcast.BroadcastMessage
import java.util.Locale

class BroadcastMessagesAdapter(host: Context, private val messages: Array<BroadcastMessage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "brmadapter"
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(host)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates each row with the parent but does not attach it, because RecyclerView attaches
        // rows itself.
        val binding = ItemBroadcastMessageBinding.inflate(mInflater, parent, false)
        return BroadcastMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as BroadcastMessageViewHolder).bindData(messages[position])
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    override fun getItemViewType(pos: Int): Int {
        return 0
    }

    inner class BroadcastMessageViewHolder(val binding: ItemBroadcastMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(msg: BroadcastMessage) {

            // Shows the preformatted date string from the message as is.
            binding.txtDateBroadcast.text = msg.dateFormatted
            // The sp text on a Spanish device, the en text on any other.
            binding.txtMessageBroadcast.text = if (Locale.getDefault().language == "es") msg.sp else msg.en
        }
    }
}
