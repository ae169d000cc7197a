/*
 * Collects a ZIP code, sends it with the DOB, SSN and card id passed in the fragment arguments as
 * a verify request, and then routes the user according to mRouteType. The button is only enabled
 * through the text watcher, which accepts 5 or 9 characters. Network calls are launched in uiScope
 * and switch to Dispatchers.IO for the request. setStateVisibility toggles between the input box
 * and the loading view while a request is in flight, and failures end in a SnapDialog, a toast or
 * a back navigation.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyZipBinding
import com.dralenix.android.app.snap.model.request.register.VerifyUserBody
import com.dralenix.android.app.snap.model.response.demask.DemaskResponse
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipFragment : SnapFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so mBinding throws a
     * NullPointerException if it is read outside that window, for example from a coroutine that
     * resumes after the view is destroyed.
     */
    private var _binding: FragmentVerifyZipBinding? = null
    private val mBinding get() = _binding!!

    /**
     * Stays null when the arguments carry no card number, in which case onBtnPressed falls back to
     * the last six digits of the primary card in mPrefs.
     */
    private var mCardNumber: String? = null

    /**
     * Assigned in onViewCreated, and set to an empty string rather than left unset when the
     * argument is missing, so later reads never hit an uninitialized lateinit.
     */
    private lateinit var mDOB: String
    private lateinit var mSSN: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registers uiScope with the fragment lifecycle before any coroutine is launched from this
        // fragment.
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifyZipBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mDOB = arguments?.getString(VERIFY_DOB_KEY, "") ?: ""
        mSSN = arguments?.getString(VERIFY_SSN_KEY, "") ?: ""
        mCardNumber = arguments?.getString(VERIFY_CARD_NUMBER_KEY)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)

        setupActionBar()
        // Both the toolbar arrow and the cancel text hide the keyboard first and then leave
        // through onNavBack with the current route type.
        mBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }
        mBinding.txtCancel.setOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        setRouteVars()

        mBinding.btnZip.setOnClickListener { onBtnPressed() }

        // No validation runs until the first edit, so the button's initial enabled state comes
        // from the layout.
        mBinding.inputEditZip.addTextChangedListener(ZipTextWatcher())
    }

    private fun onBtnPressed() {
        hideKeyboard()

        // The forgot-password route skips the loading state and uses its own request and
        // navigation in goToPasswordForgot.
        if (mRouteType == VERIFY_PASSWORD_FORGOT) {
            goToPasswordForgot()
        } else {

            setStateVisibility(LOADING)

            // The card id is resolved before the coroutine starts: the argument value wins,
            // otherwise the primary card's last six digits, otherwise null.
            val cardId = mCardNumber ?: mPrefs.cardholder?.primaryCard?.card_last6
            uiScope.launch {
                val verifyUserBody = VerifyUserBody(mBinding.inputEditZip.text.toString(), mDOB, mSSN, cardId)
                // The account-link route sends true as the second verify argument, and every other
                // route sends false.
                val isVerifyAccountLink = mRouteType == VERIFY_ACCOUNT_LINK
                val response = getVerifyResponse(verifyUserBody, isVerifyAccountLink)
                if (response.isSuccessful) {
                    verifiedSuccess(response.body() as String)
                } else {
                    setStateVisibility(LOADED)
                    showDialog(response.errorCode())
                }
            }
        }
    }

    private fun goToPasswordForgot() {
        uiScope.launch {
            val dob = mDOB
            // Card id and SSN are read straight from the arguments with an empty-string default,
            // so unlike onBtnPressed there is no fallback to the card stored in mPrefs.
            val cardId = arguments?.getString(VERIFY_CARD_NUMBER_KEY) ?: ""
            val ssn = arguments?.getString(VERIFY_SSN_KEY) ?: ""

            val zip = mBinding.inputEditZip.text.toString()
            val response = mSnapCaller.verify(VerifyUserBody(zip, dob, ssn, cardId), true)
            if (response.isSuccessful) {
                // On success the response body is passed on as the security value for the email
                // step, under the VERIFY_PASSWORD_FORGOT route.
                NavHostFragment.findNavController(this@ZipFragment).navigate(
                    R.id.verify_email,
                    bundleData(VERIFY_PASSWORD_FORGOT, security = response.body() as String)
                )
            } else {
                context?.let {
                    Toast.makeText(it,
                        getString(R.string.dialog_message_verify_wrong),
                        Toast.LENGTH_SHORT)
                        .show()
                }

                onNavBack()
            }
        }
    }

    /**
     * Moves the verify call onto Dispatchers.IO and resumes in the caller's context with the
     * SnapResponse.
     */
    private suspend fun getVerifyResponse(verifyUserBody: VerifyUserBody, isVerifyAccountLink: Boolean): SnapResponse<String> =
        withContext(Dispatchers.IO) {
            mSnapCaller.verify(verifyUserBody, isVerifyAccountLink)
        }

    private fun showDialog(errorCode: Int) {
        // A 409 conflict selects the wrong-user dialog, and every other code selects the generic
        // verify dialog.
        val dialog = SnapDialog(
            activity as Activity,
            if (errorCode == HttpURLConnection.HTTP_CONFLICT)
                SnapDialog.SnapDialogType.VERIFY_WRONG_USER
            else
                SnapDialog.SnapDialogType.VERIFY
        )
        // Only 404 and 409 get custom handlers. Either button pops back to verify_dob on the
        // deactivate route and to verify_card otherwise, keeping that destination on the stack.
        // For example, a 404 on VERIFY_CARD_DEACTIVATE returns to verify_dob, while a 500 just
        // shows the dialog.
        if (errorCode == HttpURLConnection.HTTP_NOT_FOUND || errorCode == HttpURLConnection.HTTP_CONFLICT) {
            dialog.setCancelListener {
                dialog.dismiss()
                if (mRouteType == VERIFY_CARD_DEACTIVATE) {
                    NavHostFragment.findNavController(this)
                        .popBackStack(R.id.verify_dob, false)
                } else {
                    NavHostFragment.findNavController(this)
                        .popBackStack(R.id.verify_card, false)
                }
            }
            dialog.setPrimaryClickListener {
                dialog.dismiss()
                if (mRouteType == VERIFY_CARD_DEACTIVATE) {
                    NavHostFragment.findNavController(this)
                        .popBackStack(R.id.verify_dob, false)
                } else {
                    NavHostFragment.findNavController(this)
                        .popBackStack(R.id.verify_card, false)
                }
            }
        }
        dialog.show()
    }

    private fun getCardNumber() {
        setStateVisibility(LOADING)

        uiScope.launch {
            // Demasking uses the primary card's id from mPrefs, not the last six digits used for
            // verification.
            val cardId = mPrefs.cardholder?.primaryCard?.id
            val response = getCardNumberResponse(cardId)
            if (response.isSuccessful) {
                // A successful response is assumed to have a body, because the !! throws if it is
                // null.
                val cardNumber = response.body()!!.data.item.cardNumber
                onDemaskSuccess(cardNumber)
            } else {
                setStateVisibility(ERROR)
                showDemaskDialog(response.errorCode())
            }
        }
    }

    private suspend fun getCardNumberResponse(cardId: String?): SnapResponse<DemaskResponse> =
        withContext(Dispatchers.IO) {
            mSnapCaller.demaskCardNumber(cardId)
        }

    // navigate and pass card number to be set in the next screen
    private fun onDemaskSuccess(response: String) {
        // The bundle key matches the one this fragment reads its own card number from.
        val bundle = Bundle()
        bundle.putString(VERIFY_CARD_NUMBER_KEY, response)
        NavHostFragment.findNavController(this).navigate(R.id.to_view_card_info, bundle)
    }

    private fun showDemaskDialog(errorCode: Int) {
        val dialog = SnapDialog(
            activity as Activity,
            SnapDialog.SnapDialogType.DEMASK_CARD_NUMBER
        )

        // Cancel and the secondary button both close via finishWithAnimation, while the primary
        // button retries by calling getCardNumber again.
        dialog.setCancelListener {
            dialog.dismiss()
            finishWithAnimation()
        }
        dialog.setSecondaryClickListener {
            dialog.dismiss()
            finishWithAnimation()
        }
        dialog.setPrimaryClickListener {
            dialog.dismiss()
            getCardNumber()
        }

        dialog.show()
    }

    private fun setStateVisibility(state: Int) {
        // LOADING hides the input box and the cancel text, and any other state shows them. The
        // state value is also forwarded to loadingZip.
        mBinding.box.visibility = if (state != LOADING) View.VISIBLE else View.GONE
        mBinding.txtCancel.visibility = if (state != LOADING) View.VISIBLE else View.GONE
        mBinding.loadingZip.updateState(state)
    }

    private fun verifiedSuccess(verifyJwt: String?) {
        // Only deactivate, account-link and view-card routes have a follow-up here. Only the
        // deactivate branch resets the view to LOADED before navigating, because the other two
        // start further requests.
        when (mRouteType) {
            VERIFY_CARD_DEACTIVATE -> {
                setStateVisibility(LOADED)
                NavHostFragment.findNavController(this).navigate(
                    R.id.to_deactivate_reasons,
                    bundleData(
                        mRouteType
                    )
                )
            }
            VERIFY_ACCOUNT_LINK -> {
                linkAccount()
            }
            VERIFY_VIEW_DSNAP -> {
                getCardNumber()
            }
        }
    }

    private fun setRouteVars() {
        // Caps input at nine characters, which together with validateTextChange leaves 5 and 9 as
        // the only accepted lengths.
        mBinding.inputEditZip.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        when (mRouteType) {
            VERIFY_PIN_CHANGE -> {
                setViews(R.string.pin_change_toolbar_title, R.string.zip_title)
            }
            VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                setViews(R.string.address_change_toolbar_title, R.string.zip_title)
            }
            VERIFY_ACCOUNT_LINK -> {
                setViews(R.string.link_account_toolbar_title, R.string.zip_title)
            }
            VERIFY_VIEW_DSNAP -> {
                setViews(R.string.dsnap_view_card_toolbar_title, R.string.zip_title)
            }
            VERIFY_USERID_FORGOT -> {
                setViews(R.string.forgot_user_id_toolbar_title, R.string.zip_title)
            }
            VERIFY_PASSWORD_FORGOT -> {
                setViews(R.string.forgot_password_toolbar_title, R.string.zip_title)
            }
            VERIFY_EMAIL_CHANGE -> {
                setViews(R.string.email_change_toolbar_title, R.string.zip_title)
            }
            VERIFY_CARD_DEACTIVATE -> {
                setViews(R.string.issue_with_toolbar_title, R.string.zip_title)
            }
            VERIFY_PIN_SET -> {
                setViews(R.string.pin_set_toolbar_title, R.string.zip_title)
            }
            else -> Log.d(TAG, "default header used")
        }
    }

    private fun linkAccount() {
        // The duplicate check runs before the request, using the argument card number. A null
        // cardholder counts as not duplicate.
        val isDuplicate = mPrefs.cardholder?.containsCard(mCardNumber) ?: false

        uiScope.launch {
            val response = getLinkAccountResponse()
            if (response.isSuccessful) {
                // Stores the returned string as the login JWT before moving to the success screen.
                mSnapCaller.setLoginJWT(response.body() as String)
                NavHostFragment.findNavController(this@ZipFragment).navigate(
                    R.id.to_success_pop_card,
                    bundleData(
                        mRouteType
                    )
                )
            } else {
                setStateVisibility(LOADED)
                val dialog = SnapDialog(
                    activity as Activity,
                    if (response.errorCode() == HttpURLConnection.HTTP_CONFLICT)
                        SnapDialog.SnapDialogType.VERIFY_WRONG_USER
                    else
                        SnapDialog.SnapDialogType.REGISTRATION_ERROR
                )
                // A duplicate card replaces the dialog's message with the duplicate error,
                // whatever the error code.
                if (isDuplicate) {
                    dialog.setMessageText(getString(R.string.error_duplicate))
                }
                dialog.show()
            }
        }
    }

    private suspend fun getLinkAccountResponse(): SnapResponse<String> = withContext(Dispatchers.IO) {
        mSnapCaller.linkAccount()
    }

    inner class ZipTextWatcher : TextWatcher {
        /**
         * Only the after-change callback matters, because validation reads the whole field each
         * time.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(editable: Editable?) {
            validateTextChange()
        }
    }

    // a zip code is valid with either 5 or 9 digits
    private fun validateTextChange() {
        // Only the length is checked, so "12345" enables the button and clears the box's selected
        // error state, while "123456" disables it and selects the box.
        val zip = mBinding.inputEditZip.text.toString()
        val isZipCodeValid =
            zip.length == 5 || zip.length == 9
        mBinding.box.isSelected = !isZipCodeValid
        mBinding.btnZip.isEnabled = isZipCodeValid
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the button's window token, so it works regardless of which view currently has
        // focus.
        inputMethodManager.hideSoftInputFromWindow(mBinding.btnZip.windowToken, 0)
    }

    private fun setViews(toolbar: Int, title: Int) {
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
    }

    // link preText
    private fun linkAccountPreText(verifyJwt: String?) {
        // A null decode result or an account without unregistered entries goes to the success
        // screen under VERIFY_ACCOUNT_LINK_NONE_FOUND. Otherwise it goes to the account-link
        // screen under the current route.
        val jwt = mSnapCaller.decoder.decodeVerifyJWT(verifyJwt)
        if (jwt?.hasUnRegisteredAccount() == true) {
            NavHostFragment.findNavController(this).navigate(
                R.id.to_account_link,
                bundleData(
                    mRouteType
                )
            )
        } else NavHostFragment.findNavController(this).navigate(
            R.id.to_success_pop_card,
            bundleData(
                VERIFY_ACCOUNT_LINK_NONE_FOUND
            )
        )
    }

    companion object {
        /**
         * Log tag used when a route has no dedicated header.
         */
        private const val TAG = "ZipFragment"
    }
}
