package com.dralenix.android.app.snap.ui.transactions

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import com.dralenix.android.app.snap.ui.login.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How home formats balances and transactions.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFormattingTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun disasterAccountShowsItsSnapCardOnly() {
        val home = TestHost.home("linda.brooks@example.com", "Storm&Shelter55").get()
        val snap = home.findViewById<View>(R.id.view_balance_header_start)
        TestHost.waitFor("the balance") { text(snap, R.id.tv_available_amount) == "$653.79" }
        assertEquals("DSNAP", text(snap, R.id.tv_header))
        assertEquals("$535.00", text(snap, R.id.tv_amount))
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_balance_header_end).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.txt_account_name).visibility)
    }

    @Test
    fun rowsAreAnnouncedAfterTheHeader() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Snap)
        val adapter = TransactionsRecyclerAdapter(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }) {}
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += start to count }
        })
        adapter.setItems(arrayOf(TransactionItem(), TransactionItem()))
        adapter.addItems(arrayOf(TransactionItem()))
        // The header is row 0: the first page fills rows 1-2, the next page row 3.
        assertEquals(listOf(1 to 2, 3 to 1), inserted)
        assertEquals(4, adapter.itemCount)
    }

    @Test
    fun transactionRows() {
        val home = Steps.mariaHome().get()
        val recycler = home.findViewById<RecyclerView>(R.id.recycler_home)
        // The second page may come with the first, when the list asks for more while still empty.
        TestHost.waitFor("the first page") { recycler.adapter!!.itemCount >= 51 }
        // Each row as the list's adapter makes and binds it.
        val adapter = recycler.adapter as TransactionsRecyclerAdapter
        val rows = (1..50).map { position ->
            adapter.createViewHolder(recycler, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }

        // A deposit has no retailer: its type names it, and no address shows. Amounts are cents;
        // money in is signed +, money out -.
        val deposit = rows.first { text(it, R.id.transaction_store) == home.getString(R.string.overview_benefit_added) &&
            text(it, R.id.transaction_type) == home.getString(R.string.Cash) }
        assertEquals("+$200.00", text(deposit, R.id.transaction_amount))
        assertEquals(View.GONE, deposit.findViewById<View>(R.id.transaction_address).visibility)

        // A purchase names its retailer and shows where it is.
        val purchase = rows.first { text(it, R.id.transaction_store) == "QuickStop Convenience" }
        assertEquals(home.getString(R.string.SNAP), text(purchase, R.id.transaction_type))
        assertEquals(View.VISIBLE, purchase.findViewById<View>(R.id.transaction_address).visibility)
        assertEquals("12 Main Street, Peoria IL 61602", text(purchase, R.id.transaction_address))
        assertTrue(text(purchase, R.id.transaction_amount).matches(Regex("-\\$\\d+\\.\\d\\d")))
    }
}
