/*
 * Shows a labelled field that only displays its value. It inflates a header and value pair into
 * itself and fills both from XML attributes; afterwards, callers can change only the value,
 * through setValue.
 */
package com.dralenix.android.app.snap.ui.settings.deactivate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemAddressFieldBinding

class AddressField(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mBinding = ItemAddressFieldBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AddressField, 0, 0)
        // A missing attribute yields null, so both texts fall back to empty.
        val header = array.getString(R.styleable.AddressField_snapFieldHeader) ?: ""
        val value = array.getString(R.styleable.AddressField_snapFieldValue) ?: ""
        array.recycle()
        mBinding.fieldHeader.text = header
        mBinding.fieldValue.setText(value)
        // Disabled so the user cannot edit the value; setValue still replaces it.
        mBinding.fieldValue.isEnabled = false
    }

    fun setValue(value: String) {
        mBinding.fieldValue.setText(value)
    }
}
