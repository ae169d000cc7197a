/*
 * Collects a card number and passes it to the date-of-birth step. The inherited mRouteType sets
 * the toolbar and title text and the input length cap. It also picks between a full 19-character
 * card format for REGISTER and a 7-character entry for every other route. Each edit goes through
 * the inner mask watcher, which truncates, inserts spaces, moves the cursor to the end and then
 * calls validateTextChange to toggle the error text and the continue button. The continue button
 * strips the spaces and navigates with the route type and the card number.
 */
package com.dralenix.android.app.snap.ui.verify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyCardBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class CardFragment : SnapFragment() {
    private var _binding: FragmentVerifyCardBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView and
     * throws if read outside that window.
     */
    private val mBinding get() = _binding!!

    companion object {
        private const val TAG = "VerifyCardFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyCardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment object
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()

        mBinding.toolbar.setNavigationOnClickListener { v ->
            hideKeyboard()
            onNavBack(mRouteType, v.findNavController())
        }

        mBinding.txtCancel.setOnClickListener { v ->
            hideKeyboard()
            onNavBack(mRouteType, v.findNavController())
        }

        // Runs after the binding exists and before the mask starts listening, so labels and length
        // filters are in place first.
        setRouteVars()

        mBinding.btnCard.setOnClickListener { btnClick() }

        // Only REGISTER gets four-digit grouping and a 19-character cap; every other route gets
        // one space after two digits and a 7-character cap.
        val numericMask = CardInputMask(mBinding.inputEditCard.editText, mRouteType == REGISTER)
        numericMask.listen()
    }

    private fun setRouteVars() {
        when (mRouteType) {
            VERIFY_PIN_CHANGE -> {
                setViews(R.string.pin_change_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                setViews(R.string.address_change_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_ACCOUNT_LINK -> {
                setViews(R.string.link_account_toolbar_title, R.string.cardnumber_enter_last_6)

                // Seven characters leaves room for six digits plus the one space the mask inserts,
                // e.g. "12 3456".
                mBinding.inputEditCard.filters = arrayOf(InputFilter.LengthFilter(7))
                mBinding.layoutEditCard.text = getString(R.string.cardnumber_hint_ebt_card)
            }
            VERIFY_EMAIL_CHANGE -> {
                setViews(R.string.email_change_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_CARD_REQUEST_NEW -> {
                setViews(R.string.request_card_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_PASSWORD_CHANGE -> {
                setViews(R.string.password_reset_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_CARD_DEACTIVATE -> {
                setViews(
                    R.string.deactivate_card_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_PIN_SET -> {
                setViews(R.string.pin_set_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_USERID_FORGOT -> {
                setViews(R.string.forgot_user_id_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            VERIFY_PASSWORD_FORGOT -> {
                setViews(R.string.forgot_password_toolbar_title, R.string.cardnumber_enter_last_6)
            }
            REGISTER -> {
                setViews(R.string.reg_toolbar_title, R.string.cardnumber_enter_number)
                // 19 characters is 16 digits plus the three spaces inserted at positions 4, 9 and
                // 14, e.g. "1234 5678 9012 3456".
                mBinding.inputEditCard.filters = arrayOf(InputFilter.LengthFilter(19))
                mBinding.layoutEditCard.text =
                    getString(R.string.cardnumber_hint_ebt_card)
                mBinding.stepView.visibility = View.VISIBLE
            }
            else -> Log.d(TAG, "default header used")
        }
    }

    private fun btnClick() {
        hideKeyboard()
        // The text still holds the mask's spaces, which are removed before the value is bundled.
        val cardNum = mBinding.inputEditCard.text.toString()
        NavHostFragment.findNavController(this@CardFragment)
            .navigate(R.id.to_dob, bundleData(
                mRouteType, cardNum.replace(" ","")
            ))
    }

    /**
     * Checks the formatted length, spaces included. REGISTER passes only at exactly 19 characters
     * and every other route only at exactly 7. Any other length, including an empty field, shows
     * the error and disables the button.
     */
    internal fun validateTextChange() {
        val card = mBinding.inputEditCard.text.toString()
        if (mRouteType == REGISTER &&
            (card.isEmpty() || card.length != 19)
        ) {
            setErrorAndButton(false)
        } else if ((mRouteType == VERIFY_PIN_SET ||
                    mRouteType == VERIFY_ACCOUNT_LINK) &&
            card.length != 7
        ) {
            setErrorAndButton(false)
        } else if (mRouteType != REGISTER &&
                (card.isEmpty() || card.length != 7)
        ) {
            setErrorAndButton(false)
        }
        else {
            setErrorAndButton(true)
        }
    }

    private fun setErrorAndButton(vis: Boolean) {
        // The selected state marks the invalid case, the inverse of vis.
        mBinding.box.isSelected = !vis
        mBinding.txtError.visibility = if (vis) View.INVISIBLE else View.VISIBLE
        mBinding.btnCard.isEnabled = vis
    }

    // Inserts a space after every four digits for a full card number, or after the first two otherwise
    private inner class CardInputMask (val input: TextInputEditText, isEBT: Boolean) {
        private val mCardEntryWatcher = object: TextWatcher {
            private val dividerCharacter = " "
            // Set just before the watcher's own setText, so the onTextChanged that call triggers
            // is skipped once instead of being formatted again.
            private var edited = false

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (edited) {
                    edited = false
                    return
                }
                // An empty field is left as is, with no formatting, and only revalidated.
                if ("".contentEquals(s)) {
                    validateTextChange()
                    return
                }

                // Truncated to the route's cap, so pasted or overlong text is cut before any
                // dividers are applied.
                val working = getEditText()

                val formatted = if (isEBT) {
                    // Applied in the order 4, 9 and 14, so each inserted space shifts the text
                    // before the next check runs. For example, typing the fourth digit after "123"
                    // gives length 4, which becomes "1234 ". Reaching nine characters later gives
                    // "1234 5678 ".
                    manageDivider(
                        manageDivider(
                            manageDivider(working, 4, start, before),
                            9,
                            start,
                            before
                        ), 14, start, before
                    )
                } else {
                    manageDivider(working, 2, start, before)
                }

                edited = true
                input.setText(formatted)
                // The whole content was replaced, so the cursor is always put at the end.
                input.setSelection(input.text?.length ?: 0)
                validateTextChange()
            }

            // Acts only when the text length equals position. If start is before position and
            // before is no greater than position, it appends a space; otherwise it drops the last
            // character. Example: backspacing the space in "1234 " leaves "1234" with start 4, so
            // start < 4 fails and the result is "123".
            private fun manageDivider(working: String, position: Int, start: Int, before: Int): String {
                var processed = working
                if (working.length == position) {
                    processed = if (before <= position && start < position) {
                        "$working$dividerCharacter"
                    } else {
                        working.dropLast(1)
                    }
                }
                return processed
            }

            private fun getEditText(): String {
                val str = input.text.toString()
                // 19 for the full card format, 7 for the short entry, matching the lengths
                // validateTextChange accepts.
                val maxLength = if (isEBT) 19 else 7
                if (str.length < maxLength)
                    return str

                return str.substring(0, maxLength)
            }
        }

        fun listen() {
            // Attached once from onViewCreated, so each new view gets its own watcher.
            input.addTextChangedListener(mCardEntryWatcher)
        }
    }

    private fun hideKeyboard() {
        // Hides the soft keyboard using the continue button's window token.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.btnCard.windowToken, 0)
    }

    /**
     * Both arguments are string resource ids: the toolbar text and the headline above the input.
     */
    private fun setViews(toolbar: Int, title: Int) {
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
    }
}
