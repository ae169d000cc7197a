/*
 * Shows the screen reached when no matching account is picked. It has a retry button back to the
 * verify start and a title whose phone number opens the dialer. Listeners and the link span are
 * set up in onCreateView right after inflating, and onViewCreated then installs the toolbar, whose
 * title comes from the host activity's intent.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentNoAccountFoundBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class NoAccountFoundFragment  : SnapFragment() {

    private var _binding: FragmentNoAccountFoundBinding? = null
    /**
     * Non-null view of the binding; reading it while _binding is null throws, so it may only be
     * used between onCreateView and onDestroy.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNoAccountFoundBinding.inflate(inflater, container, false)
        // Both helpers read mBinding, so they must run after the inflate above.
        setListeners()
        makePhoneNumberClickable()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)
        mBinding.toolbar.setNavigationOnClickListener { v ->
            onNavBack(-1, v.findNavController())
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    private fun setListeners() {

        mBinding.btnRetry.setOnClickListener {
            // Pops back to the v3_verify destination while keeping it on the stack (inclusive is
            // false), dropping the screens above it.
            NavHostFragment.findNavController(this).popBackStack(R.id.v3_verify, false)
        }
    }

    /**
     * Turns the phone number in the title text into a link that opens the dialer
     */
    private fun makePhoneNumberClickable() {
        val phoneNumberText = getString(R.string.no_account_found)
        val spannableString = SpannableString(phoneNumberText)
        val phoneNumber = "15555550100"
        // The span runs from the first '1' to just past the last '0' in the title string, so it
        // covers the number only if no '1' comes before it and no '0' after it.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(Intent.ACTION_DIAL)
                i.data = Uri.fromParts("tel", phoneNumber, null)
                startActivity(i)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // Underlined but in the title's own color, overriding the link color set by super.
                ds.color = mBinding.txtTitle.currentTextColor
            }
        }, phoneNumberText.indexOf('1'), phoneNumberText.lastIndexOf('0') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.txtTitle.text = spannableString
        // Without this movement method, taps on the text never reach the ClickableSpan.
        mBinding.txtTitle.movementMethod = LinkMovementMethod.getInstance()
    }

}
