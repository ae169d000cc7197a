/*
 * Shows a form where the user types a new password twice, checks it live against a set of rules,
 * and submits it in one of three ways chosen by the route type. Each edit in either field
 * re-evaluates every rule, updates each rule's icon and enables the submit button only when all
 * rules pass. On submit, registration passes the confirmed text on to the security-questions
 * screen. The forgot route sends it through an update-user call authorized by the JWT from the
 * arguments, and any other route calls change-password with the stored login JWT. Both network
 * paths hide the form while loading and, on success, navigate to one of two success screens.
 */
package com.dralenix.android.app.snap.ui.verify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentDoublePasswordBinding
import com.dralenix.android.app.snap.model.request.update.ChangePasswordBody
import com.dralenix.android.app.snap.model.request.update.UpdateUserInformation
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.network.responses.ResponseParser
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.ui.util.SnapDialog.SnapDialogType
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoublePasswordFragment : SnapFragment() {
  /**
   * Non-null only from onCreateView until onDestroyView; mBinding throws through its !! if read
   * outside that window.
   */
  private var _binding: FragmentDoublePasswordBinding? = null
  private val mBinding get() = _binding!!
  private var mEmail: String? = null
  private var mPhoneNumber: String? = null
  private var mPassword: String? = null
  private var mSqsJwt: String? = null
  /**
   * Stays true until submit is pressed. While it is true, back pops the stack to the login
   * destination; after submit, onBackPressed returns false.
   */
  private var mComplete = true

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Adds uiScope as an observer of this fragment's lifecycle before any coroutine is launched on
    // it.
    lifecycle.addObserver(uiScope)
    _binding = FragmentDoublePasswordBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding because the fragment instance can outlive its view hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Can run before the arguments are read because it uses only mRouteType and the binding.
    setRouteVars()
    mEmail = arguments?.getString(VERIFY_EMAIL_KEY)
    mPhoneNumber = arguments?.getString(VERIFY_PHONE_KEY)
    mPassword = arguments?.getString(VERIFY_PWRD_KEY)
    mSqsJwt = arguments?.getString(SQS_JWT_KEY)

    (activity as AppCompatActivity).apply {
      // The layout's toolbar becomes the activity's action bar before setupActionBar runs.
      setSupportActionBar(mBinding.toolbar)
    }
    setupActionBar()

    mBinding.toolbar.setNavigationOnClickListener {
      hideKeyboard()
      onNavBack(mRouteType, it.findNavController())
    }

    mBinding.txtCancel.setOnClickListener {
      hideKeyboard()
      onNavBack(mRouteType, it.findNavController())
    }

    mBinding.btnPasswordSet.setOnClickListener {
      btnClicked()
    }

    // Both fields share one rule check, so editing either re-validates the pair. Until a field
    // changes, the button keeps whatever enabled state the layout gives it.
    mBinding.inputEditPassword.addTextChangedListener(PasswordTextWatcher())
    mBinding.inputEditConfirm.addTextChangedListener(PasswordTextWatcher())

  }

  // Route 500 is registration, 512 is forgot password
  private fun setRouteVars() {
    // Only the title texts and the step indicator depend on the route here. Any route other than
    // the two named ones gets the reset texts.
    when (mRouteType) {
      REGISTER -> {
        setViews(R.string.reg_toolbar_title, R.string.password_title_create)
        mBinding.stepView.visibility = View.VISIBLE
      }
      VERIFY_PASSWORD_FORGOT -> {
        setViews(R.string.forgot_password_toolbar_title, R.string.password_title_create_new)
      }
      else -> {
        setViews(R.string.password_reset_toolbar_title, R.string.password_title_enter)
      }
    }
  }

  private fun btnClicked() {
    // Marks the flow as started, so a later back press no longer jumps to login.
    mComplete = false
    hideKeyboard()
    when (mRouteType) {
      REGISTER -> {
        // Registration makes no network call here. The confirmed password, email and phone travel
        // forward in the bundle, and the phone argument must be non-null or this throws.
        findNavController().navigate(
          R.id.to_enter_security_questions,
          bundleData(
            route = mRouteType,
            email = mEmail,
            password = mBinding.inputEditConfirm.text.toString(),
            phone = mPhoneNumber!!
          )
        )
      }
      VERIFY_PASSWORD_FORGOT -> {
        // The form is hidden before the request starts; every failure branch of the request
        // restores it with LOADED.
        setStateVisibility(LOADING)
        resetPassword()
      }
      else -> {
        setStateVisibility(LOADING)
        changePassword()
      }
    }
  }

  private fun changePassword() {
    uiScope.launch {
      val userLoginJwt = mPrefs.loginJWT!!
      // Pairs the password from the arguments with the confirm field's text. Reading only the
      // confirm field is enough because submit is enabled only when both fields match.
      val changePasswordBody = ChangePasswordBody(mPassword!!, mBinding.inputEditConfirm.text.toString())
      val snapResponse = getChangePasswordResponse(userLoginJwt, changePasswordBody)
      if (snapResponse.isSuccessful) {
        onPasswordChanged(mBinding.inputEditConfirm.text.toString())
      } else {
        setStateVisibility(LOADED)
        // On 401, shows the invalid-password dialog and pops this screen. On 423, logs out, closes
        // the activity and shows the locked toast. Any other error shows a change-password dialog,
        // using the too-similar variant when the parsed errorInt equals
        // ResponseParser.PASSWORD_TOO_SIMILAR.
        if (snapResponse.errorCode() == 401) {
          SnapDialog(activity!!, SnapDialogType.INVALID_PASSWORD).show()
          findNavController().popBackStack()
        } else if (snapResponse.errorCode() == 423) {
          mSnapCaller.logout()
          activity?.finish()
          Toast.makeText(context!!, getString(R.string.toast_password_locked), Toast.LENGTH_SHORT).show()
        } else {
          SnapDialog(activity!!,
            if (snapResponse.errorResponse()?.errorInt == ResponseParser.PASSWORD_TOO_SIMILAR) {
              SnapDialogType.CHANGE_PASSWORD_TOO_SIMILAR
            } else {
              SnapDialogType.CHANGE_PASSWORD
            }
          ).show()
        }
      }
    }
  }

  private suspend fun getChangePasswordResponse(
    jwt: LoginJWT,
    body: ChangePasswordBody,
  ): SnapResponse<String> {
    // Does not switch dispatcher, unlike getResetPasswordResponse, which moves to Dispatchers.IO.
    return mSnapCaller.changePassword(
      loginJWT = jwt,
      body = body
    )
  }

  private fun resetPassword() {
    uiScope.launch {
      // Sends only the new confirmed password. The account is named by the email argument, and the
      // request needs the JWT stored under SQS_JWT_KEY.
      val updateUserBody = UpdateUserInformation(mBinding.inputEditConfirm.text.toString())
      val snapUserResponse = getResetPasswordResponse(mEmail, updateUserBody, mSqsJwt!!)
      if (snapUserResponse.isSuccessful) {
        onPasswordChanged(mBinding.inputEditConfirm.text.toString())
      } else {
        setStateVisibility(LOADED)
        // Unlike changePassword, this path has no 401 branch, so a 401 gets the generic dialog. A
        // 423 here closes the activity without logging out.
        if (snapUserResponse.errorCode() == 423) {
          Toast.makeText(context!!, getString(R.string.toast_password_locked), Toast.LENGTH_SHORT).show()
          activity?.finish()
        } else {
          SnapDialog(activity!!,
            if (snapUserResponse.errorResponse()?.errorInt == ResponseParser.PASSWORD_TOO_SIMILAR) {
              SnapDialogType.CHANGE_PASSWORD_TOO_SIMILAR
            } else {
              SnapDialogType.CHANGE_PASSWORD
            }
          ).show()
        }
      }
    }
  }

  private suspend fun getResetPasswordResponse(
    email: String?,
    userInfo: UpdateUserInformation,
    sqsJWT: String
  ): SnapResponse<UserResponse> {
    // Runs the update on the IO dispatcher and resumes the launching coroutine with the result.
    return withContext(Dispatchers.IO) {
      mSnapCaller.updateUser(
        email = email,
        body = userInfo,
        jwt = sqsJWT
      )
    }
  }

  private fun onPasswordChanged(psw: String) {
    // Restores the form first. delayCredentials for the current route then picks the password
    // success screen or the card success screen, and only the route is passed on.
    setStateVisibility(LOADED)
    if (delayCredentials(mRouteType)) {
      findNavController().navigate(
        R.id.to_success_pop_password,
        bundleData(route = mRouteType)
      )
    } else {
      findNavController().navigate(
        R.id.to_success_pop_card,
        bundleData(route = mRouteType)
      )
    }
  }

  // State 100 hides the form while loading
  private fun setStateVisibility(state: Int) {
    // Every state except LOADING counts as visible, so LOADED shows the form again.
    val visible = (state != LOADING)
    mBinding.box.setVisibility(if (visible) View.VISIBLE else View.GONE)
    mBinding.toolbar.setVisibility(if (visible) View.VISIBLE else View.GONE)
    mBinding.txtTitle.setVisibility(if (visible) View.VISIBLE else View.GONE)
    // The step indicator also requires the registration route, matching what setRouteVars shows.
    mBinding.stepView.setVisibility(if (visible && mRouteType == REGISTER) View.VISIBLE else View.GONE)
    mBinding.txtCancel.setVisibility(if (visible) View.VISIBLE else View.GONE)
    mBinding.loadingPassword.updateState(state)
  }

  private fun validateTextChange() {
    setErrorAndButton(
      isPasswordValid(
        mBinding.inputEditPassword.text.toString(),
        mBinding.inputEditConfirm.text.toString()
      )
    )
  }

  private fun setErrorAndButton(enable: Boolean) {
    // The box's selected state is the inverse of the button's enabled state, so the box is
    // selected whenever any rule fails.
    mBinding.box.isSelected = !enable
    mBinding.btnPasswordSet.isEnabled = enable
  }

  private fun hideKeyboard() {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the submit button's window token to close the soft keyboard before navigating or
    // loading.
    imm.hideSoftInputFromWindow(mBinding.btnPasswordSet.windowToken, 0)
  }

  override fun onBackPressed(): Boolean {
    if (mComplete) {
      findNavController().popBackStack(R.id.login, false)
      return true
    }
    return false
  }

  /**
   * Only afterTextChanged acts, so validation always sees the finished text of each edit.
   */
  inner class PasswordTextWatcher : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) { validateTextChange() }
  }

  private fun isPasswordValid(pass: String, passConfirm: String): Boolean {
    // The four character classes count toward a three-of-four rule. Length, match, name and space
    // are each mandatory.
    var acceptable = true
    var numRequirementsMet = 0

    // Uppercase
    val isUpperValid = pass.matches(Regex(".*[A-Z].*"))
    setConditionsMet(mBinding.llPasswordUpper, isUpperValid)
    if (isUpperValid) numRequirementsMet++

    // Lowercase
    val isLowerValid = pass.matches(Regex(".*[a-z].*"))
    setConditionsMet(mBinding.llPasswordLower, isLowerValid)
    if (isLowerValid) numRequirementsMet++

    // Number
    val isNumberValid = pass.matches(Regex(".*\\d.*"))
    setConditionsMet(mBinding.llPasswordNumber, isNumberValid)
    if (isNumberValid) numRequirementsMet++

    // Symbol
    var hasNonAlphanumericCharacter = false
    // Once a character that is neither a letter nor a digit is found, the flag stays true. Spaces
    // count as such characters, while isLetterOrDigit accepts Unicode letters and digits.
    for (character in pass) {
      if (!hasNonAlphanumericCharacter) {
        hasNonAlphanumericCharacter = !character.isLetterOrDigit()
      }
    }
    val isSymbolValid = hasNonAlphanumericCharacter
    setConditionsMet(mBinding.llPasswordSymbol, isSymbolValid)
    if (isSymbolValid) numRequirementsMet++

    // Combination
    val isCombinationValid = numRequirementsMet > 2
    setConditionsMet(mBinding.llPasswordAtLeastThree, isCombinationValid)
    acceptable = acceptable && isCombinationValid

    // Length
    val isLengthValid = pass.length in 10..20
    setConditionsMet(mBinding.llPasswordLength, isLengthValid)
    acceptable = acceptable && isLengthValid

    // Match
    val isMatchValid = pass == passConfirm
    setConditionsMet(mBinding.llPasswordMatch, isMatchValid)
    acceptable = acceptable && isMatchValid

    // No password containing both the verified user's first and last name
    val isPasswordNotContainVerifyJwtData = mSnapCaller.verifyJWT?.let {
      val currentPasswordLowercase = pass.lowercase(Locale.getDefault())
      val lowerCaseFirstName = it.getFirstName().lowercase(Locale.getDefault())
      (currentPasswordLowercase.contains(lowerCaseFirstName) &&
          currentPasswordLowercase.contains(it.getLastName().lowercase(Locale.getDefault()))).not()
    } ?: true
    setConditionsMet(mBinding.llPasswordNoUsernameOrFullName, isPasswordNotContainVerifyJwtData)
    acceptable = acceptable && isPasswordNotContainVerifyJwtData

    // No password containing empty space
    val detectSpace = pass.contains(" ") || passConfirm.contains(" ")
    setConditionsMet(mBinding.llPasswordNoEmptySpace, detectSpace.not())

    // The space rule is joined here instead of into acceptable, but the result still requires
    // every rule to pass.
    return acceptable && detectSpace.not()
  }

  /**
   * Updates both the accessibility description and the icon, so a rule's state is announced as
   * well as shown.
   */
  private fun setConditionsMet(conditionLinearLayout: LinearLayout, isSatisfied: Boolean) {
    conditionLinearLayout.contentDescription = getString(
      if (isSatisfied) {
        R.string.password_cd_checked_requirement
      } else {
        R.string.password_cd_unchecked_requirement
      }
    )

    // Treats the row's first child as its icon. A missing child leaves only the description
    // updated, and a child that is not an ImageView makes the cast throw.
    val conditionImageView = conditionLinearLayout.getChildAt(0) as ImageView?
    conditionImageView?.setImageResource(
      if (isSatisfied) {
        R.drawable.ic_small_green_circle_white_check
      } else {
        R.drawable.circle_gray_outline
      }
    )
  }

  private fun setViews(toolbar: Int, title: Int) {
    mBinding.txtToolbar.setText(toolbar)
    mBinding.txtTitle.setText(title)
  }

  companion object {
    /**
     * Argument key for the JWT that authorizes the forgot-password update. It is read in
     * onViewCreated, and resetPassword needs it to be present.
     */
    const val SQS_JWT_KEY = "sqsjwtkey"
  }
}
