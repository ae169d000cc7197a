package com.dralenix.android.app.snap.ui.settings.transaction_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemSpinnerBinding
import com.dralenix.android.app.snap.databinding.ItemSpinnerMainBinding

class AccountSpinnerAdapter(accounts: Array<String>, ctx: Context) : ArrayAdapter<String>(ctx, 0, accounts) {

    private val accounts = accounts
    private val layoutInflater: LayoutInflater =
        LayoutInflater.from(ctx)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return initView(position, convertView, parent)
    }

    // The first row uses the "main" layout when it is the "select an account" prompt
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row may come from another position (a spinner allows one view type), so it
        // is kept only when it already shows this item.
        if (convertView?.findViewById<TextView>(R.id.tv_spinner)?.text?.toString() != getItem(position)) {
            // The first row gets the main layout only when the list has more than one entry. A
            // one-entry list has no prompt row, so its only account uses the plain layout.
            if (position == 0 && accounts.size != 1 ) {
                convertView = ItemSpinnerMainBinding.inflate(layoutInflater, parent, false).apply {
                    tvSpinner.text = getItem(position)
                }.root
            } else {
                convertView = ItemSpinnerBinding.inflate(layoutInflater, parent, false).apply {
                    tvSpinner.text = getItem(position)
                }.root
            }
        }
        // Not null here: it was either passed in showing this item or inflated just above.
        return convertView!!
    }
}
