/*
 * A RelativeLayout row that inflates its toggle layout into itself and configures it once from
 * three XML attributes: a label, whether a leading offset view takes space, and whether the
 * divider shows. The attributes are read and the typed array recycled before any view is changed,
 * and the class exposes nothing to change them later.
 */
package com.dralenix.android.app.snap.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemSettingsToggleViewBinding

/** SettingsToggleView
 * Custom view for a settings toggle row
 */
class SettingsToggleView(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private var mBinding: ItemSettingsToggleViewBinding

    init {
        mBinding =
            ItemSettingsToggleViewBinding.inflate(LayoutInflater.from(context), this, true)

        val attr = context.obtainStyledAttributes(
            attrs, R.styleable.SettingsToggleView, 0, 0)

        // Defaults are no offset and a visible divider.
        val txtToggle = attr.getString(R.styleable.SettingsToggleView_snapToggleLabel)
        val offsetPadding = attr.getBoolean(R.styleable.SettingsToggleView_snapToggleUseOffset, false)
        val showDivider = attr.getBoolean(
            R.styleable.SettingsToggleView_snapToggleShowDivider, true)
        attr.recycle()

        mBinding.dividerSettingsItem.visibility = if (!showDivider) View.GONE else View.VISIBLE
        // A missing label attribute yields null, which is shown as empty text.
        mBinding.txtSettings.text = txtToggle ?: ""
        // INVISIBLE keeps the offset view's space in the layout without drawing it, while GONE
        // removes that space entirely.
        mBinding.viewOffset.visibility = if (offsetPadding) View.INVISIBLE else View.GONE

    }

    companion object {
        //Debug tag
        private const val TAG = "SettingsToggleView"

    }

}
