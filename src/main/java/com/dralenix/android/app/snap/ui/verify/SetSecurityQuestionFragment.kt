/*
 * Collects three different security questions and their answers, registers the account, then signs
 * the user in and moves on with their cardholder data. When the view is created, it fetches the
 * question list and fills three spinners whose adapters share one question array. Picking a
 * question in one spinner marks it as taken, so the other two spinners grey it out. Every answer
 * edit or spinner change reruns validation, which enables the submit button only when all three
 * questions are chosen and answered. Submitting chains register, login, token decoding and the
 * account request, with each network call on the IO dispatcher and each result handled back in
 * uiScope, ending in a navigation or an error dialog.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSetSecurityQuestionBinding
import com.dralenix.android.app.snap.model.request.register.RegisterRequestBody
import com.dralenix.android.app.snap.model.request.register.SecurityQuestions
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.questions.Question
import com.dralenix.android.app.snap.model.response.questions.QuestionsResponse
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import com.dralenix.android.app.snap.network.responses.ResponseParser
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.ui.util.SnapDialog.SnapDialogType
import com.dralenix.android.app.snap.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetSecurityQuestionFragment : SnapFragment(){
    private var _binding: FragmentSetSecurityQuestionBinding? = null
    /**
     * Non-null view of the binding, valid only between inflation in onCreateView and
     * onDestroyView; reading it outside that window throws.
     */
    private val mBinding get() = _binding!!

    /**
     * Spinner positions of the chosen questions, which equal indices into mQuestions because index
     * 0 is the placeholder; 0 means no question is chosen.
     */
    private var mQone = 0
    private var mQtwo = 0
    private var mQthree = 0
    private var mComplete: Boolean = true
    private var mPhoneNumber: String? = null
    private var mEmail: String? = null
    private var mPassword: String? = null
    private var mLoginJWT: LoginJWT? = null
    private lateinit var mAdapter1: MyAdapter
    private lateinit var mAdapter2: MyAdapter
    private lateinit var mAdapter3: MyAdapter
    /**
     * The placeholder followed by the API questions, shared by reference with all three adapters,
     * so changes made in resetQuestions show in every spinner.
     */
    private lateinit var mQuestions: Array<Question>

    // Inflate the layout
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        // Registers uiScope as an observer of this fragment's lifecycle.
        lifecycle.addObserver( uiScope )

        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        _binding = FragmentSetSecurityQuestionBinding.inflate( inflater, container, false )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    // Set click listeners on UI elements
    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )
        (activity as AppCompatActivity).setSupportActionBar( mBinding.toolbar )
        setupActionBar()

        mBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onNavBack( mRouteType, it.findNavController() )
        }

        mBinding.txtCancel.setOnClickListener{
            hideKeyboard()
            onNavBack( mRouteType, it.findNavController() )
        }

        // These arguments are later cast to String in registerUser and logUserIn, so a missing
        // email, phone or password key fails only at submit time.
        mEmail = arguments?.getString(VERIFY_EMAIL_KEY)
        mPhoneNumber = arguments?.getString(VERIFY_PHONE_KEY)
        mPassword = arguments?.getString(VERIFY_PWRD_KEY)

        // Started before the remaining listeners are attached; the spinners have no adapters until
        // this request succeeds.
        getSecurityQuestions()

        mBinding.btnSecurity.setOnClickListener {
            hideKeyboard()
            registerUser()
        }

        // All three fields share the same watcher, so any keystroke rechecks the whole form.
        mBinding.inputEditSecurity.addTextChangedListener(AnswerTextWatcher())
        mBinding.inputEditSecurity2.addTextChangedListener(AnswerTextWatcher())
        mBinding.inputEditSecurity3.addTextChangedListener(AnswerTextWatcher())

        // Returning true consumes every editor action on this field. Only NEXT moves on: it hides
        // the keyboard and opens the second spinner's dropdown, so the user picks the next
        // question before typing its answer.
        mBinding.inputEditSecurity.setOnEditorActionListener { _, actionId, _ ->
            if ( actionId == EditorInfo.IME_ACTION_NEXT ) {
                hideKeyboard()
                mBinding.inputEditSecurity.clearFocus()
                mBinding.spinnerQ2.requestFocus()
                mBinding.spinnerQ2.performClick()
            }
            true
        }

        // Same hand-off from the second answer to the third spinner; the third answer field has no
        // action handler.
        mBinding.inputEditSecurity2.setOnEditorActionListener { _, actionId, _ ->
            if ( actionId == EditorInfo.IME_ACTION_NEXT ) {
                hideKeyboard()
                mBinding.inputEditSecurity2.clearFocus()
                mBinding.spinnerQ3.requestFocus()
                mBinding.spinnerQ3.performClick()
            }
            true
        }
    }

    private fun registerUser() {
        // The loader stays up through the whole register, login and account chain, and each
        // failure branch turns it off before showing a dialog.
        setStateVisibility(LOADING)
        mComplete = false

        // The names come from the token kept from the verification step; the cast throws if that
        // token is not a VerifyJWT.
        val verifyJWT: VerifyJWT = mSnapCaller.verifyJWT as VerifyJWT
        val firstname = verifyJWT.getFirstName()
        val lastname = verifyJWT.getLastName()

        // Each chosen position indexes mQuestions to get the question id; for example, spinner 1
        // on position 3 sends mQuestions[3].id. The button is enabled only when no position is 0,
        // so the placeholder is not submitted through it.
        val securityQuestions = SecurityQuestions(
            mQuestions[mQone].id.toString(),
            mBinding.inputEditSecurity.text.toString(),
            mQuestions[mQtwo].id.toString(),
            mBinding.inputEditSecurity2.text.toString(),
            mQuestions[mQthree].id.toString(),
            mBinding.inputEditSecurity3.text.toString()
        )

        uiScope.launch {
            val registerUserResponse = getRegisterUserResponse(mEmail as String, mPassword as String, firstname, lastname, mPhoneNumber as String, securityQuestions)

            // On success, login runs right away with the same email and password, so the user does
            // not have to sign in by hand.
            if( registerUserResponse.isSuccessful ) {
                logUserIn()
            } else {
                setStateVisibility( LOADED )
                // The dialog type comes from the parsed error code: the duplicate-username code
                // gets its own dialog, and any other code or a missing error body gets the generic
                // registration error.
                val dialog = SnapDialog(activity as Activity, if (registerUserResponse.errorResponse()?.errorInt == ResponseParser.DUPLICATE_USERNAME) SnapDialogType.DUPLICATE_USERNAME else SnapDialogType.REGISTRATION_ERROR )
                if (registerUserResponse.errorResponse()?.errorInt == ResponseParser.DUPLICATE_USERNAME) {
                    // For a duplicate username, both confirming and cancelling pop back to the
                    // verify_email destination and keep it on the stack, so a different email can
                    // be entered.
                    dialog.setPrimaryClickListener {
                        NavHostFragment.findNavController(this@SetSecurityQuestionFragment).popBackStack(R.id.verify_email, false)
                        dialog.dismiss()
                    }
                    dialog.setCancelListener {
                        NavHostFragment.findNavController(this@SetSecurityQuestionFragment).popBackStack(R.id.verify_email, false)
                        dialog.dismiss()
                    }
                    if (registerUserResponse.errorResponse()?.errorInt == ResponseParser.DUPLICATE_USERNAME)
                        // The message template is filled with the email that was rejected.
                        dialog.setMessageText(String.format( getString(R.string.dialog_message_dupe_username),mEmail))

                    dialog.show()
                }
                else
                    dialog.show()
            }
        }
    }

    // Register user
    private suspend fun getRegisterUserResponse( email: String, password: String, firstname:String, lastname:String,phonenumber:String, securityQuestions: SecurityQuestions ) =
        withContext( Dispatchers.IO ) {
            // The email fills both of the first two fields of the request body.
            mSnapCaller.register( RegisterRequestBody( email,
                                                       email,
                                                       password,
                                                       firstname,
                                                       lastname,
                                                       phonenumber,
                                                       securityQuestions ))
        }

    /**
     * Reached only after registration succeeded, so its failures use registeredContinueError,
     * which sends the user to login instead of repeating registration.
     */
    private fun logUserIn() {
        uiScope.launch {
            val loginResponse = getLoginResponse(mEmail as String, mPassword as String)

            if (loginResponse.isSuccessful ) {
                //Decode token and save loginjwt then retrive cardholder info
                mLoginJWT = mSnapCaller.decodeLoginJWT(loginResponse.body())
                // A successful response whose token cannot be decoded is handled the same way as a
                // failed login.
                if (mLoginJWT == null) {
                    setStateVisibility(LOADED)
                    registeredContinueError()
                } else {
                    mComplete = true
                    getCardholderInfo()
                }
            } else {
                setStateVisibility(LOADED)
                registeredContinueError()
            }
        }
    }

    private suspend fun getLoginResponse( email: String, password: String ) = withContext( Dispatchers.IO ) {
        mSnapCaller.login( email, password )
    }

    private suspend fun getCardHolderInfoResponse( loginJWT: LoginJWT ) = withContext( Dispatchers.IO ) {
        mSnapCaller.getEBTAccount( loginJWT )
    }

    private fun getCardholderInfo() {
        uiScope.launch {
            // mLoginJWT is non-null here because logUserIn calls this only after checking it.
            val ebtAccountInfoResponse = getCardHolderInfoResponse(mLoginJWT as LoginJWT)

            if( ebtAccountInfoResponse.isSuccessful ) {
                setStateVisibility( LOADED )
                mComplete = true
                // The non-null assertion throws if a successful response has no body.
                onCardholderInfoGet( ebtAccountInfoResponse.body()!!)
            } else {
                setStateVisibility( LOADED )
                registeredContinueError()
            }
        }
    }

    private fun onCardholderInfoGet(response: Cardholder) {
        // Pass along response to next fragment
        val extras = bundleData( mRouteType )
        extras.putParcelable( Constants.LOGIN_JWT_KEY, mLoginJWT )
        extras.putParcelable( Constants.CARDHOLDER_KEY, response )

        // Navigate to next destination, user will be signed in
        NavHostFragment.findNavController(this@SetSecurityQuestionFragment).navigate( R.id.to_registration_success, extras )
    }

    // Request security questions from API
    private suspend fun getSecurityQuestionsResponse() = withContext( Dispatchers.IO ) {
        mSnapCaller.getAllQuestions()
    }

    // Get security questions
    private fun getSecurityQuestions() {
        setStateVisibility(LOADING)

        uiScope.launch {
            val securityQuestionResponse = getSecurityQuestionsResponse()

            if( securityQuestionResponse.isSuccessful ) {
                onGetSecurityQuestions( securityQuestionResponse.body()!!)
            } else {
                setStateVisibility( LOADED )

                // Call API again from the dialog if failed
                val dialog = SnapDialog( activity as Activity, SnapDialog.SnapDialogType.GENERIC )
                // Retrying restarts the whole fetch, loader included.
                dialog.setPrimaryClickListener { getSecurityQuestions() }
                dialog.show()
            }
        }
    }

    private fun onGetSecurityQuestions(response: QuestionsResponse) {
        // Placeholder entry for first item of spinners
        mQuestions = arrayOf(Question(true, 0, getString(R.string.security_q_empty), null)) + response.questions.items
        // Display strings are in the same order as mQuestions, which MyAdapter relies on when it
        // checks whether a position is available.
        val items = ArrayList( mQuestions.map { it.question })

        // Prepare adapters for all three spinners; feed in entire list, but adapter can choose to offer a smaller subset
        mAdapter1 = MyAdapter( context as Context, R.layout.item_question_title, items, mQuestions, 1 )
        mBinding.spinnerQ1.adapter = mAdapter1
        mAdapter2 = MyAdapter( context as Context, R.layout.item_question_title, items, mQuestions, 2 )
        mBinding.spinnerQ2.adapter = mAdapter2
        mAdapter3 = MyAdapter( context as Context, R.layout.item_question_title, items, mQuestions, 3 )
        mBinding.spinnerQ3.adapter = mAdapter3

        // Set listeners for these adapters
        mBinding.spinnerQ1.onItemSelectedListener = SpinnerListener(1)
        mBinding.spinnerQ2.onItemSelectedListener = SpinnerListener(2)
        mBinding.spinnerQ3.onItemSelectedListener = SpinnerListener(3)

        // Content is shown only once all spinners have their adapters and listeners.
        setStateVisibility( LOADED )
    }

    // Show the loader and hide the content for state 100; otherwise show the content
    private fun setStateVisibility( state: Int ) {
        // The box, step view and cancel link are hidden together while loading; for any other
        // state all three are shown, and the loader always receives the state value.
        mBinding.box.visibility = if( state == LOADING ) View.GONE else View.VISIBLE
        mBinding.stepView.visibility = if( state == LOADING ) View.GONE else View.VISIBLE
        mBinding.txtCancel.visibility = if( state == LOADING ) View.GONE else View.VISIBLE
        mBinding.loadingSecurity.updateState(state)
    }

    // Validate the selected questions and their answers
    private fun validateTextChange() {
        // Answers are not trimmed, so spaces count toward the length.
        val answer1 = mBinding.inputEditSecurity.text.toString()
        val answer2 = mBinding.inputEditSecurity2.text.toString()
        val answer3 = mBinding.inputEditSecurity3.text.toString()

        // Questions must be selected to have an answer
        if( mBinding.spinnerQ1.selectedItemPosition == 0 ) {
            setErrorAndButton( false, getString(R.string.security_error_q1 ))
            return
        }
        if( answer1.isEmpty()) {
            setErrorAndButton( false, getString(R.string.security_error_a1_missing ))
            return
        }
        if( answer1.length < 5 ) {
            setErrorAndButton( false, getString(R.string.security_error_a1_short ))
            return
        }
        if( mBinding.spinnerQ2.selectedItemPosition == 0 ) {
            setErrorAndButton( false, getString(R.string.security_error_q2 ))
            return
        }
        if( answer2.isEmpty()) {
            setErrorAndButton( false, getString(R.string.security_error_a2_missing ))
            return
        }
        if( answer2.length < 5 ) {
            setErrorAndButton( false, getString(R.string.security_error_a2_short ))
            return
        }
        if( mBinding.spinnerQ3.selectedItemPosition == 0 ) {
            setErrorAndButton( false, getString(R.string.security_error_q3 ))
            return
        }
        if( answer3.isEmpty()) {
            setErrorAndButton( false, getString(R.string.security_error_a3_missing ))
            return
        }
        if( answer3.length < 5 ) {
            setErrorAndButton( false, getString(R.string.security_error_a3_short ))
            return
        }

        // Reached only when all three questions are chosen and every answer has at least 5
        // characters.
        setErrorAndButton( true )
    }

    private fun registeredContinueError() {
        // The dialog is not cancelable, so the only way out is its button, which dismisses it and
        // navigates to the login screen.
        val dialog = SnapDialog(activity as Activity, SnapDialogType.REGISTRATIONLOGIN_ERROR )
        dialog.setCancelable(false)
        dialog.setPrimaryClickListener {
            dialog.dismiss()
            NavHostFragment.findNavController(this@SetSecurityQuestionFragment).navigate(R.id.to_login)
        }
        dialog.show()
    }

    private fun setErrorAndButton( enable: Boolean, error: String? = null ) {
        // The box is marked selected while the form is invalid, and a null error clears the
        // message text.
        mBinding.box.isSelected = !enable
        mBinding.txtError.visibility = if( enable ) View.GONE else View.VISIBLE
        mBinding.txtError.text = error ?: ""
        mBinding.btnSecurity.isEnabled = enable
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = ( activity?.getSystemService(INPUT_METHOD_SERVICE) ) as InputMethodManager
        // Uses the first answer field's token; the fields share one window, so the keyboard is
        // hidden whichever field has focus.
        imm.hideSoftInputFromWindow( mBinding.inputEditSecurity.windowToken, 0 )
    }

    inner class AnswerTextWatcher : TextWatcher {
        override fun afterTextChanged( s: Editable? ) { validateTextChange() }

        override fun beforeTextChanged( s: CharSequence?, start: Int, count: Int, after: Int ) {}

        override fun onTextChanged( s: CharSequence?, start: Int, before: Int, count: Int ) {}
    }

    // Add ONE question to an edit, show keyboard
    private inner class SpinnerListener( val index: Int ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
            when ( index ) {
                1 -> {
                    mQone = position // 0 if spinner is on its default
                    // Recomputes the taken questions from all three positions, then focuses the
                    // matching answer field and asks for the keyboard.
                    resetQuestions()
                    mBinding.inputEditSecurity.requestFocus()
                    val imm = ( context?.getSystemService( INPUT_METHOD_SERVICE ) ) as InputMethodManager
                    imm.showSoftInput( mBinding.inputEditSecurity, InputMethodManager.SHOW_IMPLICIT )
                }

                2 -> {
                    mQtwo = position // 0 if spinner is on its default
                    resetQuestions()
                    mBinding.inputEditSecurity2.requestFocus()
                    val imm = ( context?.getSystemService( INPUT_METHOD_SERVICE ) ) as InputMethodManager
                    imm.showSoftInput( mBinding.inputEditSecurity2, InputMethodManager.SHOW_IMPLICIT )
                }

                3 -> {
                    mQthree = position // 0 if spinner is on its default
                    resetQuestions()
                    mBinding.inputEditSecurity3.requestFocus()
                    val imm = ( context?.getSystemService( INPUT_METHOD_SERVICE ) ) as InputMethodManager
                    imm.showSoftInput( mBinding.inputEditSecurity3, InputMethodManager.SHOW_IMPLICIT )
                }
            }
            // Validation runs after every selection, so changing a question can enable or disable
            // the button even when the answers are unchanged.
            validateTextChange()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) { validateTextChange() }
    }

    // Reset availability and index status of all questions
    private fun resetQuestions() {
        // Clearing every flag first frees a question that a spinner just moved away from.
        for (info in mQuestions) {
            info.is_enabled = true
            info.selectedIndex = null
        }

        // Position 0 is skipped so the placeholder is never marked as taken. For example, spinner
        // 1 on position 3 disables mQuestions[3] with selectedIndex 1; adapter 2 then reports
        // position 3 disabled, while adapter 1 still allows it because the index matches.
        if(mQone>0) {
            mQuestions[mQone].is_enabled = false
            mQuestions[mQone].selectedIndex = 1
        }
        if(mQtwo>0) {
            mQuestions[mQtwo].is_enabled = false
            mQuestions[mQtwo].selectedIndex = 2
        }
        if(mQthree>0) {
            mQuestions[mQthree].is_enabled = false
            mQuestions[mQthree].selectedIndex = 3
        }

        // All three adapters are notified because they read the same question array.
        mAdapter1.notifyDataSetChanged()
        mAdapter2.notifyDataSetChanged()
        mAdapter3.notifyDataSetChanged()
    }

    /**
     * Row text comes from a copy of the strings, while availability is read live from the shared
     * questions array at the same position.
     */
    class MyAdapter( context: Context, textViewResId: Int, strings: ArrayList<String>, private val questions: Array<Question>, private val index: Int ) :
        ArrayAdapter<CharSequence>( context, textViewResId, strings.toList() ) {

        init {
            // The closed spinner uses the given layout, and the open dropdown uses this one.
            setDropDownViewResource( R.layout.item_question_dropdown )
        }

        // A question taken by another spinner is disabled
        override fun isEnabled( position: Int ) : Boolean {
            // The placeholder is always selectable, and a taken question stays selectable in the
            // spinner that took it.
            if ( !questions[position].is_enabled && position != 0) {
                if ( questions[position].selectedIndex != index ) {
                    return false // disabled
                }
            }
            return true
        }

        override fun areAllItemsEnabled() : Boolean {
            // Returning false makes the list ask isEnabled for each row instead of treating every
            // row as enabled.
            return false // i.e. some items disabled
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) : View {
            val view = super.getDropDownView(position, convertView, parent)
            // Disabled rows are drawn gray; the background is set in both cases because the row
            // view may be reused.
            val color = if (isEnabled( position )) R.color.white else R.color.gray_text
            view.setBackgroundColor( ContextCompat.getColor(view.context, color) )
            return view
        }
    }

    companion object {
        private const val TAG = "VerifySSNFragment"
    }
}
