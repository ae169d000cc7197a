/*
 * Runs one step of a card-holder verification flow: the user types an identifier, and the screen
 * either passes it on or checks it with the server. The step works for many routes. `mRouteType`,
 * read from the shared base fragment, picks the toolbar text, the input length and, in `verify()`,
 * whether the value moves on to the zip step, goes to the forgot-username call or goes to the
 * general verify call. A text watcher runs `validateTextChange` after every edit, so the submit
 * button is enabled only at the length the route needs. Network calls run on `Dispatchers.IO`
 * inside `uiScope`. Their results come back to the main thread, which shows a loading state,
 * navigates through `verifiedSuccess`, or shows a `SnapDialog` on failure.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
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
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSsnBinding
import com.dralenix.android.app.snap.model.request.register.VerifyUserBody
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SSNFragment : SnapFragment() {

    /**
     * Date of birth passed in the fragment arguments. It is forwarded as-is in every request body
     * and navigation bundle that `verify()` builds.
     */
    private var mDOB: String? = null
    /**
     * Card number from the arguments. Both network request bodies unwrap it with `!!`, so those
     * routes expect it to be present.
     */
    private var mCardNumber: String? = null
    private var mLoginJWT: LoginJWT? = null

    /**
     * The backing binding is non-null only between `onCreateView` and `onDestroyView`. Reading
     * `mBinding` outside that window throws.
     */
    private var _binding: FragmentSsnBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers `uiScope` as an observer of the fragment's lifecycle each time the view is
        // created.
        lifecycle.addObserver(uiScope)

        _binding = FragmentSsnBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held after the view goes
        // away.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after `onCreateView` has inflated the binding, because it writes filters, hints
        // and text into the views.
        setRouteVars()
        mCardNumber = arguments?.getString(VERIFY_CARD_NUMBER_KEY)
        // A missing date-of-birth argument becomes an empty string, not null.
        mDOB = arguments?.getString(VERIFY_DOB_KEY) ?: ""
        mLoginJWT = mPrefs.loginJWT

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        // The toolbar has just been installed as the support action bar, so `setupActionBar` acts
        // on it.
        setupActionBar()

        // Back arrow and Cancel behave the same: close the keyboard first, then let `onNavBack`
        // pick the back destination from the route type.
        mBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        mBinding.txtCancel.setOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        if (mDOB == null) finishWithAnimation()

        // Starts with the input box and Cancel visible. The loading state is shown only while a
        // request runs.
        setStateVisibility(LOADED)
        mBinding.btnSsn.setOnClickListener {
            verify()
        }
    }

        // toolbar, title and input length depend on the route type
        private fun setRouteVars() {
            // Only some routes set a `LengthFilter`: 9 characters for REGISTER and 4 for the
            // others that set one. VERIFY_PIN_SET, VERIFY_USERID_FORGOT,
            // VERIFY_ACCOUNT_ADDRESS_CHANGE and VERIFY_VIEW_DSNAP get no filter, yet
            // `validateTextChange` still accepts only length 4 for them.
            when (mRouteType) {
                REGISTER -> {
                    setViews(R.string.reg_toolbar_title, R.string.ssn_enter_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(9))
                    mBinding.inputEditSsn.editText.hint = getString(R.string.ssn_hint)
                }
                VERIFY_PIN_CHANGE -> {
                    setViews(R.string.pin_change_toolbar_title, R.string.ssn_verify_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                VERIFY_PASSWORD_CHANGE -> {
                    setViews(R.string.password_reset_toolbar_title, R.string.ssn_verify_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                VERIFY_PIN_SET -> {
                    setViews(R.string.pin_set_toolbar_title, R.string.ssn_verify_title)
                }
                VERIFY_USERID_FORGOT -> {
                    setViews(R.string.forgot_user_id_toolbar_title, R.string.ssn_verify_title)
                }
                VERIFY_PASSWORD_FORGOT -> {
                    setViews(R.string.forgot_password_toolbar_title, R.string.ssn_hint)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                VERIFY_EMAIL_CHANGE -> {
                    setViews(R.string.email_change_toolbar_title, R.string.ssn_verify_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                    setViews(R.string.address_change_toolbar_title, R.string.ssn_verify_title)
                }
                VERIFY_CARD_DEACTIVATE -> {
                    setViews(R.string.issue_with_toolbar_title, R.string.ssn_verify_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                VERIFY_VIEW_DSNAP -> {
                    setViews(R.string.dsnap_view_card_toolbar_title, R.string.ssn_verify_title)
                }
                VERIFY_ACCOUNT_LINK -> {
                    setViews(R.string.link_account_toolbar_title, R.string.ssn_verify_title)
                    mBinding.inputEditSsn.editText.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                else -> {
                    // Unknown route types keep whatever toolbar and title the layout defines.
                    Log.d(TAG, "default header used")
                }
            }
            // Re-runs validation after each edit, so the button state and the error text always
            // follow the current input.
            mBinding.inputEditSsn.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    validateTextChange()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not used
                }
            })
        }

        inner class SSNTextWatcher : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateTextChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not used
            }

        }

            private fun verify() {
                hideKeyboard()
                // Falls back to an empty date of birth so the request bodies and bundles never get
                // null for it.
                val dob = mDOB ?: ""

                when {
                    // Forgot-password goes to the zip step without calling the server here. The
                    // bundle carries the route, card number, typed value and date of birth.
                    mRouteType == VERIFY_PASSWORD_FORGOT -> {
                        NavHostFragment.findNavController(this).navigate(R.id.to_zip,
                            bundleData(mRouteType, mCardNumber, null, null, mBinding.inputEditSsn.text.toString(), null, dob))
                    }
                    // These two routes forward the same data but leave the card number out of the
                    // bundle.
                    mRouteType == VERIFY_CARD_DEACTIVATE || mRouteType == VERIFY_VIEW_DSNAP -> {
                        NavHostFragment.findNavController(this).navigate(R.id.to_zip,
                            bundleData(mRouteType, null, null,null, mBinding.inputEditSsn.text.toString(), null, dob))
                    }
                    mRouteType == VERIFY_ACCOUNT_LINK -> {
                        NavHostFragment.findNavController(this).navigate(R.id.to_zip,
                            bundleData(mRouteType, mCardNumber, null, null, mBinding.inputEditSsn.text.toString(), null, dob))
                    }
                    // Forgot-username has its own endpoint. The loading state hides the input
                    // until the response arrives.
                    mRouteType == VERIFY_USERID_FORGOT -> {
                        setStateVisibility(LOADING)
                        uiScope.launch {
                            getForgotUsernameResponse(VerifyUserBody(null, dob, mBinding.inputEditSsn.text.toString(), mCardNumber!!))
                            .let { response ->
                                if (response.isSuccessful) {
                                    verifiedSuccess()
                                } else {
                                    setStateVisibility(LOADED)
                                    SnapDialog(activity as Activity, SnapDialog.SnapDialogType.VERIFY).apply {
                                        // Only 404 and 409 wire both dialog buttons to dismiss and
                                        // pop back to `verify_card` (kept on the stack). Other
                                        // error codes show the dialog with no listeners set here.
                                        if (response.errorCode() == 409 || response.errorCode() == 404) {
                                            setCancelListener { dismiss()
                                                NavHostFragment.findNavController(this@SSNFragment).popBackStack(R.id.verify_card, false)
                                            }
                                            setPrimaryClickListener { dismiss()
                                                NavHostFragment.findNavController(this@SSNFragment).popBackStack(R.id.verify_card, false)
                                            }
                                        }
                                    }.show()

                                }
                            }
                        }
                    }
                    else -> {
                        setStateVisibility(LOADING)
                        uiScope.launch {
                            // The auth flag is computed for three routes. VERIFY_USERID_FORGOT and
                            // VERIFY_PASSWORD_FORGOT are both caught by earlier branches, so in
                            // this branch the flag is true only for REGISTER. For example,
                            // VERIFY_PIN_CHANGE sends false.
                            getValidUsernameResponse(
                                VerifyUserBody(
                                    null,
                                    dob,
                                    mBinding.inputEditSsn.text.toString(),
                                    mCardNumber!!
                                ), (mRouteType == REGISTER || mRouteType == VERIFY_USERID_FORGOT || mRouteType == VERIFY_PASSWORD_FORGOT)
                            )
                            .let { response ->
                                if (response.isSuccessful) {
                                    verifiedSuccess()
                                } else {
                                    setStateVisibility(LOADED)
                                    SnapDialog(
                                        activity as Activity,
                                        when (response.errorCode()) {
                                            409 -> {
                                                SnapDialog.SnapDialogType.VERIFY_WRONG_USER
                                            }
                                            else -> {
                                                SnapDialog.SnapDialogType.VERIFY
                                            }
                                        }
                                    ).apply {
                                        // Same 404/409 handling as the forgot-username branch:
                                        // both buttons dismiss the dialog and pop back to
                                        // `verify_card`.
                                        if (response.errorCode() == 409 || response.errorCode() == 404) {
                                            setCancelListener { dismiss()
                                                NavHostFragment.findNavController(this@SSNFragment).popBackStack(R.id.verify_card, false)
                                            }
                                            setPrimaryClickListener { dismiss()
                                                NavHostFragment.findNavController(this@SSNFragment).popBackStack(R.id.verify_card, false)
                                            }
                                        }
                                    }.show()
                                }
                            }
                        }
                    }
                }
            }


                /**
                 * Moves the blocking `forgotUsername` call onto the IO dispatcher. The caller
                 * resumes in `uiScope` with the response and then touches views.
                 */
                private suspend fun getForgotUsernameResponse(verifyUserBody: VerifyUserBody): SnapResponse<String> {
                    return withContext(Dispatchers.IO) {
                        mSnapCaller.forgotUsername(verifyUserBody)
                    }
                }

                /**
                 * Same IO hand-off for `verify`. `isAuth` is passed straight through to the caller
                 * object.
                 */
                private suspend fun getValidUsernameResponse(verifyUserBody: VerifyUserBody, isAuth: Boolean): SnapResponse<String> {
                    return withContext(Dispatchers.IO) {
                        mSnapCaller.verify(verifyUserBody, isAuth)
                    }
                }

                private fun verifiedSuccess() {
                    // Maps the route to its next screen. Routes with no entry here, such as
                    // VERIFY_ACCOUNT_LINK, navigate nowhere from this method.
                    when (mRouteType) {
                        REGISTER -> { NavHostFragment.findNavController(this).navigate(R.id.to_email, bundleData(mRouteType)) }
                        VERIFY_PASSWORD_FORGOT -> { NavHostFragment.findNavController(this).navigate(R.id.to_email, bundleData(mRouteType)) }
                        VERIFY_USERID_FORGOT -> {
                            NavHostFragment.findNavController(this).navigate(R.id.to_success_pop_card, bundleData(mRouteType))
                        }
                        VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                            // Clears everything back to and including `verify_card` before opening
                            // the request-card screen. Back from there therefore skips the whole
                            // verification flow.
                            val navOps = NavOptions.Builder().setPopUpTo(R.id.verify_card, true).build()
                            NavHostFragment.findNavController(this).navigate(R.id.to_request_card, bundleData(mRouteType), navOps)
                        }
                        VERIFY_PIN_SET -> { NavHostFragment.findNavController(this).navigate(R.id.to_set_pin, bundleData(mRouteType)) }
                        VERIFY_PIN_CHANGE -> { NavHostFragment.findNavController(this).navigate(R.id.to_set_pin, bundleData(mRouteType)) }
                        VERIFY_PASSWORD_CHANGE -> { NavHostFragment.findNavController(this).navigate(R.id.to_verify_password, bundleData(mRouteType)) }
                        VERIFY_EMAIL_CHANGE -> { NavHostFragment.findNavController(this).navigate(R.id.to_email, bundleData(mRouteType)) }
                    }
                    // Restores the input view after navigating, except for VERIFY_ACCOUNT_LINK.
                    if (mRouteType != VERIFY_ACCOUNT_LINK) setStateVisibility(LOADED)
                }

            // 100 shows the loading state, anything else the input box
            private fun setStateVisibility(state: Int) {
                mBinding.apply {
                    // Input box and Cancel are hidden together during loading, so the user cannot
                    // resubmit or leave mid-request. The loading view receives the same state
                    // value.
                    box.visibility = if (state == LOADING) View.GONE else View.VISIBLE

                    txtCancel.visibility = if (state == LOADING) View.GONE else View.VISIBLE
                    loadingSsn.apply {
                        updateState(state)
                    }
                }
            }



    // validations and button setters
        private fun validateTextChange() {
            val value = mBinding.inputEditSsn.text.toString()
            // An empty field is a neutral state: no error shown and the button disabled. Only
            // non-empty input is checked against the length rule.
            if (value.isEmpty()) {
                mBinding.apply {
                    box.isSelected = false
                    txtError.visibility = View.INVISIBLE
                    btnSsn.isEnabled = false
                }
                return
            }
            // REGISTER needs 9 characters and every other route needs 4. For example, on
            // VERIFY_PIN_CHANGE, "123" shows the error and disables the button, while "1234" hides
            // the error and enables it.
            val requiredLength = if (mRouteType == REGISTER) 9 else 4
            if (value.length != requiredLength) {
                setErrorAndButton(false)
            } else {
                setErrorAndButton(true)
            }
        }
            /**
             * `box.isSelected` is the inverse of `enable`, so the box is marked selected exactly
             * when the error text is visible.
             */
            private fun setErrorAndButton(enable: Boolean) {
                mBinding.apply {
                    box.isSelected = !enable
                    txtError.visibility = if (enable) View.INVISIBLE else View.VISIBLE
                    btnSsn.isEnabled = enable
                }
            }
        private fun hideKeyboard() {
            // Asks the activity for the input method service and closes the keyboard tied to the
            // SSN field's window token.
            val imm: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.inputEditSsn.windowToken, 0)
        }

        /**
         * Both arguments are string resource ids, applied to the toolbar label and the screen
         * title.
         */
        private fun setViews(toolbar: Int, title: Int) {
            mBinding.txtToolbar.setText(toolbar)
            mBinding.txtTitle.setText(title)
        }

    companion object {
        private const val TAG = "VerifySSNFragment"
    }
}
