/*
 * Shows a cancellation instruction message whose embedded phone number is turned into a tappable
 * link that opens the dialer, and offers a toolbar back arrow and a confirm button that both leave
 * the screen. onCreateView inflates the binding and styles the message at once, then onViewCreated
 * installs the toolbar and the click handlers.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentDsnapCancelInstructionBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class DsnapCancelInstructionFragment : SnapFragment() {
    private var _binding: FragmentDsnapCancelInstructionBinding? = null
    /**
     * The getter force-unwraps, so any access before onCreateView assigns _binding throws.
     */
    private val mBinding: FragmentDsnapCancelInstructionBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDsnapCancelInstructionBinding.inflate(inflater, container, false)
        // Called right after inflation, so txtTitle already exists when the span and movement
        // method are set on it.
        makePhoneNumberClickable()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        // The toolbar back arrow and the confirm button make the same onNavBack call, with -1 and
        // the nav controller found from the clicked view.
        mBinding.toolbar.setNavigationOnClickListener { onNavBack(-1, it.findNavController()) }
        mBinding.btnConfirm.setOnClickListener { onNavBack(-1, it.findNavController()) }
    }

    private fun makePhoneNumberClickable() {
        val phoneNo = "15555550100"
        val clickablePart = getString(R.string.deactivate_card_msg_success_dsnap)
        // setSpan treats its end index as exclusive, so lastIndexOf('0') + 1 keeps the final
        // digit; a number at positions 10 to 20 gives the range [10, 21).
        val spannableString = SpannableString(clickablePart)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNo, null))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // The link takes the title's own text color, so only the underline sets it apart.
                ds.color = mBinding.txtTitle.currentTextColor
            }
        }
        // The phone number in the message runs from the first '1' to the last '0'.
        spannableString.setSpan(
            clickableSpan,
            clickablePart.indexOf('1'),
            clickablePart.lastIndexOf('0') + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.txtTitle.text = spannableString
        // Without LinkMovementMethod the span would still be drawn, but taps would never reach
        // onClick.
        mBinding.txtTitle.movementMethod = LinkMovementMethod.getInstance()
    }

}
