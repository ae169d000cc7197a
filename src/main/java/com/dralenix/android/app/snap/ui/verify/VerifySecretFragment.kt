/*
 * Asks for the secret (second password) and checks it with the server. The route from the
 * arguments picks the labels and decides what happens after success. GeneralTextWatcher enables
 * the button for 1 to 12 characters. A click switches to the loading state and calls
 * mSnapCaller.verifySecret on the IO dispatcher inside uiScope. On success the returned JWT is
 * stored, and the fragment either opens the password screen or sets a result and finishes. Status
 * 423 shows a toast and pops the back stack, and any other failure shows a dialog and restores the
 * controls.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifySecretBinding
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.login.LoginViewModel
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifySecretFragment : SnapFragment() {

    private var _binding: FragmentVerifySecretBinding? = null
    private val mBinding get() = _binding!!

    /**
     * -1 when there are no arguments or no route key. It matches neither REGISTER nor
     * LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE, so it gets the login labels and the finish path.
     */
    private var mRoute: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifySecretBinding.inflate(inflater, container, false)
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
        setupActionBar()

        mRoute = arguments?.getInt(VERIFY_ROUTE_KEY, -1) ?: -1
        Log.d(TAG, "mRoute: $mRoute")

        // Must come after mRoute is read, because the labels depend on it.
        setRouteVars()

        mBinding.toolbar.setNavigationOnClickListener { v ->
            hideKeyboard()
            onNavBack(mRoute, v.findNavController())
        }

        mBinding.txtCancel.setOnClickListener { v ->
            hideKeyboard()
            onNavBack(mRoute, v.findNavController())
        }

        mBinding.inputEditSecret.addTextChangedListener(GeneralTextWatcher())
        mBinding.btnSecret.setOnClickListener { onBtnClick() }
    }

    /* Private Methods */

    private fun onBtnClick() {
        // LOADING hides the button, so it can't be pressed again while the request runs.
        setStateVisibility(LOADING)
        hideKeyboard()
        uiScope.launch {
            // Needs a stored LoginJWT: the cast throws if loginJWT is null or of another type.
            val jwt: LoginJWT = mPrefs.loginJWT as LoginJWT
            // The text is read before the call moves to the IO dispatcher.
            val secret = mBinding.inputEditSecret.text.toString()

            // Suspends until verifySecret returns on Dispatchers.IO, then continues in uiScope.
            val response = getResponse(jwt, secret)
            if (response.isSuccessful) {
                // A successful response must carry a body, because of the !!.
                onVerifySuccess(response.body()!!)
            } else {
                // LOADED shows the input, button and cancel text again on either error branch.
                setStateVisibility(LOADED)
                if (response.errorCode() == 423) { // LOCKED
                    Toast.makeText(context!!, getString(R.string.toast_secret_locked), Toast.LENGTH_SHORT).show()
                    // After a lockout the user is sent back off this screen instead of being
                    // allowed to retry.
                    NavHostFragment.findNavController(this@VerifySecretFragment).popBackStack()
                } else {
                    SnapDialog(activity!!, type = SnapDialog.SnapDialogType.INCORRECT_SECRET).show()
                }
            }
        }
    }

    private suspend fun getResponse(jwt: LoginJWT, secret: String) = withContext(Dispatchers.IO) {
        mSnapCaller.verifySecret(jwt, secret)
    }

    private fun onVerifySuccess(jwt: LoginJWT) {
        // The new JWT is stored before either branch, so it is saved whether the next step is the
        // password screen or finishing.
        mSnapCaller.setLoginJWT(jwt)
        if (mRoute == LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE) {
            // The same arguments, including the route key, are passed on to the password screen.
            NavHostFragment.findNavController(this).navigate(R.id.to_password, arguments)
        } else {
            LifeInCheckAnalytics().log(mAnalytics, LifeInCheckAnalytics.LOGIN)
            // The result code is set before the activity finishes, so it is the result returned to
            // the launching activity.
            activity?.setResult(LoginViewModel.CHECK_PASSWORD_SUCCESS_CODE)
            finishWithAnimation()
        }
    }

    private fun setStateVisibility(state: Int) {
        mBinding.loadingSecret.updateState(state)
        // Only LOADING hides these controls; any other state value shows them.
        mBinding.btnSecret.visibility = if (state == LOADING) View.GONE else View.VISIBLE
        mBinding.inputEditSecret.visibility = if (state == LOADING) View.GONE else View.VISIBLE
        mBinding.txtCancel.visibility = if (state == LOADING) View.GONE else View.VISIBLE
    }

    private fun validateTextChange() {
        val secret = mBinding.inputEditSecret.text.toString()
        // The filter is set again on every change, and LengthFilter stops further edits from going
        // past 12 characters.
        mBinding.inputEditSecret.editText.filters = arrayOf(InputFilter.LengthFilter(SECOND_PASSWORD_MAX_LENGTH))
        // For example, "" gives false, "abc" gives true and a 13-character text gives false.
        val valid: Boolean =
            if (secret.length > SECOND_PASSWORD_MAX_LENGTH) false
            else secret.isNotEmpty() //false when nothing is entered.
        // INVISIBLE keeps the error text's space in the layout, so the screen does not shift.
        mBinding.txtError.visibility = if (valid) View.INVISIBLE else View.VISIBLE
        mBinding.btnSecret.isEnabled = valid
    }

    private fun setRouteVars() {
        // Only REGISTER gets the registration labels and the "Continue" button. Every other route,
        // including -1, gets the login labels.
        if (mRoute == REGISTER) {
            setViews(R.string.reg_toolbar_title, R.string.secret_title, R.string.secret_subtitle)
            mBinding.btnSecret.setText(R.string.Continue)
        } else {
            setViews(R.string.secret_toolbar_title, R.string.secret_login_title, R.string.secret_subtitle)
            mBinding.btnSecret.setText(R.string.welcome_btn_log_in)
        }
    }

    private fun setViews(toolbarText: Int, titleText: Int, subtitleText: Int? = null) {
        mBinding.txtToolbar.setText(toolbarText)
        mBinding.txtTitle.setText(titleText)
        // Both callers pass a subtitle, so the subtitle is always visible here.
        mBinding.txtSubtitle.visibility = if (subtitleText == null) View.GONE else View.VISIBLE
        subtitleText?.let { mBinding.txtSubtitle.setText(it) }
    }

    private fun hideKeyboard() {
        val inputManager: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the button's window token, which is the window the keyboard is hidden from.
        inputManager.hideSoftInputFromWindow(mBinding.btnSecret.windowToken, 0)
    }

    companion object {
        private const val TAG = "secretFragment"
        private const val SECOND_PASSWORD_MAX_LENGTH = 12
    }

    /**
     * Only afterTextChanged does anything: each edit re-runs validation on the full text.
     */
    inner class GeneralTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            validateTextChange()
        }

    }

}
