/*
 * Each page reads its field code from its arguments and picks its strings and input setup from
 * that code. It prefills from the shared map, and validation then reruns after every text change.
 * Pages created through newInstance share one map with the caller. Their onInput lambda writes the
 * text back into that map, so returning to a page shows the earlier entry.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentTextFieldBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.verify.DOBFragment
import com.dralenix.android.app.snap.ui.verify.DateInputMask

private const val ARG_TYPE = "argType"

/**
 * One page of the identity form: the last name (0), the SSN's last four digits (1), the date of
 * birth (2) or the ZIP code (3). Continue hands the input to onInput, then goes to the next page.
 */
class TextFieldFragment : SnapFragment() {
    private var _binding: FragmentTextFieldBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Set again from the arguments in onViewCreated before anything reads it.
     */
    private var mField = LAST_NAME
    /**
     * Holds the caller's map by reference, not a copy. This page only reads it for the prefill,
     * and writes go through mOnInput.
     */
    private var mTextFieldMap: MutableMap<Int, String> = mutableMapOf()
    private var mGoToNext: () -> Unit = { }
    private var mOnInput: (String) -> Unit = { }

    companion object {
        const val LAST_NAME = 0
        const val SSN = 1
        const val DOB = 2
        const val ZIP = 3

        /**
         * The lambdas can't go into the arguments, so a page that the system re-creates keeps
         * only its field.
         */
        fun newInstance(
            field: Int,
            textFieldMap: MutableMap<Int, String>,
            goToNext: () -> Unit,
            onInput: (String) -> Unit
        ): TextFieldFragment = TextFieldFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, field) }
            mTextFieldMap = textFieldMap
            mGoToNext = goToNext
            mOnInput = onInput
        }

        /**
         * Examples: SSN "1234" is valid, while "123" and "12a4" are not; ZIP needs exactly five
         * digits, like "02134". Char.isDigit also accepts digits from other scripts. Last name and
         * any unknown code only need non-blank text, and DOB defers to DOBFragment.
         */
        fun isValid(field: Int, text: String): Boolean = when (field) {
            SSN -> text.length == 4 && text.all { it.isDigit() }
            DOB -> DOBFragment.isValidDob(text)
            ZIP -> text.length == 5 && text.all { it.isDigit() }
            else -> text.isNotBlank()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTextFieldBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, which equals LAST_NAME, so the elvis only covers
        // null arguments.
        mField = arguments?.getInt(ARG_TYPE) ?: LAST_NAME
        // Any code other than SSN, DOB or ZIP gets the last-name strings.
        val (header, title, error) = when (mField) {
            SSN -> Triple(R.string.ssn_hint, R.string.text_field_title_ssn, R.string.text_field_error_ssn)
            DOB -> Triple(R.string.text_field_header_dob, R.string.text_field_title_dob, R.string.text_field_error_dob)
            ZIP -> Triple(R.string.text_field_header_zip, R.string.zip_title, R.string.address_zip_invalid)
            else -> Triple(R.string.text_field_header_last_name, R.string.text_field_title_last_name, R.string.text_field_error_last_name)
        }
        mBinding.tvTextHeader.setText(header)
        mBinding.txtTitle.setText(title)
        mBinding.txtError.setText(error)

        val input = mBinding.inputEdit
        // Digits for all but the last name; only the SSN is hidden while typed.
        input.init(0, mField != LAST_NAME, mField != SSN)
        when (mField) {
            // Pasted text longer than the limit is cut, and isValid still checks the length and
            // the digits.
            SSN -> input.filters = arrayOf(InputFilter.LengthFilter(4))
            ZIP -> input.filters = arrayOf(InputFilter.LengthFilter(5))
            DOB -> DateInputMask(input.editText) { }.listen()
        }
        // The prefill happens before the watcher is added, so the validate call below is what sets
        // the initial state.
        mTextFieldMap[mField]?.let { input.setText(it) }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validate()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Makes the button and error match the prefilled or empty text before any typing.
        validate()

        mBinding.btnContinue.setOnClickListener {
            // The text is passed untrimmed, so " Smith " is stored with its spaces.
            mOnInput(input.text.toString())
            mGoToNext()
        }
        mBinding.txtCancel.setOnClickListener { onNavBack() }
    }

    private fun validate() {
        val text = mBinding.inputEdit.text.toString()
        val valid = isValid(mField, text)
        // An empty field disables the button without showing the error.
        mBinding.box.isSelected = text.isNotEmpty() && !valid
        // INVISIBLE rather than GONE keeps the error's space, so the layout does not shift.
        mBinding.txtError.visibility = if (text.isNotEmpty() && !valid) View.VISIBLE else View.INVISIBLE
        mBinding.btnContinue.isEnabled = valid
    }
}
