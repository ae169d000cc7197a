/*
 * Shows one selectable reason row made of an inflated radio button and a label. The label text
 * comes from the snapReasonText XML attribute and is empty when that attribute is absent. The
 * checked state lives in the inner radio, so callers read and set it through check and isChecked
 * rather than through the layout itself.
 */
package com.dralenix.android.app.snap.ui.settings.deactivate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemDeactivationReasonBinding

/**
 * Only the (Context, AttributeSet) constructor exists, so instances come from XML inflation.
 */
class DeactivationReasonView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    private val mBinding: ItemDeactivationReasonBinding

    init {
        mBinding =
            ItemDeactivationReasonBinding.inflate(LayoutInflater.from(context), this, true)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DeactivationReasonView, 0, 0)
        val text = attributes.getString(R.styleable.DeactivationReasonView_snapReasonText) ?: ""
        // The typed array is recycled once the text has been read and before the text is used.
        attributes.recycle()
        mBinding.txtDeactivationReason.text = text
    }

    fun setListener(listener: CompoundButton.OnCheckedChangeListener) {
        mBinding.radioDeactivationReason.setOnCheckedChangeListener(listener)
    }

    fun check(check: Boolean) {
        // Changing the radio's state calls any listener passed to setListener; setting the state
        // it already has does not.
        mBinding.radioDeactivationReason.isChecked = check
    }

    fun isChecked(): Boolean {
        return mBinding.radioDeactivationReason.isChecked
    }

    fun disableCheck() {
        // Only the inner radio is disabled; the row itself keeps its enabled state and any click
        // listener on it.
        mBinding.radioDeactivationReason.isEnabled = false
    }
}
