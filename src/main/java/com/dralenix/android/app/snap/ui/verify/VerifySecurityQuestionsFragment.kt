/*
 * Asks the user a series of security questions one at a time and submits each answer, together
 * with an email taken from the fragment arguments, on an IO dispatcher. A successful response with
 * a non-empty body is treated as a token and passed on in a bundle to the double-password
 * destination. Any other result moves to the next question. When every question has been tried, a
 * final error dialog is shown and both of its actions navigate back. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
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
import androidx.navigation.fragment.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifySecurityQuestionsBinding
import com.dralenix.android.app.snap.model.request.VerifySecurityQuestionAnswerBody
import com.dralenix.android.app.snap.model.response.user.QuestionAnswerObject
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifySecurityQuestionsFragment : SnapFragment() {
    // Index of the security question currently being asked
    private var mQuestionIndex = 0
    private var mEmail: String? = null
    /**
     * Assigned in onViewCreated from the arguments, so reading it earlier throws.
     */
    private lateinit var mSecurityQuestions: Array<QuestionAnswerObject>

    private var _binding: FragmentVerifySecurityQuestionsBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; after onDestroyView it throws.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // uiScope is added as a lifecycle observer here, before verify can launch coroutines on
        // it.
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifySecurityQuestionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmail = arguments?.getString(VERIFY_EMAIL_KEY)
        Log.d(TAG, "mRoute: $mRouteType")
        // Any array elements that are not QuestionAnswerObject are discarded. Callers must supply
        // the array under QUESTIONS_KEY, because without it the chain is null and !! throws.
        mSecurityQuestions =
            arguments?.getParcelableArray(QUESTIONS_KEY)?.filterIsInstance<QuestionAnswerObject>()
                ?.toTypedArray()!!

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)

        setupActionBar()

        mBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }
        mBinding.txtCancel.setOnClickListener {
            hideKeyboard()
            onNavBack(mRouteType, it.findNavController())
        }

        mBinding.btnSecurity.setOnClickListener { verify() }
        mBinding.inputEditSecurity.addTextChangedListener(AnswerTextWatcher())

        // Index 0 is shown first, so the array must hold at least one question.
        mBinding.txtQuestion.text = mSecurityQuestions[mQuestionIndex].question
    }

    private fun verify() {
        // Hides the answer box and cancel link while the request is in flight.
        setStateVisibility(LOADING)
        hideKeyboard()
        // The id and answer are read before launching, so they belong to the question that was on
        // screen when the button was tapped.
        val questionId = mSecurityQuestions[mQuestionIndex].id
        val answer = mBinding.inputEditSecurity.text.toString()
        uiScope.launch {
            val response = getVerifyResponse(
                mEmail!!, VerifySecurityQuestionAnswerBody(
                    questionId.toString(), answer
                )
            )
            // A non-successful response is mapped to an empty string, which onVerifyResponse
            // handles the same way as a wrong answer.
            if (response.isSuccessful) {
                onVerifyResponse(response.body()!!)
            } else {
                onVerifyResponse("")
            }
        }
    }

    private suspend fun getVerifyResponse(
        email: String,
        unlockRequest: VerifySecurityQuestionAnswerBody
    ): SnapResponse<String> {
        // Runs the network call off the main thread. withContext resumes on the caller's context,
        // so onVerifyResponse can touch views.
        return withContext(Dispatchers.IO) {
            mSnapCaller.verifySecurityQuestionAnswer(
                email,
                unlockRequest
            )
        }
    }

    private fun onVerifyResponse(jwt: String) {
        // A non-empty token means the answer was accepted.
        if (jwt.isNotEmpty()) {
            val bundle = bundleData(
                route = mRouteType,
                email = mEmail
            ).apply {
                putString("sqsjwtkey", jwt)
            }
            findNavController().navigate(R.id.to_double_password, bundle)
        } else {
            // With three questions, successive wrong answers move the index 0→1→2→3. At 3 it
            // equals the array size, so the final dialog appears instead of a fourth question.
            mQuestionIndex++
            // All questions answered wrong: show the final error dialog and go back
            if (mQuestionIndex == mSecurityQuestions.size) {
                val dialog = SnapDialog(
                    activity as Activity,
                    SnapDialog.SnapDialogType.INCORRECT_SECURITY_QUESTIONS_FINAL
                )
                dialog.setPrimaryClickListener {
                    dialog.dismiss()
                    onNavBack(mRouteType, findNavController())
                }
                dialog.setCancelListener {
                    dialog.dismiss()
                    onNavBack(mRouteType, findNavController())
                }
                dialog.show()
            } else {
                // Clearing the input fires AnswerTextWatcher, which disables the button until a
                // new answer is typed.
                mBinding.txtTitle.setText(R.string.sqs_wrong_answer_title)
                mBinding.txtQuestion.text = mSecurityQuestions[mQuestionIndex].question
                mBinding.inputEditSecurity.setText("")
                setStateVisibility(LOADED)
            }
        }
    }

    /**
     * The button is enabled exactly when the answer field holds at least one character.
     */
    private fun validateTextChange() {
        if (mBinding.inputEditSecurity.text.toString().isEmpty()) {
            setErrorAndButton(false, null)
        } else {
            setErrorAndButton(true, null)
        }
    }

    private fun setStateVisibility(state: Int) {
        mBinding.apply {
            box.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            txtCancel.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            loadingSecurity.updateState(state)
        }
    }

    private fun setErrorAndButton(enabled: Boolean, msg: String?) {
        // The box is marked selected whenever the button is disabled.
        mBinding.box.isSelected = !enabled
        mBinding.btnSecurity.isEnabled = enabled
    }

    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.inputEditSecurity.windowToken, 0)
    }

    /**
     * Declared inner so it can call validateTextChange on this fragment.
     */
    inner class AnswerTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateTextChange()
        }
    }

    companion object {
        private const val TAG = "VerifySSNFragment"
        /**
         * Public so that callers can put the question array into this fragment's arguments.
         */
        const val QUESTIONS_KEY = "securityQuestionsKey"
    }
}
