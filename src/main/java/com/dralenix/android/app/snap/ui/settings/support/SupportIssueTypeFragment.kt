/*
 * Lets the user pick one of two support issue kinds, technical or feedback, and passes that choice
 * to the next navigation destination. The choice is an integer field: -1 means none, 1 means
 * technical and 2 means feedback. The two select methods set that field, the option views and the
 * continue button's enabled state together. onResume replays the field onto the views, and the
 * continue click sends it in a bundle.
 */
package com.dralenix.android.app.snap.ui.settings.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSupportIssueTypeBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class SupportIssueTypeFragment : SnapFragment() {

    private var _binding: FragmentSupportIssueTypeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentSupportIssueTypeBinding get() = _binding!!

    /**
     * Held on the fragment rather than the view, so it survives onDestroyView and onResume can
     * re-apply it to a rebuilt view.
     */
    private var selected: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportIssueTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; from here on, binding throws until
        // the next onCreateView.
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

        binding.supportTechnical.setOnClickListener { selectTechnical() }
        binding.supportFeedback.setOnClickListener { selectFeedback() }

        binding.btnSupportType.setOnClickListener { view ->
            val controller = view.findNavController()
            val bundle = Bundle()
            // The button is enabled only by the select methods, so a click sends 1 or 2 under this
            // key.
            bundle.putInt("issue type", selected)

            controller.navigate(R.id.to_support_entry, bundle)
        }
    }

    override fun onResume() {
        super.onResume()

        // For example, returning from the entry screen with selected = 2 re-checks feedback and
        // re-enables the button, while -1 keeps it disabled.
        when (selected) {
            1 -> selectTechnical()
            2 -> selectFeedback()
            else -> binding.btnSupportType.isEnabled = false
        }
    }

    private fun selectFeedback() {
        binding.supportFeedback.check(true)
        binding.supportTechnical.check(false)

        selected = 2

        binding.btnSupportType.isEnabled = true
    }

    private fun selectTechnical() {
        binding.supportFeedback.check(false)
        binding.supportTechnical.check(true)

        selected = 1

        binding.btnSupportType.isEnabled = true
    }
}
