package com.dralenix.android.app.snap.ui.settings.deactivate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemAddressFieldBinding

/**
 * Requires attrs, so this view is built with an attribute set, as when inflated from a layout.
 */
class AddressField(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mBinding = ItemAddressFieldBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AddressField, 0, 0)
        // index 0: header text, index 1: initial value
        val header = array.getString(0) ?: ""
        // Missing attributes fall back to empty text rather than null.
        val value = array.getString(1) ?: ""
        // Recycle only after both reads; the array must not be used afterwards.
        array.recycle()
        mBinding.fieldHeader.text = header
        mBinding.fieldValue.setText(value)
        // The value is display-only; setValue is the only way this class changes it.
        mBinding.fieldValue.isEnabled = false
    }

    fun setValue(value: String) {
        mBinding.fieldValue.setText(value)
    }
}
