/*
 * Lists one row for each distinct portal account email drawn from the matching accounts, plus a
 * final 'none of these' row, and reports the tapped choice to selectedCallback. The email list is
 * built once in init, and each row's click passes the portal account with its owning matching
 * account, or null for the last row.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemSettingsRowBinding
import com.dralenix.android.app.snap.model.response.user.MatchingAccount
import com.dralenix.android.app.snap.model.response.user.PortalAccount

class SelectAccountAdapter(parent: RecyclerView, accountData: Array<MatchingAccount>, val selectedCallback: (Pair<PortalAccount, MatchingAccount>?) -> Unit)
    : RecyclerView.Adapter<SelectAccountAdapter.ViewHolder>() {

    private val mInflater = LayoutInflater.from(parent.context)
    private val mEmails: List<Pair<PortalAccount, MatchingAccount>>

    init {
        mEmails = getEmails(accountData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSettingsRowBinding.inflate(mInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * One extra row past the emails; with 2 emails there are 3 rows, and index 2 is the 'none of
     * these' row.
     */
    override fun getItemCount() = mEmails.size + 1

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(val binding: ItemSettingsRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(idx: Int) {
            binding.txtAccountRow.text = mEmails.getOrNull(idx)?.first?.portalAccountEmail
                ?: binding.root.context.getString(R.string.none_of_these)

            binding.root.setOnClickListener {
                selectedCallback.invoke(mEmails.getOrNull(idx))
            }
        }

    }

    /**
     * Keeps the first occurrence of each non-null email in input order; if accounts A and B both
     * hold x and B also holds y, the result is (x, A), (y, B).
     */
    private fun getEmails(accountData: Array<MatchingAccount>): List<Pair<PortalAccount, MatchingAccount>> {
        val emailList = mutableListOf<Pair<PortalAccount, MatchingAccount>>()
        val found = mutableListOf<String>()

        for(account in accountData) {
            for(portalAccount in account.portalAccounts) {
                if (portalAccount.portalAccountEmail != null && !found.contains(portalAccount.portalAccountEmail)) {
                    found.add(portalAccount.portalAccountEmail!!)
                    emailList.add(Pair(portalAccount, account))
                }

            }
        }

        return emailList
    }
}
