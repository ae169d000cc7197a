/*
 * Wraps one of two inflated text fields (numeric or plain) in a password box whose eye icon
 * switches between masked and plain text. The constructor reads the styled attributes, then init()
 * picks the active field, hides the other and sets the starting visibility. The text, setText,
 * listener and filters members all go to that one field through editText, so they must not run
 * before init() has set it. isPasswordShown, the transformation, the icon and its description
 * change together, only in toggleVisibility().
 */
package com.dralenix.android.app.snap.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ItemEditTextBinding

class PasswordEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val mBinding: ItemEditTextBinding =ItemEditTextBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Starts false, so it only stays in step with the field because init() clicks the icon an even
     * number of times before any optional extra click.
     */
    private var isPasswordShown = false
    lateinit var editText: TextInputEditText
        private set

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText, 0, 0)
        // A maxLines of 0 means the limit is left unchanged.
        val maxLines = array.getInt(R.styleable.PasswordEditText_android_maxLines, 0)
        val isNumberPassword = array.getBoolean(R.styleable.PasswordEditText_snapPwdIsNumber, false)
        val showPassword = array.getBoolean(R.styleable.PasswordEditText_snapPwdShowPassword, false)
        array.recycle()

        init(maxLines, isNumberPassword, showPassword)
    }

    val text: Editable? get() = editText.text

    fun init(maxLines: Int, isNumberPassword: Boolean, showPassword: Boolean) {
        // Initialize the TextInputEditText based on whether it's a number password field
        editText = if (isNumberPassword) mBinding.inputEditTextNumber else mBinding.inputEditText
        mBinding.inputEditTextNumber.visibility = if (isNumberPassword) View.VISIBLE else View.INVISIBLE
        mBinding.inputEditText.visibility = if (isNumberPassword) View.INVISIBLE else View.VISIBLE
        if (maxLines > 0) {
            editText.maxLines = maxLines
        }

        // Set up the click listener to toggle password visibility
        val toggleVisibilityIcon = mBinding.ivEditTextToggleVisibility
        toggleVisibilityIcon.setOnClickListener {
            toggleVisibility()
        }
        // Each click flips the state: from false, the first click gives shown and the second gives
        // hidden. That leaves the masked transformation, the icon and the description set even
        // when showPassword is false.
        toggleVisibilityIcon.performClick() // force password to hide always
        toggleVisibilityIcon.performClick()
        if (showPassword) {
            // A third click makes the final state shown (false, true, false, true).
            toggleVisibilityIcon.performClick()
        }
    }

    private fun toggleVisibility() {
        isPasswordShown = !isPasswordShown
        editText.transformationMethod = if (isPasswordShown) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor at the end of the text after the transformation changes; null text gives
        // position 0.
        editText.setSelection(editText.text?.length ?: 0)
        // Update icon based on visibility state
        val toggleVisibilityIcon = mBinding.ivEditTextToggleVisibility
        toggleVisibilityIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                toggleVisibilityIcon.context,
                if (isPasswordShown) R.drawable.ic_eye_closed else R.drawable.ic_eye_open
            )
        )
        toggleVisibilityIcon.contentDescription = toggleVisibilityIcon.context.getString(if(isPasswordShown) R.string.hide_password_button else R.string.show_password_button)
    }

    fun setText(text: String){
        editText.setText(text)
    }

    fun addTextChangedListener(watcher: TextWatcher){
        editText.addTextChangedListener(watcher)
    }

    /**
     * Reads and replaces the filters of the active field only; the hidden field keeps its own.
     */
    var filters: Array<InputFilter>
        get() = editText.filters
        set(editTextFilters) {
            editText.filters = editTextFilters
        }

    fun setContentDesc(desc: String){
        // Set on both fields because either one may be the visible one, depending on
        // snapPwdIsNumber.
        mBinding.inputEditTextNumber.contentDescription = desc
        mBinding.inputEditText.contentDescription = desc
    }
}
