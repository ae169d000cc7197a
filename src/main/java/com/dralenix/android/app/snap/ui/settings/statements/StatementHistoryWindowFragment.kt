/*
 * Offers a spinner with a placeholder entry followed by twelve past months, each shown as an
 * English month name and year. The continue button is enabled only once a real month is chosen. It
 * navigates to the method screen with bundleData(REQUEST_STATEMENT_HISTORY), while the toolbar and
 * the cancel link finish the screen.
 */
package com.dralenix.android.app.snap.ui.settings.statements

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentStatementHistoryWindowBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StatementHistoryWindowFragment : SnapFragment() {

    private var _binding: FragmentStatementHistoryWindowBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentStatementHistoryWindowBinding.inflate(inflater, container, false)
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
        mBinding.btnStatementWindow.setOnClickListener {
            it.findNavController()
                .navigate(
                    R.id.to_statement_method,
                    bundleData(REQUEST_STATEMENT_HISTORY)
                )
        }

        mBinding.txtCancel.setOnClickListener { finishWithAnimation() }

        val today = Calendar.getInstance()
        today.time = Date()
        // The two one-month subtractions make the list start two months before the current one;
        // add also moves the year back when it passes January.
        today.add(Calendar.MONTH, -1)

        today.add(Calendar.MONTH, -1)

        // Thirteen slots: index 0 holds the placeholder and indices 1 to 12 hold the months,
        // newest first.
        val months = Array(13){""}

        months[0] = getString(R.string.statment_select_month)
        for(i in 1 until 13)  { //skipping 0 as this is the helper text / placeholder
            // Locale.US keeps month names in English whatever the device language.
            months[i]="${today.getDisplayName(Calendar.MONTH,Calendar.LONG, Locale.US)}" + " " + "${today.get(Calendar.YEAR)}"
            today.roll(Calendar.MONTH,false)
            // Rolling MONTH never changes the year, so after wrapping from January to December the
            // year is rolled back by hand. For example, starting at January of year Y, entry 1 is
            // January Y and entry 2 is December Y-1.
            if (today.get(Calendar.MONTH) == Calendar.DECEMBER) {
                today.roll(Calendar.YEAR, false)
            }

        }

        val adapter = ArrayAdapter(context as Context, android.R.layout.simple_spinner_item, months)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.spinnerMonth.adapter = adapter

        mBinding.spinnerMonth.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                mBinding.btnStatementWindow.isEnabled = false
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

               // Index 0 is the placeholder, so the button stays disabled while it is selected.
               mBinding.btnStatementWindow.isEnabled = position != 0

            }
        }
    }
}
