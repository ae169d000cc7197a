/*
 * A RelativeLayout row that inflates its own layout into itself and shows one label. The label is
 * set from the snapRowText XML attribute at construction, or later through the text property; both
 * write to the same TextView.
 */
package com.dralenix.android.app.snap.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemSettingsRowBinding

/**
 * SettingsItemRow
 * Custom view for settings item row
 **/
class SettingsItemRow(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val mBinding: ItemSettingsRowBinding

    init {
        mBinding = ItemSettingsRowBinding.inflate(LayoutInflater.from(context), this, true)

        // An absent attribute gives null.
        context.obtainStyledAttributes(
            attrs, R.styleable.SettingsItemRow, 0, 0).also { attr ->
            val text = attr.getString(R.styleable.SettingsItemRow_snapRowText)
            // Recycling here is fine because the string was already read out of the typed array.
            attr.recycle()
            text?.let {
                findViewById<TextView>(R.id.txt_account_row).text = it
            }
        }
    }

    var text: String
        get() = mBinding.txtAccountRow.text.toString()
        set(value) {
            mBinding.txtAccountRow.text = value
        }


}
