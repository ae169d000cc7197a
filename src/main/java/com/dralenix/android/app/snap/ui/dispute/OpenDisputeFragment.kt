/*
 * Lets the user pick a dispute reason from a spinner and submit it. Inflation creates the binding
 * and fills the spinner, and every selection change re-checks whether submit may be enabled.
 * Submit switches the view to its loading state, then back, then navigates to the success card.
 * The binding exists only between onCreateView and onDestroyView, so every helper that reads it
 * must run in that window.
 */
package com.dralenix.android.app.snap.ui.dispute

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentOpenDisputeBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.settings.transaction_history.AccountSpinnerAdapter
import com.dralenix.android.app.snap.ui.util.SnapDialog

class OpenDisputeFragment : SnapFragment() {

    /**
     * Nullable backing field, set to null in onDestroyView so the fragment keeps no views after
     * they are destroyed.
     */
    private var _binding: FragmentOpenDisputeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentOpenDisputeBinding.inflate(inflater, container, false)

        // Must run after inflation, because initSpinner reads the binding.
        initSpinner()

        return binding.root

    }

    private fun updateButtonEnabled() {
        val selectedItemPosition = binding.spinnerOpenDisputeReason.selectedItemPosition
        // Position 0 is the "Reason" prompt, so it keeps submit disabled, while "Overcharged" at
        // position 1 enables it.
        binding.btnSubmit.isEnabled = selectedItemPosition >= 1
    }


    private fun initSpinner() {
        //initialize the reason
        val spinnerOpenDisputeReason = binding.spinnerOpenDisputeReason

        // The first entry is a prompt and entries 1 to 3 are real reasons; the >= 1 check in
        // updateButtonEnabled depends on this order.
        val spinnerItem = arrayOf(
            "Reason",
            "Overcharged",
            "Goods not received",
            "Fraudulent purchase"
        )
        spinnerOpenDisputeReason.adapter = AccountSpinnerAdapter(spinnerItem, requireContext())

        spinnerOpenDisputeReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                updateButtonEnabled()

            }

            // Reads the spinner's current position instead of the callback arguments, so both
            // callbacks apply the same rule.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                updateButtonEnabled()
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setupActionBar()
        binding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        binding.tvCancel.setOnClickListener { finishWithAnimation() }
        binding.btnSubmit.setOnClickListener { onSubmitDisputeBtn() }
    }

    private fun onSubmitDisputeBtn() {
        // 100 = loading state, 101 = complete state
        setStateVisibility(LOADING)

        // Nothing runs between the two calls, so the loading view is hidden again in the same
        // pass, before navigation.
        setStateVisibility(LOADED)

        onRequestSuccess()

    }

    private fun onRequestFail() {
        SnapDialog(activity as Activity, SnapDialog.SnapDialogType.VERIFY).show()
    }

    private fun onRequestSuccess() {
        NavHostFragment.findNavController(this).navigate(R.id.to_success_pop_card, bundleData(REQUEST_STATEMENT_HISTORY))
    }

    /**
     * Any state other than LOADING shows the cancel text and box and hides the loading view.
     */
    private fun setStateVisibility(state: Int) {
        binding.tvCancel.visibility = if (state == LOADING) View.GONE else View.VISIBLE
        binding.box.visibility = if (state == LOADING) View.GONE else View.VISIBLE
        binding.loading.visibility = if (state == LOADING) View.VISIBLE else View.GONE
    }
}
