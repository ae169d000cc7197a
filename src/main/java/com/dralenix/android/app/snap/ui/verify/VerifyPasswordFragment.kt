/*
 * A screen that asks for the current password before the next step of a password flow. The route
 * type from SnapFragment picks the toolbar, title and optional subtitle. A text watcher checks
 * each edit and enables or disables the continue button. Pressing the button passes the typed text
 * on to the to_double_password destination. Until that happens, back navigation pops to the login
 * destination.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyPasswordBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class VerifyPasswordFragment : SnapFragment() {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentVerifyPasswordBinding? = null
    /**
     * Throws if used outside the view's lifetime, because _binding is null there.
     */
    private val mBinding get() = _binding!!
    /**
     * Starts true and becomes false once the button is pressed. After that, onBackPressed stops
     * handling back itself.
     */
    private var mComplete = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        lifecycle.addObserver(uiScope)

        _binding = FragmentVerifyPasswordBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "mRoute: $mRouteType")

        // Needs the binding, so it has to run after onCreateView.
        setRouteVars()
        (activity as AppCompatActivity).apply {
            setSupportActionBar(mBinding.toolbar)
            setupActionBar()
        }

        mBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        mBinding.txtCancel.setOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        mBinding.btnPassword.setOnClickListener { btnClicked() }

        mBinding.inputEditPassword.addTextChangedListener (PasswordTextWatcher())
    }

    private fun btnClicked() {
        mComplete = false
        hideKeyboard()

        // The typed password is handed to the next destination as the password.
        val bundle = bundleData(mRouteType, password = mBinding.inputEditPassword.text.toString())
        NavHostFragment.findNavController(this).navigate(R.id.to_double_password, bundle)
    }

    private fun validateTextChange() {
        val pwordInput = mBinding.inputEditPassword.text.toString()
        // A space anywhere rejects the input. For example, "ab c" disables the button and shows
        // the error text.
        enableBtn(!pwordInput.contains(" "))

        // Empty input overrides the result above. For "", enableBtn(true) runs first, then the
        // button is disabled again and the error stays hidden, with the box still marked selected.
        if (pwordInput.isEmpty()) {
            with(mBinding) {
                box.isSelected = true
                btnPassword.isEnabled = false
                txtError.visibility = View.INVISIBLE
            }
        }
    }

    private fun enableBtn(enable: Boolean) {
        with(mBinding) {
            // A selected box marks the input as invalid, so it is always the inverse of the
            // button's enabled state.
            box.isSelected = !enable
            btnPassword.isEnabled = enable
            txtError.visibility = if (enable) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mBinding.btnPassword.windowToken, 0)
    }

    private fun setRouteVars() {
        // The change-password route shows no subtitle. Every other route adds the expired-password
        // subtitle.
        if (mRouteType == VERIFY_PASSWORD_CHANGE) {
            setViews(R.string.password_reset_toolbar_title, R.string.password_current_title)
        }
        else {
            setViews(R.string.password_reset_toolbar_title,
                R.string.password_current_title, R.string.password_expired_subtitle)
        }
    }

    private fun setViews(toolbar: Int, title: Int, subTitle: Int? = null) {
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
        // A null subTitle hides the subtitle view entirely instead of leaving old text in it.
        mBinding.txtSubtitle.visibility = if (subTitle == null) View.GONE else View.VISIBLE
        if (subTitle != null) {
            mBinding.txtSubtitle.setText(subTitle)
        }
    }

    /**
     * An inner class, so it can reach the binding through validateTextChange. Validation runs only
     * after each edit is applied.
     */
    inner class PasswordTextWatcher: TextWatcher {
        override fun afterTextChanged(s: Editable) { validateTextChange() }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Returning true means back was handled by popping to login and keeping it on the stack.
     * Returning false, after the button press, leaves back to the caller.
     */
    override fun onBackPressed(): Boolean {
        return if (mComplete) {
            NavHostFragment.findNavController(this).popBackStack(R.id.login, false)
            true
        }
        else {
            false
        }
    }

    companion object {
        private const val TAG = "VerifyPwordActivity"
    }

}
