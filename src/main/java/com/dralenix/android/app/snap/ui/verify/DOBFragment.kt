/*
 * Collects a date of birth for one verification route. DateInputMask rewrites each edit as
 * MM/DD/YYYY and calls validateTextChange, which enables the button only for a valid date. The
 * button navigates to the SSN step with the route, the card number and the typed text. The toolbar
 * title and the step indicator depend on mRouteType, and the binding exists only from onCreateView
 * to onDestroyView.
 */
package com.dralenix.android.app.snap.ui.verify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyDobBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the date of birth as MM/DD/YYYY and passes it on to the SSN screen with the route and the
 * card number it was given.
 */
class DOBFragment : SnapFragment() {
    private var _binding: FragmentVerifyDobBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val mBinding get() = _binding!!
    private var mCardNumber: String? = null

    companion object {
        private const val TAG = "VerifyDOBFragment"

        /**
         * A real date written MM/DD/YYYY, from 1900 up to today.
         */
        fun isValidDob(dob: String): Boolean {
            // Forces two-digit fields: the parser alone would also take 1/2/1990, which is only 8
            // characters long.
            if (dob.length != 10) return false
            val format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // Rejects impossible dates such as 02/30/2000 instead of rolling them over to March.
            format.isLenient = false
            return try {
                val date = format.parse(dob)!!
                // The parsed date is midnight in the default time zone, so today passes; the last
                // four characters are the year, so 12/31/1899 fails.
                date.before(Date()) && dob.substring(6).toInt() >= 1900
            } catch (e: ParseException) {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyDobBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCardNumber = arguments?.getString(VERIFY_CARD_NUMBER_KEY)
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

        setRouteVars()

        // The mask is created and attached here; without listen() the field is neither formatted
        // nor validated.
        DateInputMask(mBinding.inputEditDob.editText) { validateTextChange() }.listen()
        mBinding.btnDob.setOnClickListener { btnClick() }
    }

    private fun setRouteVars() {
        // Each listed route sets its own title and only REGISTER also shows the step indicator;
        // any other route keeps the layout's title and step visibility.
        when (mRouteType) {
            REGISTER -> {
                mBinding.txtToolbar.setText(R.string.reg_toolbar_title)
                mBinding.stepView.visibility = View.VISIBLE
            }
            VERIFY_PIN_CHANGE -> mBinding.txtToolbar.setText(R.string.pin_change_toolbar_title)
            VERIFY_PASSWORD_CHANGE -> mBinding.txtToolbar.setText(R.string.password_reset_toolbar_title)
            VERIFY_EMAIL_CHANGE -> mBinding.txtToolbar.setText(R.string.email_change_toolbar_title)
            VERIFY_CARD_DEACTIVATE -> mBinding.txtToolbar.setText(R.string.issue_with_toolbar_title)
            VERIFY_PIN_SET -> mBinding.txtToolbar.setText(R.string.pin_set_toolbar_title)
            VERIFY_USERID_FORGOT -> mBinding.txtToolbar.setText(R.string.forgot_user_id_toolbar_title)
            VERIFY_PASSWORD_FORGOT -> mBinding.txtToolbar.setText(R.string.forgot_password_toolbar_title)
            VERIFY_ACCOUNT_ADDRESS_CHANGE -> mBinding.txtToolbar.setText(R.string.address_change_toolbar_title)
            VERIFY_ACCOUNT_LINK -> mBinding.txtToolbar.setText(R.string.link_account_toolbar_title)
            VERIFY_VIEW_DSNAP -> mBinding.txtToolbar.setText(R.string.dsnap_view_card_toolbar_title)
            else -> Log.d(TAG, "default header used")
        }
    }

    private fun btnClick() {
        hideKeyboard()
        // The button is only enabled for a valid date, so the text sent is already masked, e.g.
        // 01/02/1990.
        NavHostFragment.findNavController(this@DOBFragment)
            .navigate(R.id.to_ssn, bundleData(
                mRouteType, mCardNumber, dob = mBinding.inputEditDob.text.toString()
            ))
    }

    private fun validateTextChange() {
        val dob = mBinding.inputEditDob.text.toString()
        // An empty field disables the button without showing the error.
        val valid = isValidDob(dob)
        // INVISIBLE rather than GONE keeps the error's space, so the form does not shift while
        // typing.
        mBinding.box.isSelected = dob.isNotEmpty() && !valid
        mBinding.txtError.visibility = if (dob.isNotEmpty() && !valid) View.VISIBLE else View.INVISIBLE
        mBinding.btnDob.isEnabled = valid
    }

    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.btnDob.windowToken, 0)
    }
}

/**
 * Keeps the digits typed into input written as MM/DD/YYYY, then calls onChange.
 */
internal class DateInputMask(private val input: EditText, private val onChange: () -> Unit) {
    private val mDateEntryWatcher = object : TextWatcher {
        private var edited = false

        override fun afterTextChanged(s: Editable) {
            // setText below fires this watcher again; the flag swallows that nested call.
            if (edited) return
            // At most eight digits are kept; anything else typed, including slashes, is dropped
            // and the slashes are rebuilt.
            val digits = s.filter { it.isDigit() }.take(8)
            // Digits 0102199 chunk to 01, 02, 19, 9; the first two chunks plus drop(4), which is
            // 199, give 01/02/199, while 011 gives 01/1 since drop(4) is empty. A deleted slash
            // comes straight back, because the digits still form the same string.
            val formatted = digits.chunked(2).let { parts ->
                listOfNotNull(parts.getOrNull(0), parts.getOrNull(1), digits.drop(4).toString().ifEmpty { null })
            }.joinToString("/")
            if (formatted != s.toString()) {
                // setText replaces the whole text and fires this watcher again; the flag makes
                // that nested call return at once, and the cursor is put at the end.
                edited = true
                input.setText(formatted)
                input.setSelection(formatted.length)
                edited = false
            }
            // Called once per user edit, whether or not the text had to be rewritten.
            onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    fun listen() {
        input.addTextChangedListener(mDateEntryWatcher)
    }
}
