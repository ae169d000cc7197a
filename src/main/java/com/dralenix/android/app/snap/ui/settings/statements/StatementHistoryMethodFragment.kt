/*
 * Lets the user choose between two statement delivery options and then moves to a success screen.
 * The two option views uncheck each other, and any change to either one enables the request
 * button. Pressing the button switches the layout to the loading state through setStateVisibility.
 * onRequestSuccess then switches it back and navigates with bundleData(REQUEST_STATEMENT_HISTORY).
 */
package com.dralenix.android.app.snap.ui.settings.statements

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentStatementHistoryMethodBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog

class StatementHistoryMethodFragment : SnapFragment() {

    private var _binding: FragmentStatementHistoryMethodBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentStatementHistoryMethodBinding.inflate(inflater, container, false)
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
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        mBinding.btnStatementMethod.setOnClickListener { onRequestStatementBtn() }
        mBinding.txtCancel.setOnClickListener { finishWithAnimation() }

        //checking which option is selected
        mBinding.methodEmail.setListener { _, isChecked ->
            if (isChecked) {
                // Checking one option clears the other, so at most one stays checked.
                mBinding.methodMail.check(false)
            }
            // The button is enabled even when isChecked is false, so it stays enabled once either
            // option has changed.
            mBinding.btnStatementMethod.isEnabled = true
        }
        mBinding.methodMail.setListener { _, isChecked ->
            if (isChecked) {
                mBinding.methodEmail.check(false)
            }
            mBinding.btnStatementMethod.isEnabled = true
        }
    }

    // state 100 = requesting, 101 = idle
    private fun onRequestStatementBtn() {
        // The loading state lasts only until the next line, because onRequestSuccess is called at
        // once and restores the loaded state before navigating.
        setStateVisibility(LOADING)
        onRequestSuccess()
    }

    private fun onRequestFail() {
        setStateVisibility(LOADED)
        SnapDialog(activity as Activity, SnapDialog.SnapDialogType.VERIFY).show()
    }

    private fun onRequestSuccess() {
        setStateVisibility(LOADED)
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.to_success_pop_card,
                bundleData(REQUEST_STATEMENT_HISTORY)
            )
    }

    /**
     * LOADING hides the cancel link and the content box and shows the progress view; every other
     * value reverses all three.
     */
    private fun setStateVisibility(state: Int) {
        mBinding.txtCancel.visibility = when (state) {
            LOADING -> View.GONE
            else -> View.VISIBLE
        }
        mBinding.box.visibility = when (state) {
            LOADING -> View.GONE
            else -> View.VISIBLE
        }

        mBinding.loadingStatementMethod.visibility = when (state) {
            LOADING -> View.VISIBLE
            else -> View.GONE
        }
    }
}
