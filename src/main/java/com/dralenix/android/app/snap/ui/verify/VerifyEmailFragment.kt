/*
 * The fragment collects an email address and acts on it according to mRouteType: it passes the
 * address on to the phone step of registration, submits it as the account's new email, or looks up
 * the user's security questions for credential recovery. setRouteVars sets the titles and extra
 * fields once per view. EmailTextWatcher re-runs validateTextChange on every edit, and that check
 * is the only thing that enables the submit button. btnClicked then sends the click to the action
 * for the route. Network calls run in uiScope coroutines, with the request itself on
 * Dispatchers.IO, and setStateVisibility swaps the form for the loading view while a call is in
 * flight.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
import android.content.Context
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

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifyEmailBinding
import com.dralenix.android.app.snap.model.request.update.UpdateUserInformation
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.user.QuestionAnswerObject
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyEmailFragment : SnapFragment() {
    /**
     * Route codes are compared against mRouteType. The state codes go both to setStateVisibility
     * and to loadingEmail.updateState. ERROR_DUPLICATE_USERNAME is matched against errorInt from
     * the server's error response.
     */
    companion object {
        private const val TAG = "VerifyEmailFragment"

        private const val ROUTE_REGISTRATION = 500
        private const val ROUTE_CHANGE_EMAIL = 503
        private const val ROUTE_FORGOT_CREDENTIALS = 512

        private const val STATE_LOADING = 100
        private const val STATE_DONE_LOADING = 101

        private const val ERROR_DUPLICATE_USERNAME = 109
    }

    /**
     * The binding exists only between onCreateView and onDestroyView. Reading mBinding outside
     * that window throws, so every view access must fall inside it.
     */
    private var _binding: FragmentVerifyEmailBinding? = null
    private val mBinding: FragmentVerifyEmailBinding get() = _binding!!
    /**
     * A single watcher instance serves both email fields, so an edit in either one re-runs the
     * same validation over both.
     */
    private val mTextWatcher = EmailTextWatcher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // uiScope is registered as a lifecycle observer before any coroutine below is launched in
        // it.
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifyEmailBinding.inflate(inflater, container, false)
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

        //Back button to go back
        mBinding.toolbar.setNavigationOnClickListener{ view ->
            hideKeyboard()
            // Both the toolbar's navigation button and the cancel text hide the keyboard first,
            // then pass the route and the clicked view's nav controller to onNavBack.
            onNavBack(mRouteType, view.findNavController())
        }
        mBinding.txtCancel.setOnClickListener { view ->
            hideKeyboard()
            onNavBack(mRouteType, view.findNavController())
        }
        // Titles, the step view and the confirmation field all depend on mRouteType. A route value
        // outside the three constants leaves the layout defaults in place.
        setRouteVars()

        mBinding.btnEmail.setOnClickListener{
            btnClicked()
        }

        mBinding.inputEditEmail.addTextChangedListener(mTextWatcher)
        // The confirmation field is watched only when changing email. On other routes it stays
        // hidden and validateTextChange never reads it.
        if(mRouteType == ROUTE_CHANGE_EMAIL) mBinding.inputEditEmailConfirm.addTextChangedListener(mTextWatcher)
    }

    /**
     * The button is enabled only after validateTextChange accepted the input, so each branch
     * assumes a well-formed address. A route not listed here does nothing on click.
     */
    private fun btnClicked() {
        hideKeyboard()
        when (mRouteType) {
            // Registration makes no network call here. The typed email travels in the navigation
            // bundle to the phone destination.
            ROUTE_REGISTRATION -> NavHostFragment.findNavController(this)
                .navigate(
                    R.id.to_phone,
                    bundleData(
                        mRouteType,
                        email = mBinding.inputEditEmail.text.toString()
                    )
                )
            ROUTE_CHANGE_EMAIL -> changeEmail()
            ROUTE_FORGOT_CREDENTIALS -> getSecurityQuestions()
        }
    }

    private fun sendPasswordResetLink() {
        uiScope.launch {
            val email = mBinding.inputEditEmail.text.toString()
            val key = arguments?.getString(VERIFY_SECURITY_KEY) ?: ""
            val response = mSnapCaller.postPasswordResetEmail(key, email)
            if (response.isSuccessful) {
                NavHostFragment.findNavController(this@VerifyEmailFragment)
                    .navigate(
                        R.id.to_success_pop_card,
                        bundleData(
                            mRouteType,
                            email = email
                        )
                    )
            } else {
                context?.let { context ->
                    Toast.makeText(
                        context,
                        getString(R.string.email_invalid),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun changeEmail() {
        val newEmail = mBinding.inputEditEmail.text.toString()
        // An unchanged address shows a dialog and returns before the loading state is entered, so
        // no request is sent and the form stays visible.
        if (usernameIsTheSame(newEmail)) {
            return
        }

        // The form is hidden before the coroutine starts. The failure branch below restores it,
        // and on success onEmailChanged does.
        setStateVisibility(STATE_LOADING)
        uiScope.launch {
            val request = UpdateUserInformation(
                email = newEmail
            )
            val response = getChangeEmailResponse(request)
            if (response.isSuccessful) {
                onEmailChanged()
            } else {
                setStateVisibility(STATE_DONE_LOADING)

                SnapDialog(
                    activity as Activity,
                    when {
                        // Only errorInt 109 selects the duplicate-username dialog. Any other code,
                        // or a null error response, falls through to the generic change-email
                        // dialog.
                        response.errorResponse()?.errorInt == ERROR_DUPLICATE_USERNAME -> SnapDialog.SnapDialogType.DUPLICATE_USERNAME
                        else -> SnapDialog.SnapDialogType.CHANGE_EMAIL
                    }
                ).run {
                    setCancelListenerDefault()
                    setPrimaryClickListenerDefault()
                    // The same check is repeated so that only the duplicate case replaces the
                    // dialog text, which is formatted with the rejected address.
                    if (response.errorResponse()?.errorInt == ERROR_DUPLICATE_USERNAME) {
                        val msg = String.format(
                            getString(R.string.dialog_message_dupe_username),
                            newEmail
                        )
                        setMessageText(msg)
                    }
                    show()
                }
            }
        }
    }

    private fun usernameIsTheSame(enteredEmail: String): Boolean {
        val isTheSame = mSnapCaller.username.equals(enteredEmail, ignoreCase = true)
        if (isTheSame) {
            SnapDialog(requireActivity(), SnapDialog.SnapDialogType.EMAIL_HAS_NOT_CHANGED).show()
        }
        return isTheSame
    }

    private suspend fun getChangeEmailResponse(request: UpdateUserInformation): SnapResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            // The request object goes in the middle argument with null for the other two. The call
            // runs on the IO dispatcher and its result resumes in the calling coroutine.
            mSnapCaller.updateUser(null, request, null)
        }

    private fun getSecurityQuestions() {
        setStateVisibility(STATE_LOADING)
        uiScope.launch{
            val email = mBinding.inputEditEmail.text.toString()
            val response: SnapResponse<Array<QuestionAnswerObject>> = getUserSecurityQuestionsResponse(email)
            if(response.isSuccessful) {
                // A successful response is assumed to carry a body, and the non-null assertion
                // throws if it does not.
                val questionsArray = response.body()!!
                onSecurityQuestionsSuccess(questionsArray)
            }else{
                setStateVisibility(STATE_DONE_LOADING)
                // A 404 status means no user matched the entered email. Every other failure gets
                // the generic dialog.
                if(response.errorCode() == 404) {
                    SnapDialog(activity as Activity, SnapDialog.SnapDialogType.USER_NOT_FOUND).show()
                } else { // show a generic error
                    SnapDialog(activity as Activity, SnapDialog.SnapDialogType.GENERIC).show()
                }
            }
        }
    }

    private suspend fun getUserSecurityQuestionsResponse(inputText: String): SnapResponse<Array<QuestionAnswerObject>> {
        return withContext(Dispatchers.IO) {
            mSnapCaller.getUserSecurityQuestions(inputText)
        }
    }

    private fun onSecurityQuestionsSuccess(array: Array<QuestionAnswerObject>) {
        setStateVisibility(STATE_DONE_LOADING)

        // Before we display the questions given to us by the server, filter out any questions
        // that have previously been answered incorrectly.
        val allowedQuestions = array.filterNot { it.answeredIncorrectly }.toTypedArray()

        // This branch also covers a server response that is an empty array. Both dialog buttons
        // dismiss the dialog and leave the screen through onNavBack.
        if (allowedQuestions.isEmpty()) {
            // All of the questions have been marked as "answered incorrectly", so we can't
            // display them again.
            SnapDialog(activity as Activity, SnapDialog.SnapDialogType.INCORRECT_SECURITY_QUESTIONS_FINAL).run {
                setPrimaryClickListener {
                    dismiss()
                    onNavBack(mRouteType, NavHostFragment.findNavController(this@VerifyEmailFragment))
                }
                setCancelListener {
                    dismiss()
                    onNavBack(mRouteType, NavHostFragment.findNavController(this@VerifyEmailFragment))
                }

                show()
            }
        } else {
            val bundle = bundleData(
                mRouteType,
                email = mBinding.inputEditEmail.text.toString()
            )
            // The next destination must read the questions under this exact key, alongside the
            // route and email that bundleData supplies.
            bundle.putParcelableArray("securityQuestionsKey", allowedQuestions)
            NavHostFragment.findNavController(this).navigate(
                R.id.to_verify_security_questions,
                bundle
            )
        }
    }

    private fun onEmailChanged() {
        // The saved login is overwritten only when one already exists, so a user who never saved a
        // login does not get one here.
        if(mPrefs.getSavedLogin() != null) {
            mPrefs.setSavedLogin(mBinding.inputEditEmail.text.toString())
        }
        setStateVisibility(STATE_DONE_LOADING)
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.to_success_pop_card,
                bundleData(mRouteType)
            )
    }

    private fun isValidEmail(email: String): Boolean {
        // An empty string fails the first check before the Android email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    inner class EmailTextWatcher : TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            validateTextChange()
        }
    }

    private fun validateTextChange() {
        val email = mBinding.inputEditEmail.text.toString()
        var areValid = email.isNotEmpty() && isValidEmail(email)
        // The invalid-email message is set again on every pass so that an earlier mismatch message
        // does not linger once the confirmation matches.
        mBinding.txtError.setText(R.string.email_invalid)
        mBinding.txtError.visibility = if (areValid) View.INVISIBLE else View.VISIBLE
        if(mRouteType == ROUTE_CHANGE_EMAIL){
            val emailConfirmation = mBinding.inputEditEmailConfirm.text.toString()
            if(emailConfirmation.isNotEmpty()) {
                if(email != emailConfirmation){
                    areValid = false
                    mBinding.txtError.setText(R.string.email_mismatch)
                    mBinding.txtError.visibility = View.VISIBLE
                }
            } else {
                // The confirmation has to be filled in before the email can be submitted
                areValid = false
            }
        }

        // The box's selected state is always the inverse of the button's enabled state.
        mBinding.box.isSelected = !areValid
        mBinding.btnEmail.isEnabled = areValid
    }
    private fun setRouteVars(){
        when(mRouteType){
            ROUTE_REGISTRATION -> {
                setViews(R.string.reg_toolbar_title, R.string.email_title_enter)
                mBinding.stepView.visibility = View.VISIBLE
            }
            ROUTE_FORGOT_CREDENTIALS -> {
                setViews(R.string.forgot_password_toolbar_title, R.string.email_title_enter)
            }
            ROUTE_CHANGE_EMAIL -> {
                setViews(R.string.email_change_toolbar_title, R.string.email_change_title, R.string.email_change_subtitle)
                mBinding.inputLayoutEmailConfirm.visibility = View.VISIBLE
                mBinding.inputEditEmailConfirm.visibility = View.VISIBLE
                mBinding.inputLayoutEmail.hint = getString(R.string.email_new_hint)
            }
        }
    }
    private fun setStateVisibility(state : Int) {
        mBinding.box.visibility = if (state == STATE_LOADING) View.GONE else View.VISIBLE
        mBinding.txtCancel.visibility = if(state == STATE_LOADING) View.GONE else View.VISIBLE
        // The step view is shown only on the registration route, and then only while not loading.
        mBinding.stepView.visibility = if(state == STATE_LOADING || mRouteType != ROUTE_REGISTRATION) View.GONE else View.VISIBLE
        mBinding.loadingEmail.updateState(state)
    }

    private fun hideKeyboard(){
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The button's window token is used to hide the keyboard, so this needs the view to still
        // be attached.
        inputManager.hideSoftInputFromWindow(mBinding.btnEmail.windowToken,0)
    }

    private fun setViews(toolbar: Int, title: Int, subTitle: Int? = null){
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
        // A null subTitle hides the subtitle view, and only a non-null one is written to it.
        mBinding.txtSubtitle.visibility = if(subTitle != null) View.VISIBLE else View.GONE
        if(subTitle != null) mBinding.txtSubtitle.setText(subTitle)
    }

}
