/*
 * Collects a phone number, formats it as it is typed and lets the user continue only once it has
 * the "(AAA) BBB-CCCC" layout. PhoneTextWatcher first lets the platform formatter rewrite the
 * text, then calls validateTextChange, which sets the error box, error text and button state
 * together through setErrorAndButton. The button calls verify(), which turns the text into
 * "AAA-BBB-CCCC" and navigates on with the route, phone and email in a bundle. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dralenix.android.app.snap.ui.verify

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyPhoneBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class VerifyPhoneFragment : SnapFragment() {

    private var _binding: FragmentVerifyPhoneBinding? = null
    /**
     * The !! throws if the binding is read outside the onCreateView–onDestroyView window, for
     * example by a listener that fires after the view is gone.
     */
    private val mBinding get() = _binding!!

    /**
     * Null when there are no arguments or the key is absent; it is passed unchanged into the next
     * screen's bundle.
     */
    private var mEmail: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifyPhoneBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set up the action bar
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        // The toolbar is made the support action bar first, and then setupActionBar runs; the cast
        // fails if the host activity is not an AppCompatActivity.
        setupActionBar()

        arguments?.let {
            mEmail = it.getString(VERIFY_EMAIL_KEY)
        }

        Log.d(TAG, "mRoute: $mRouteType")

        mBinding.toolbar.setNavigationOnClickListener { v ->
            hideKeyboard()
            // The toolbar's navigation button and the cancel text both hide the keyboard and then
            // go back with the same route, so they behave the same.
            onNavBack(mRouteType, v.findNavController())
        }

        mBinding.txtCancel.setOnClickListener { v ->
            hideKeyboard()
            onNavBack(mRouteType, v.findNavController())
        }

        mBinding.stepView.visibility = View.VISIBLE

        mBinding.btnPhone.setOnClickListener { verify() }

        // Validation runs after every edit, so the button's enabled state always follows the
        // current text.
        mBinding.inputEditPhone.addTextChangedListener(PhoneTextWatcher())
    }


    /* Private Methods */

    private fun verify() {
        // The keyboard is hidden before the screen is replaced.
        hideKeyboard()
        val phone = mBinding.inputEditPhone.text.toString()
        // Expects the 14-character "(AAA) BBB-CCCC" layout from PhoneTextWatcher; the button is
        // enabled only for that layout. For "(555) 123-4567", areaCode is "555" and endingNumbers
        // is "123-4567", giving "555-123-4567".
        val areaCode = phone.substring(1, 4)
        val endingNumbers = phone.substring(6, phone.length)
        val formatted = "$areaCode-$endingNumbers"
        Log.d(TAG, "formatted $formatted")

        // The reformatted phone, not the raw field text, goes to the next screen.
        val bundle = bundleData(mRouteType, phone = formatted, email = mEmail)
        NavHostFragment.findNavController(this).navigate(R.id.to_double_password, bundle)
    }

    private fun validateTextChange() {
        val phone = mBinding.inputEditPhone.text.toString()
        // Only the formatter's 14-character "(AAA) BBB-CCCC" layout is accepted, since verify()
        // slices it at fixed positions.
        when (phone.length) {
            0 -> {
                // empty input is invalid
                setErrorAndButton(isVerified = false)
                return
            }
            14 -> {
                // A number typed with its country digit and dashes ("1-555-123-4567"), which stops
                // the formatter, or 14 unformatted digits also have length 14, but not that layout.
                setErrorAndButton(isVerified = phone.matches(Regex("\\(\\d{3}\\) \\d{3}-\\d{4}")))
            }
            else -> {
                setErrorAndButton(isVerified = false)
            }
        }
    }

     private fun setErrorAndButton(isVerified: Boolean) {
         // An invalid number selects the box, shows the error text and disables the button, so the
         // three always change together.
         mBinding.box.isSelected = !isVerified
         mBinding.txtError.visibility = if (isVerified) View.GONE else View.VISIBLE
         mBinding.btnPhone.isEnabled = isVerified
    }

    private fun hideKeyboard() {
        // The fragment must be attached: with a null activity, the cast to a non-null
        // InputMethodManager fails.
        val inputManager: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the phone field's window token, with no hide flags.
        inputManager.hideSoftInputFromWindow(mBinding.inputEditPhone.windowToken, 0)
    }

    companion object {
        private const val TAG = "VerifySSNFragment"
    }

    /**
     * It is an inner class so it can call validateTextChange on this fragment.
     */
    inner class PhoneTextWatcher : PhoneNumberFormattingTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The superclass formats the Editable first, so validateTextChange reads the already
            // formatted text.
            super.afterTextChanged(s)
            validateTextChange()
        }
    }

}
