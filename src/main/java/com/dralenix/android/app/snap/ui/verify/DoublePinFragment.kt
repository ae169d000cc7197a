/*
 * Lets the user enter a four-digit PIN twice and sends it to the server to set the card PIN.
 * onViewCreated wires up the toolbar, the buttons and one text watcher per field. Every edit
 * re-runs validateTextChange, which enables the submit button only when the PIN passes local rules
 * and both fields match. Submitting shows the loading state and calls setPin off the main thread.
 * Success activates the stored cardholder and opens the success screen; failure shows a dialog.
 * The binding only exists between onCreateView and onDestroyView.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentDoublePinBinding
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoublePinFragment : SnapFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; mBinding throws if it is read while this is
   * null.
   */
  private var _binding: FragmentDoublePinBinding? = null

  private val mBinding: FragmentDoublePinBinding
    get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    lifecycle.addObserver(uiScope)
    _binding = FragmentDoublePinBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
    setupActionBar()
    mBinding.toolbar.setNavigationOnClickListener {
      hideKeyboard()
      onNavBack(mRouteType, it.findNavController())
    }
    // Must run after the binding is inflated, because setRouteVars writes toolbar, title and
    // button text based on mRouteType.
    setRouteVars()
    mBinding.btnPin.setOnClickListener { btnClick() }
    mBinding.btnSkip.setOnClickListener {
      hideKeyboard()
      finishWithAnimation()
    }
    mBinding.inputEditPin.addTextChangedListener(PinTextWatcher())
    // The length filter stops typing at four characters, so the length check in validateTextChange
    // only fails for shorter input.
    mBinding.inputEditPin.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
    mBinding.inputEditPinConfirm.addTextChangedListener(PinTextWatcher())
    mBinding.inputEditPinConfirm.editText.setFilters(
      arrayOf<InputFilter>(
        InputFilter.LengthFilter(
          4
        )
      )
    )
  }

  /**
   * Only REGISTER and the fallback login branch show the skip button here.
   */
  private fun setRouteVars() {
    when (mRouteType) {
      REGISTER -> {
        setViews(R.string.reg_toolbar_title, R.string.pin_set_title_registration, R.string.pin_btn_login)
        mBinding.btnSkip.visibility = View.VISIBLE
      }
      VERIFY_PIN_CHANGE -> {
        setViews(R.string.pin_change_toolbar_title, R.string.pin_change_title, R.string.Continue)
      }
      VERIFY_PIN_SET -> {
        setViews(R.string.pin_set_toolbar_title, R.string.pin_set_title, R.string.Continue)
      }
      else -> { // login
        setViews(R.string.login_toolbar_title, R.string.pin_set_title_login, R.string.pin_btn_login)
        mBinding.btnSkip.visibility = View.VISIBLE
      }
    }
  }

  private fun btnClick() {
    setStateVisibility(LOADING)
    hideKeyboard()
    uiScope.launch {
      // Both tokens must already be stored in mPrefs, or the !! assertions throw inside the
      // coroutine.
      val verifyJWT = mPrefs.getVerifyJWT()!!
      val loginJWT = mPrefs.loginJWT!!
      // Only the first field is sent, because the button is enabled only once both fields are
      // equal.
      val pin = mBinding.inputEditPin.text.toString()
      val response = getResponse(verifyJWT, loginJWT, pin)
      when {
        response.isSuccessful -> {
          setStateVisibility(LOADED)
          onPinSet()
        }
        else -> {
          setStateVisibility(LOADED)
          val dialog = SnapDialog(activity as Activity,
              if (mRouteType == VERIFY_PIN_CHANGE)
                SnapDialog.SnapDialogType.CHANGE_PIN
              else SnapDialog.SnapDialogType.SET_PIN_ERROR)
          // Error code 1000 replaces the dialog's default text with the date-of-birth message.
          if (response.errorCode() == ERROR_PIN_CONTAINS_DOB) {
            dialog.setMessageText(getString(R.string.error_pin_contains_ssn_or_dob))
          }
          dialog.show()
        }
      }
    }
  }

  private suspend fun getResponse(
      verifyJWT: VerifyJWT,
      loginJWT: LoginJWT,
      pin: String
  ): SnapResponse<String> = withContext(Dispatchers.IO) {
    // The network call runs on the IO dispatcher, and its result is returned to the caller's
    // context.
    return@withContext mSnapCaller.setPin(verifyJWT, loginJWT, pin)
  }

  private fun setStateVisibility(state: Int) {
    mBinding.box.visibility = if (state == LOADING) View.GONE else View.VISIBLE
    // Skip is hidden while loading. For any route other than LOGIN or REGISTER, it is also hidden
    // unless delayCredentials(mRouteType) is true.
    mBinding.btnSkip.visibility = if (state == LOADING || (mRouteType != LOGIN && mRouteType != REGISTER && !delayCredentials(mRouteType))) View.GONE else View.VISIBLE
    mBinding.loadingPin.updateState(state)
  }

  private fun onPinSet() {
    // The stored cardholder is replaced with its activated copy before navigating away.
    mPrefs.cardholder = mPrefs.cardholder!!.activateCard()
    if (mRouteType == VERIFY_PIN_CHANGE || mRouteType == VERIFY_PIN_SET) {
      NavHostFragment.findNavController(this).navigate(R.id.to_success_pop_card, bundleData(mRouteType))
    } else {
      // Delayed-credential, LOGIN and LOGIN_PIN routes all pass LOGIN to the success screen. For
      // example, REGISTER without delayed credentials passes REGISTER.
      NavHostFragment.findNavController(this)
          .navigate(
              R.id.to_success_pop_card,
              bundleData(if (delayCredentials(mRouteType) || mRouteType == LOGIN || mRouteType == LOGIN_PIN) LOGIN else mRouteType)
          )
    }
  }

  /**
   * Each PIN field gets its own instance, and each instance re-checks both fields together.
   */
  inner class PinTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      validateTextChange()
    }
  }

  private fun validateTextChange() {
    val pin = mBinding.inputEditPin.text.toString()
    val confirmPin = mBinding.inputEditPinConfirm.text.toString()
    // An empty PIN disables the button without showing any message.
    if (pin.isEmpty()) {
      setErrorAndButton(false)
      return
    }
    if (pin.length != 4) {
      setErrorAndButton(false, getString(R.string.pin_invalid))
      return
    }
    val chars = pin.toCharArray()
    // A PIN starting with zero, such as 0123, is rejected.
    val a = Character.getNumericValue(chars[0])
    if (a == 0) {
      setErrorAndButton(false, getString(R.string.pin_error_zero))
      return
    }
    val b = Character.getNumericValue(chars[1])
    val c = Character.getNumericValue(chars[2])
    val d = Character.getNumericValue(chars[3])
    if (a == b && b == c && c == d) {
      setErrorAndButton(false, getString(R.string.pin_all_same))
      return
    }
    // Ascending runs are rejected: for 1234, a=1, b=2, c=3, d=4, and each digit is one less than
    // the next.
    if (a == b - 1 && b == c - 1 && c == d - 1) {
      setErrorAndButton(false, getString(R.string.pin_error_sequential))
      return
    }
    // Descending runs are rejected: for 4321, each digit is one more than the next.
    if (a == b + 1 && b == c + 1 && c == d + 1) {
      setErrorAndButton(false, getString(R.string.pin_error_sequential))
      return
    }
    // An incomplete confirmation shows no message, so problems with the first field are reported
    // before a mismatch is.
    if (confirmPin.length != 4) {
      setErrorAndButton(false)
      return
    }
    if (pin != confirmPin) {
      setErrorAndButton(false, getString(R.string.pin_mismatch))
      return
    }
    setErrorAndButton(true)
  }

  private fun setErrorAndButton(good: Boolean, reason: String? = null) {
    // A selected box marks the error state. INVISIBLE keeps the error text's layout space so the
    // screen does not shift.
    mBinding.box.isSelected = !good
    mBinding.txtError.visibility = if (good) View.INVISIBLE else View.VISIBLE
    mBinding.txtError.text = reason ?: ""
    mBinding.btnPin.isEnabled = good
  }

  private fun hideKeyboard() {
    val inputMethodManager = activity?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(mBinding.btnPin.windowToken, 0)
  }

  private fun setViews(toolbar: Int, title: Int, btnText: Int) {
    mBinding.txtToolbar.setText(toolbar)
    // The login title is filled with the short display name of the account whose cardholder_id
    // matches the login token; it falls back to "EBT".
    val titleText = if (title == R.string.pin_set_title_login) {
      val loginJWT = mPrefs.loginJWT
      val cardholderID = loginJWT?.cardholderID
      val accounts = loginJWT?.account_associations
      var accountName = "EBT"
      val match = accounts?.find { it.cardholder_id == cardholderID }
      if (match != null) {
        accountName = match.shortDisplayName ?: "EBT"
      }
      getString(R.string.pin_set_title_login, accountName)
    } else {
      getString(title)
    }
    mBinding.txtTitle.text = titleText
    mBinding.btnPin.setText(btnText)
  }

  companion object {
    /**
     * Server error code that btnClick checks to show the date-of-birth error text.
     */
    const val ERROR_PIN_CONTAINS_DOB = 1000
  }
}
