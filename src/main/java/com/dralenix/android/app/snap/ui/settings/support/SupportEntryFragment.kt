/*
 * Shows a one-field support form whose send button is enabled only while the message holds a
 * non-blank character. Sending picks a subject from the "issue type" argument and hides the form
 * behind the loading state. It then posts the inquiry off the main thread and navigates to the
 * success screen or shows the error state. Every listener reads the binding, which exists only
 * from onCreateView to onDestroyView.
 */
package com.dralenix.android.app.snap.ui.settings.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSupportEntryBinding
import com.dralenix.android.app.snap.model.request.InquiryPostRequestBody
import com.dralenix.android.app.snap.ui.SnapFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user types the message for the issue type chosen before ("issue type": 1 technical,
 * 2 feedback); it goes out as a support inquiry and the success screen follows.
 */
class SupportEntryFragment : SnapFragment() {

    private var _binding: FragmentSupportEntryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentSupportEntryBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; the fragment framework attaches the
        // returned view itself.
        _binding = FragmentSupportEntryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree while the fragment object may live on, for example on the back
        // stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setupActionBar()

        binding.toolbar.setNavigationOnClickListener {
            finishWithAnimation()
        }

        binding.txtCancel.setOnClickListener {
            finishWithAnimation()
        }

        // Runs only after an edit, so before the first keystroke the button keeps its state from
        // the layout; a null Editable counts as blank.
        binding.editSupport.doAfterTextChanged {
            binding.btnSupportEntry.isEnabled = !it.isNullOrBlank()
        }

        binding.btnSupportEntry.setOnClickListener { send() }
    }

    private fun send() {
        // Any other value sends APPLICATION: with no arguments the safe call gives null, and a
        // missing key gives getInt's default 0, neither equal to 1.
        val subject = if (arguments?.getInt("issue type") == 1) {
            InquiryPostRequestBody.TECHNICAL
        } else {
            InquiryPostRequestBody.APPLICATION
        }
        val body = InquiryPostRequestBody(subject, binding.editSupport.text.toString())
        setStateVisibility(LOADING)
        uiScope.launch {
            val response = withContext(Dispatchers.IO) { mSnapCaller.postSupportInquiry(body) }
            if (response.isSuccessful) {
                findNavController().navigate(R.id.to_success_pop_card, bundleData(CUSTOMER_SUPPORT))
            } else {
                setStateVisibility(ERROR)
            }
        }
    }

    // 100 loading, 101 the form, 102 the error with the form behind it
    private fun setStateVisibility(state: Int) {
        binding.mainContent.visibility = if (state == LOADING) View.GONE else View.VISIBLE
        binding.loadingSupportEntry.updateState(state)
    }
}
