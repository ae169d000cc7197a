package com.dralenix.android.app.snap.ui.settings.transaction_history

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentTransactionHistoryBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import org.koin.ext.getFullName
import java.util.Calendar
import java.util.TimeZone

class RequestTransactionHistory : SnapFragment() {

    private var _binding: FragmentTransactionHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared in
     * onDestroyView. Reading it outside that span throws.
     */
    private val mBinding get() = _binding!!

    private lateinit var mDatePicker: MaterialDatePicker<Pair<Long, Long>>
    private var mSelection: Pair<Long, Long>? = null

    private lateinit var monthArray: Array<String>
    private val mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        // Calendar.MONTH is zero-based, so entry 0 of month_list is the label for the first month.
        monthArray = resources.getStringArray(R.array.month_list)
        initDatePicker()
        initSpinner()
        return mBinding.root
    }

    /**
     * Builds a date range picker that ends today; on confirmation it shows the
     * start and end dates and updates the request button.
     */
    @SuppressLint("SetTextI18n")
    private fun initDatePicker() {
        // The picker opens at the current month and its range ends at the current time.
        mDatePicker = MaterialDatePicker.Builder.dateRangePicker()
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setOpenAt(mCal.timeInMillis)
                .setEnd(mCal.timeInMillis)
                .build()
            )
        .setTitleText("").build()
        .also { rangePicker ->
            rangePicker.addOnPositiveButtonClickListener {
                it.first?.let { mBinding.tvStartDate.setDate(it) }
                it.second?.let { mBinding.tvEndDate.setDate(it) }
                // A range is stored only after the user confirms, so the button stays disabled
                // until then.
                mSelection = it
                updateButtonEnabled()
            }
        }
    }

    private fun updateButtonEnabled() {
        // Needs a confirmed range and an account. A one-entry list has no prompt, so its account
        // counts as chosen. Otherwise position 0 is the prompt and a real account is at position 1
        // or later.
        mBinding.btnRequestStatements.isEnabled =
            mSelection != null && ( mBinding.spinnerAccount.adapter.count == 1 ||
                    mBinding.spinnerAccount.selectedItemPosition >= 1 )
    }

    /**
     * If there's only one account associated to the snap user the account needn't
     * be selected, otherwise 'select an account' is shown first and the user
     * selects one.
     *
     * A null pointer exception might happen here if user's state is wrong;
     * if that happens, notify them and close the current fragment.
     */
    private fun initSpinner() {
        try {
            // Either !! throws NullPointerException when the JWT or its associations are null. The
            // catch below handles it.
            val accounts = mPrefs.loginJWT!!.account_associations!!
            // With three accounts the list has four entries: the prompt at 0 and the accounts at 1
            // to 3.
            val list = if ( accounts.size == 1 )
                    arrayOf(accounts.first().longDisplayName)
                else arrayOf(getString(R.string.select_account))
                        .plus( Array(accounts.size) { accounts[it].longDisplayName } )
            mBinding.spinnerAccount.adapter = AccountSpinnerAdapter(list, requireContext())
            mBinding.spinnerAccount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    updateButtonEnabled()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    updateButtonEnabled()
                }
            }
        } catch (npe: NullPointerException) {
            Toast.makeText(requireContext(), getString(R.string.overview_generic_error), Toast.LENGTH_SHORT).show()
            finishWithAnimation()
        }
    }

    private fun TextView.setDate(date: Long, ) {
        typeface = mBinding.tvCancel.typeface
        // The picker gives the picked day's midnight in UTC, so month, day and year are read in
        // UTC. mCal is shared, so its time is overwritten on each call.
        mCal.timeInMillis = date
        text = "${monthArray[mCal.get(Calendar.MONTH)]} ${mCal.get(Calendar.DAY_OF_MONTH)}, ${mCal.get(Calendar.YEAR)}"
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
        mBinding.tvCancel.setOnClickListener { finishWithAnimation() }
        mBinding.clDates.setOnClickListener { openDatePicker() }

        mBinding.btnRequestStatements.setOnClickListener { onRequestStatementBtn() }
    }

    private fun openDatePicker() {
        // Showing the picker while it is still added would add the same fragment twice.
        if (!mDatePicker.isAdded) mDatePicker.show(requireActivity().supportFragmentManager, RequestTransactionHistory::class.getFullName())
    }

    /**
     * Switches to the loading state and back, then goes straight to the success screen.
     */
    private fun onRequestStatementBtn() {
        // These calls run back to back on one thread, so no frame is drawn in the loading state
        // before navigation.
        setStateVisibility(LOADING)
        setStateVisibility(LOADED)
        onRequestSuccess()
    }

    private fun onRequestFail(){
        SnapDialog(activity as Activity, SnapDialog.SnapDialogType.VERIFY).show()
    }

    private fun onRequestSuccess() {
        findNavController().navigate(
            R.id.to_success_pop_card,
            bundleData(REQUEST_STATEMENT_HISTORY)
        )
    }

    // State 100 shows the loading indicator; any other state shows the form
    private fun setStateVisibility(state: Int) {
        mBinding.tvCancel.isVisible = state != LOADING
        mBinding.box.isVisible = state != LOADING
        mBinding.loading.isVisible = state == LOADING
    }

}
