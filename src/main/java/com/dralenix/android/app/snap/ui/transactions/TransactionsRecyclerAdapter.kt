/*
 * Shows a list of transactions under one balance header in a RecyclerView. Position 0 is the
 * header, and every later position maps to mTransactions at that position minus one. setItems
 * replaces the list and addItems appends a page, and both notify the adapter with that +1 header
 * offset. Each row is bound from its item, which sets the date, amount, program, store and
 * address. The row's dispute panel keeps its open state on the item itself, and the dispute button
 * passes the item to the constructor callback.
 */
package com.dralenix.android.app.snap.ui.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemTransactionBinding
import com.dralenix.android.app.snap.databinding.ViewBalanceHeaderBinding
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class TransactionsRecyclerAdapter  constructor(
    parent: RecyclerView,
    private val disputeTransaction: (TransactionItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(parent.context)
    private var mTransactions: MutableList<TransactionItem> = ArrayList()
    /**
     * Inflated once at construction and given to every HeaderViewHolder, so callers can reach the
     * header views directly through this field.
     */
    var viewBalanceHeader = ViewBalanceHeaderBinding.inflate(mInflater, parent,false)

    fun setItems(transaction: Array<TransactionItem>) {
        // Only a change from an empty list is reported as an insertion; replacing rows that
        // already exist falls back to a full refresh.
        val wasEmpty = mTransactions.size == 0

        mTransactions = ArrayList<TransactionItem>()
        for (trans in transaction) {
            mTransactions.add(trans)
        }

        if (wasEmpty) {
            // Starts at 1 because position 0 is the header; e.g. 5 items on an empty list are
            // inserted at positions 1 to 5.
            notifyItemRangeInserted(1, transaction.size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TRANSACTION_ITEM -> {
                TransactionItemViewHolder(ItemTransactionBinding.inflate(mInflater, parent, false))
            }
            else -> {
                HeaderViewHolder(viewBalanceHeader)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Shifts by one for the header, so adapter position 1 binds mTransactions[0].
            TRANSACTION_ITEM -> (holder as TransactionItemViewHolder).bindData(getItem(position - 1))
        }
    }


    private fun getItem(position: Int): TransactionItem {
        return mTransactions[position]
    }

    override fun getItemCount(): Int {
        return mTransactions.size + 1 // Include header
    }

    fun addItems(moreItems: Array<TransactionItem>) {
        val lastItem = mTransactions.size
        for (item in moreItems) {
            mTransactions.add(item)
        }
        // E.g. 20 existing items plus 10 new ones are inserted at adapter positions 21 to 30,
        // after the header and the old rows.
        notifyItemRangeInserted(lastItem + 1, moreItems.size)
    }

    /**
     * Only position 0 is the header; every other position is a transaction row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position > 0) {
            TRANSACTION_ITEM
        } else {
            HEADER_ITEM
        }
    }

    inner class HeaderViewHolder constructor(binding: ViewBalanceHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TransactionItemViewHolder  constructor(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: TransactionItem) {
            val transactionType = item.getTransactionType()
            // An amount above zero selects the negative text format and the blue icon below; zero
            // or less selects the positive format and the green icon.
            val isNegative = item.amount > 0

            binding.transactionTimestamp.setText(

                SimpleDateFormat.getDateInstance().format(item.timestampUTC)
            )
            val transactionTypeTitle = when(transactionType) {
                TransactionItem.ADD_BENEFIT -> R.string.overview_benefit_added
                TransactionItem.REPAID_BENEFIT -> R.string.overview_repayment
                TransactionItem.CANCEL_BENEFIT -> R.string.overview_benefit_cancelled
                else -> null
            }
            val storeName = item.retailer?.retailer_name
            // The store line uses the retailer name; without one it uses the type title for the
            // three benefit types, else the raw transactionType field.
            val store = if ((item.retailer == null || storeName == null)) { if (transactionTypeTitle != null) itemView.context.getString(transactionTypeTitle) else item.transactionType } else storeName
            binding.transactionType.text = when {
                item.programType == "SNAP" -> itemView.context.getString(R.string.SNAP)
                item.programType == "Cash" -> itemView.context.getString(R.string.Cash)
                else -> itemView.context.getString(R.string.Other)
            }

            // Hidden when retailer or address1 is null, because the safe call then yields null,
            // which is not false; also hidden when address1 is blank.
            if (item.retailer?.address1?.isNullOrBlank() != false) {
                binding.transactionAddress.visibility = View.GONE
            } else {
                binding.transactionAddress.visibility = View.VISIBLE
                val streetAddress1 = item.retailer?.address1
                // With address2 "Apt 4" the text becomes "12 Main St, Apt 4, Springfield IL
                // 12345"; without it, "12 Main St, Springfield IL 12345".
                val streetAddress2 = if ((item.retailer?.address2 != null)) ", " + item.retailer?.address2 + "," else ","
                val city = item.retailer?.city
                val state = item.retailer?.state
                val zip = item.retailer?.zip ?: ""

                binding.transactionAddress.text = "$streetAddress1$streetAddress2 $city $state $zip"
            }

            binding.transactionStore.text = store
            // A row with no address shown holds the first non-null of address1, address2 or city,
            // so a recycled row keeps no earlier row's address.
            if (binding.transactionAddress.visibility == View.GONE) {
                binding.transactionAddress.text = item.retailer?.address1 ?: item.retailer?.address2 ?: item.retailer?.city ?: ""
            }
            val transactionTitle = when (transactionType) {
                0 -> R.string.overview_transaction_purchase
                TransactionItem.ADD_BENEFIT -> R.string.overview_transaction_add_benefit
                TransactionItem.REPAID_BENEFIT -> R.string.overview_transaction_repaid_benefit
                TransactionItem.POS_PURCHASE -> R.string.overview_transaction_purchase
                TransactionItem.CANCEL_BENEFIT -> R.string.overview_transaction_cancel_benefit
                TransactionItem.POS_RETURN -> R.string.overview_transaction_return
                else -> R.string.overview_transaction_purchase
            }

            itemView.context.getString(transactionTitle)
            val format = NumberFormat.getCurrencyInstance(Locale.US)
            // The amount is read as hundredths with its sign dropped, so -1250 becomes 12.5 and
            // formats as $12.50; the sign comes from the format string chosen next.
            val amount = abs(item.amount) / 100.0
            val currency = format.format(amount)
            val amountFormat = itemView.context.getString(if (isNegative) R.string.overview_negative_item else R.string.overview_positive_item)
            val amountString = String.format(amountFormat, currency)

            binding.transactionAmount.text = amountString
            binding.imgItemTransactionsRectangle.setImageDrawable(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    if (isNegative) R.drawable.ic_arrow_rectangle_blue else R.drawable.ic_arrow_rectangle_green
                )
            )
            val transactionTypeText = binding.transactionType.text
            val transactionStore = binding.transactionStore.text
            val transactionTimestamp = binding.transactionTimestamp.text
            val transactionAddress = binding.transactionAddress.text

            // Reads back the texts just set, including the text of a hidden address, so
            // accessibility services announce the whole row as one sentence.
            val description = "$amountString $transactionTypeText. $transactionStore $transactionTimestamp $transactionAddress"
            binding.root.contentDescription = description

            updateExpandableView(item)

            binding.ivTransactionsDisputeToggle.setOnClickListener {
                // The flag is stored on the item, not the holder, so the open state is restored
                // whenever the item is bound again, even into a recycled holder.
                item.isDisputeExpanded = !item.isDisputeExpanded
                updateExpandableView(item)
            }

            binding.btnTransactionDispute.setOnClickListener {
                disputeTransaction(item)
            }
        }

        private fun updateExpandableView(item: TransactionItem) {
            binding.transactionExpandableLayout.visibility =
                if (item.isDisputeExpanded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    companion object {
        const val TAG = "Accrecyadpa"

        const val TRANSACTION_ITEM = 101
        const val HEADER_ITEM = 102
    }
}
