/*
 * Drives the login screen: it checks the email and password, passes them to LoginViewModel, and
 * reacts to its one-shot events by saving the remembered email, loading the account, and then
 * routing to account selection, a secondary-process flow or MainActivity. A failed login branches
 * on the error: locked or rejected credentials start a security-question fetch, a 404 shows an
 * inline user-not-found message, and anything else opens a generic dialog. The binding exists only
 * between onCreateView and onDestroyView, and mBinding throws outside that window. Activities
 * started for account selection or the second password report back through onActivityResult, which
 * carries on the routing.
 */
package com.dralenix.android.app.snap.ui.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentLoginBinding
import com.dralenix.android.app.snap.model.response.user.QuestionAnswerObject
import com.dralenix.android.app.snap.network.responses.ResponseParser
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.ui.util.setSafeOnClickListener
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : SnapFragment() {

    companion object {
        /**
         * Reason codes passed through getSecurityQuestions to onSecurityQuestionsSuccess, which
         * treats FOR_LOCKED specially and any other value as a rejected login.
         */
        private const val FOR_LOCKED = 88
        private const val FOR_401 = 89
        private const val TAG = "LoginFragment"
    }

    /**
     * Cleared in onDestroyView so the fragment does not keep views past their lifetime; code that
     * can run late reads _binding, not mBinding.
     */
    private var _binding: FragmentLoginBinding? = null
    private val mBinding get() = _binding!!
    private val viewModel: LoginViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers uiScope with the fragment lifecycle before getSecurityQuestions launches
        // anything from it.
        lifecycle.addObserver(uiScope)
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        mBinding.scrollViewLogin.apply {
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            scrollTo(0, 0)
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun positionTermsAndConditionsOnScreen() {
        _binding?.run {
            with (root) {
                val bottomWithSpace = height
                val bottomWithoutSpace = (txtTerms.y + txtTerms.height)
                val displacement = bottomWithSpace - bottomWithoutSpace - dpToPx(requireContext(), 3)
                val helpBottom = (txtNeedHelp.y + txtNeedHelp.height) + dpToPx(requireContext(), 3)
                val privacyTop = txtPrivacyPolicy.y + displacement
                val privacyIsAboveHelp = privacyTop > helpBottom
                if (displacement < 0 && privacyIsAboveHelp) {
                    txtTerms.y += displacement
                    txtPrivacyPolicy.y += displacement
                    ivLoginEllipse.y += displacement
                }
            }
        }
    }

    private fun setStatusBarToWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.apply {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.run {
            // Posted so the heights and y positions are measured after layout; the function reads
            // _binding, so it does nothing if the view is already gone.
            root.post { positionTermsAndConditionsOnScreen() }
            btnLogin.setSafeOnClickListener{
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.LOGIN_BUTTON)
                loginInit()
            }
            btnRegister.setSafeOnClickListener{
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.REGISTER_OPEN)
                goToSecondaryWithRoute(TEST)
            }
            txtNeedHelp.setSafeOnClickListener{
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.LOGIN_HELP)
                goToSecondaryWithRoute(LOGIN_HELP)
            }
            // The switch is toggled by hand here, so it uses a plain listener. Turning it off
            // clears the saved login at once. Turning it on saves nothing until a login succeeds.
            switchLoginRemember.setOnClickListener {
                switchLoginRemember.toggleSwitch()
                if (!switchLoginRemember.isSwitchedOn)
                    viewModel.setSavedLogin(null)
            }
            txtTerms.setSafeOnClickListener {
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.TERMS_CONDITIONS)
                try {
                    // The language value replaces the placeholder so the terms page opens in the
                    // app's language.
                    val url = "https://portal.example/public/?lang=LANGUAGE_PLACEHOLDER#/terms-of-service"
                        .replace("LANGUAGE_PLACEHOLDER", language)

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        R.string.registration_webview_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            txtPrivacyPolicy.setSafeOnClickListener {
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.PRIVACY_POLICY)
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.vendor.example/privacy-policy")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        R.string.registration_webview_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            switchLoginRemember.instantiateContentDescription(
                R.string.remember_name_switch_hover_on,
                R.string.remember_name_switch_hover_off
            )
        }

        // Chain of events: LoginSuccess saves the email and asks for the account,
        // GetAccountSuccess goes to selectAccount, and GetAccountError logs and still moves on.
        // Only events whose getContentIfNotHandled yields a value are acted on.
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { result ->
                when (result) {
                    is LoginViewModel.LoginEvent.LoginSuccessEvent -> {
                        // The email is remembered only after a successful login, lowercased without
                        // locale rules. A null value clears any saved login.
                        viewModel.setSavedLogin(
                            if (mBinding.switchLoginRemember.isSwitchedOn)
                                mBinding.inputEditLoginEmail.text.toString().lowercase(Locale.ROOT)
                            else null
                        )

                        // The result comes back as GetAccountSuccessEvent or GetAccountErrorEvent
                        // on this same observer.
                        viewModel.getEBTAccount()
                    }
                    is LoginViewModel.LoginEvent.LoginErrorEvent -> loginError(result.response)
                    is LoginViewModel.LoginEvent.GetAccountSuccessEvent -> selectAccount()
                    is LoginViewModel.LoginEvent.GetAccountErrorEvent -> {
                        LifeInCheckAnalytics().logError(mAnalytics, LifeInCheckAnalytics.ACCOUNT_GET_ERROR_CODE, "Error: ${result.response.errorCode()}")
                        // A failed account fetch does not block login; routing goes on with
                        // whatever ebtAccount the view model holds.
                        navigateNextScreen()
                    }
                }
            }
        }

        // Checks the email on every edit. Empty text also counts as invalid, and each invalid
        // keystroke restarts the red border fade through setError.
        mBinding.inputEditLoginEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val fieldText = s.toString()
                if (!isValidEmail(fieldText))
                    setError(getString(R.string.email_invalid))
                else
                    setError()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        setStateVisibility(LOADED)
        // A saved email fills the field and turns the switch on. Without one, the switch keeps its
        // current state.
        mPrefs.getSavedLogin()?.let {
            mBinding.inputEditLoginEmail.setText(it)
            mBinding.switchLoginRemember.isSwitchedOn = true
        }
        mBinding.txtError.visibility = View.INVISIBLE
        setStatusBarToWhite()
        // Runs again on resume. After one move the terms bottom sits 3dp above the root bottom, so
        // displacement is 0 and nothing moves twice.
        positionTermsAndConditionsOnScreen()
        route()
    }

    /**
     * With a stored JWT that has expired, the user is logged out and shown a toast. A valid JWT
     * leaves the screen alone. With no JWT, only the keyboard is hidden.
     */
    private fun route() {
        if (viewModel.hasLoginJWT()) {
            viewModel.getLoginJWT()?.let {
                if (it.hasExpired()) {
                    viewModel.logout()
                    Toast.makeText(
                        context,
                        getString(R.string.login_expired_session_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else
            hideKeyboard()
    }

    /**
     * Checks run in order and the first failure wins: empty email, bad email, then an empty
     * password. Only trailing whitespace is trimmed, so "pw  " is sent as "pw" but " pw" keeps its
     * space.
     */
    private fun loginInit(biometricsPsw: String? = null) {
        mBinding.run {
            val email = inputEditLoginEmail.text.toString()
            val password = inputEditLoginPassword.text.toString().trimEnd()

            when {
                email.isEmpty() -> setError(getString(R.string.email_title_enter))
                !isValidEmail(email) -> setError(getString(R.string.email_invalid))
                password.isEmpty() && biometricsPsw.isNullOrEmpty() -> setError(getString(R.string.password_current_title))
                else -> {
                    setError()
                    // Shows the spinner and disables the button until a result event resets the
                    // state.
                    setStateVisibility(LOADING)
                    hideKeyboard()
                    viewModel.loginInit(email, password)
                }
            }
        }
    }

    /**
     * The order matters: the locked and failed-login error codes in the body are checked before
     * the HTTP 401 and 404 status codes. A null response is treated as a missing JWT and gets the
     * generic dialog.
     */
    private fun loginError(response: SnapResponse<String>?) {
        if (response != null) {
            LifeInCheckAnalytics().logError(mAnalytics, LifeInCheckAnalytics.LOGIN_ERROR_CODE, "error:${response.errorCode()}")

            when {
                response.errorResponse()?.errorInt == ResponseParser.ACCOUNT_LOCKED_EXCEPTION ->
                    getSecurityQuestions(FOR_LOCKED)
                response.errorResponse()?.errorInt == ResponseParser.FAILED_LOGIN_EXCEPTION ->
                    getSecurityQuestions(FOR_401)
                response.errorCode() == 401 -> getSecurityQuestions(
                    FOR_401
                )
                response.errorCode() == 404 -> {
                    mBinding.boxLogin.isSelected = true
                    mBinding.txtError.visibility = View.VISIBLE
                    mBinding.txtError.text = getString(R.string.dialog_message_user_not_found)
                }
                else -> {
                    SnapDialog(
                        activity as Activity,
                        SnapDialog.SnapDialogType.GENERIC
                    ).show()
                }
            }
            // Runs right after getSecurityQuestions launches its coroutine, so the spinner is
            // hidden while the questions are still loading.
            setStateVisibility(LOADED)
            startErrorAnimation()
        } else {
            LifeInCheckAnalytics().logError(mAnalytics, LifeInCheckAnalytics.LOGIN_ERROR_CODE, "JWT Not Found")
            setStateVisibility(LOADED)
            startErrorAnimation()
            SnapDialog(
                activity as Activity,
                SnapDialog.SnapDialogType.GENERIC
            ).show()
        }
    }

    /**
     * Sets login/password view to either ready to be interacted with or loading
     * @param state 100 shows the loading spinner, any other value makes the view ready
     */
    internal fun setStateVisibility(state: Int) {
        // INVISIBLE keeps the spinner's layout space. Disabling the button while loading blocks a
        // second submit.
        val isLoading = state == LOADING

        if (isLoading)
            mBinding.progressLogin.visibility = View.VISIBLE
         else
            mBinding.progressLogin.visibility = View.INVISIBLE

        mBinding.btnLogin.isEnabled = !isLoading
    }

    /**
     * Account selection moves on whatever its result. The second-password check reaches
     * MainActivity only with the success code; any other result leaves the user on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LoginViewModel.SELECT_ACCOUNT)
            navigateNextScreen()
        if ((requestCode == LoginViewModel.CHECK_SECOND_PASSWORD) && (resultCode == LoginViewModel.CHECK_PASSWORD_SUCCESS_CODE))
            goToActivityWithSlideRL(MainActivity::class.java)
    }

    private fun selectAccount() {
        val loginJWT = viewModel.getLoginJWT()
        val primaryCardholderId = loginJWT?.cardholderID
        val accounts = loginJWT?.account_associations
        // The primary account is the association whose cardholder_id equals the JWT's
        // cardholderID. For example, three associations with one match open the account switch
        // screen, while a single association goes straight to navigateNextScreen.
        val primaryAccount = accounts?.find { it.cardholder_id == primaryCardholderId }

        // Account selection is only shown when the primary account is found
        // and there is more than one account to choose from.
        if (accounts == null || primaryAccount == null || accounts.size <= 1)
            return navigateNextScreen()

        val intent = Intent(activity, SecondaryProcessActivity::class.java)
        intent.putExtra(VERIFY_ROUTE_KEY, ACCOUNT_SWITCH)
        // Flags the account switch screen as running in selection mode.
        intent.putExtra("SELECT_ACCOUNT_FOR_PIN", true)
        startActivityForResult(intent, LoginViewModel.SELECT_ACCOUNT)
    }

    private fun navigateNextScreen() {
        val ebtAccount = viewModel.ebtAccount
        val loginJWT = viewModel.getLoginJWT()
        // Only the exact string "true" turns the second password on; a missing JWT counts as
        // neither second password nor expired password.
        val pinSwitchedOn = loginJWT?.secondary_password_enabled == "true"
        val passwordExpired = loginJWT?.isPasswordExpired() ?: false
        // 506 is the home page; the other routes go through the secondary process
        val route = if (pinSwitchedOn && passwordExpired) LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE
        else if (pinSwitchedOn) LOGIN_SECONDARY
        else if (passwordExpired) LOGIN_FORCE_PASSWORD_CHANGE
        else LOGIN

        if (route == LOGIN)
            LifeInCheckAnalytics().log(mAnalytics, LifeInCheckAnalytics.LOGIN)

        // The cardholder is stored before leaving, so the next screen can read it.
        ebtAccount?.let { viewModel.setCardholder(it) }

        if (route == LOGIN) {
            goToActivityWithSlideRL(MainActivity::class.java)
        } else {
            val intent = Intent(context as Context, SecondaryProcessActivity::class.java)
            intent.putExtra(VERIFY_ROUTE_KEY, route)
            startActivityForResult(intent, LoginViewModel.CHECK_SECOND_PASSWORD)
            activity?.overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left
            )
        }

        // Resets the spinner and the error border for when the user comes back to this screen.
        setStateVisibility(LOADED)
        mBinding.boxLogin.isSelected = false
    }

    /**
     * Fetches security questions for user associated with email address
     * @param reason FOR_LOCKED or FOR_401
     */
    private fun getSecurityQuestions(reason: Int) {
        uiScope.launch {
            // The email is read when the coroutine starts, not when the login was sent.
            val response = mSnapCaller.getUserSecurityQuestions(
                mBinding.inputEditLoginEmail.text.toString()
            )

            // Switches to the main thread before touching views or showing dialogs.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful)
                    // On success the body is unwrapped with !!, so a successful response is
                    // expected to carry an array.
                    onSecurityQuestionsSuccess(response.body()!!, reason)
                else {
                    setStateVisibility(LOADED)

                    if (response.errorCode() == 404) {
                        mBinding.boxLogin.isSelected = true
                        mBinding.txtError.visibility = View.VISIBLE
                        mBinding.txtError.text = getString(R.string.dialog_message_user_not_found)
                    } else {
                        SnapDialog(
                            activity as Activity,
                            SnapDialog.SnapDialogType.REGISTRATIONLOGIN_ERROR
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * On success of security questions route user to proper verify route
     * @param questions array of questions
     * @param reason FOR_LOCKED or FOR_401
     */
    internal fun onSecurityQuestionsSuccess(
        questions: Array<QuestionAnswerObject>,
        reason: Int
    ) {
        // For FOR_LOCKED, only questions not yet answered wrongly are kept. For example, three
        // questions with two wrong leave one, and the locked flow opens; with none left, the final
        // dialog is shown. Any other reason ignores the questions and shows the invalid-login
        // message.
        setStateVisibility(LOADED)

        if (reason == FOR_LOCKED) {
            val securityQuestions: MutableList<QuestionAnswerObject> = mutableListOf()

            for (questionObject in questions)
                if (!questionObject.answeredIncorrectly)
                    securityQuestions.add(questionObject)

            if (securityQuestions.isEmpty()) {
                SnapDialog(
                    activity as Activity,
                    SnapDialog.SnapDialogType.INCORRECT_SECURITY_QUESTIONS_FINAL
                ).show()
            } else {
                val intent = Intent(context as Context, SecondaryProcessActivity::class.java)
                intent.putExtra(
                    VERIFY_ROUTE_KEY,
                    LOGIN_LOCKED
                )
                // The locked flow shows the forgot-password title in its toolbar.
                intent.putExtra(VERIFY_TOOLBAR_KEY, getString(R.string.forgot_password))
                startActivity(intent)
                activity?.overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
                )
            }
        } else {
            mBinding.boxLogin.isSelected = true
            mBinding.txtError.visibility = View.VISIBLE
            mBinding.txtError.text = getString(R.string.login_invalid_login)
        }
    }

    /**
     * A message shows the error and restarts the border fade; null clears the text and hides it.
     */
    private fun setError(message: String? = null)  {
        if (message != null) {
            mBinding.txtError.visibility = View.VISIBLE
            mBinding.txtError.text = message
            startErrorAnimation()
        } else {
            mBinding.txtError.text = ""
            mBinding.txtError.visibility = View.INVISIBLE
        }
    }

    private fun startErrorAnimation() {
        val redBorderDrawable = (mBinding.boxLogin.background as GradientDrawable)
        mBinding.boxLogin.run {
            // Clearing the running animation and cancelling the earlier animator restart the fade
            // when another error arrives during an earlier one.
            clearAnimation()
            animate().cancel()
            // The border is rebuilt on every animation frame.
            animate().setDuration(2000L).setUpdateListener {
                // The red border fades out over the animation's duration
                val percentRemaining = (2000L - it.currentPlayTime).toFloat() / 2000L
                val alpha = min((percentRemaining * 255).toInt(), 255)
                // The stroke stays 1dp wide; only the alpha of the red changes.
                redBorderDrawable.setStroke(dpToPx(context, 1), Color.argb(max(0, alpha), 255, 0, 0))
                background = redBorderDrawable
                invalidate()
            }.start()
        }
    }

    /**
     * Truncates rather than rounds: a density of 2.75 turns 3dp into 8.25 and then 8 pixels.
     */
    private fun dpToPx(ctx: Context, dp: Int): Int {
        val scale = ctx.resources.displayMetrics.density
        val pixels = dp * scale
        return pixels.toInt()
    }

    /**
     * Any view's window token works here; the password field is used only to get the window.
     */
    private fun hideKeyboard() {
        (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mBinding.inputEditLoginPassword.windowToken, 0)
    }

    private fun isValidEmail(email: String): Boolean {
        // The empty check comes first, so an empty string is rejected without running the pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Started without a request code, so these flows never come back through onActivityResult.
     */
    private fun goToSecondaryWithRoute(route: Int) {
        val intent = Intent(context as Context, SecondaryProcessActivity::class.java)
        intent.putExtra(VERIFY_ROUTE_KEY, route)
        startActivity(intent)
    }
}
