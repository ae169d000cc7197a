/*
 * Requests statements for one account over a two-day range chosen on the Material date picker,
 * driving the picker's own calendar grid. The default time zone is switched before home starts, so
 * dates are produced in that zone. tearDown resets it before stopping the host, so later tests do
 * not inherit it. all() flattens a view tree so that the picker's day cells can be found by their
 * text.
 */
package com.dralenix.android.app.snap.ui.settings.transaction_history

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job: request statements from the settings row: pick the account and a date range, then success.
 */
@RunWith(RobolectricTestRunner::class)
class StatementsJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() {
        // setDefault(null) restores the zone the JVM started with.
        TimeZone.setDefault(null)
        TestHost.stop()
    }

    @Test
    fun statementsAreRequestedForThePickedAccountAndRange() {
        // A time zone ahead of UTC, where the picker's UTC midnight is already the picked day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        val home = TestHost.home("maria.lopez@example.com", "Harvest#Moon2024").get()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_statements)
        SettingsSteps.waitForScreen<RequestTransactionHistory>(flow)

        // Two accounts: the prompt comes first and the button waits for a pick and a range.
        val accounts = flow.findViewById<Spinner>(R.id.spinner_account)
        // Position 2 is the second account, since position 0 is the prompt; the button stays
        // disabled because no date range is set yet.
        accounts.setSelection(2)
        ShadowLooper.idleMainLooper()
        assertFalse(flow.findViewById<View>(R.id.btn_request_statements).isEnabled)
        // A dropdown row recycled from another position shows its own account.
        val adapter = accounts.adapter
        // The row built for position 0 is passed back as the recycled view for position 1, so the
        // adapter must rebind its text.
        val row = adapter.getDropDownView(1, adapter.getDropDownView(0, null, accounts), accounts)
        assertEquals(adapter.getItem(1), row.findViewById<TextView>(R.id.tv_spinner).text.toString())

        click(flow, R.id.cl_dates)
        val picker = flow.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // The last GridView in the dialog's view tree is taken as the month grid that holds the
        // day cells.
        val month = picker.requireDialog().window!!.decorView.all().filterIsInstance<GridView>().last()
        for (day in listOf("1", "2")) {
            val cell = month.all().first { it is TextView && it.text.toString() == day }
            // The first click sets the start of the range and the second click sets its end.
            month.performItemClick(cell, month.getPositionForView(cell), 0)
        }
        // The confirm button id comes from the Material library's resources, not the app's.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        // " 1, " matches the day followed by a comma, as in a medium-style formatted date.
        assertTrue(flow.findViewById<TextView>(R.id.tv_start_date).text.contains(" 1, "))
        assertTrue(flow.findViewById<TextView>(R.id.tv_end_date).text.contains(" 2, "))

        click(flow, R.id.btn_request_statements)
        SettingsSteps.waitForScreen<VerifySuccessFragment>(flow)
    }

    /**
     * Depth-first, with each parent listed before its children; a non-group view yields only
     * itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}
