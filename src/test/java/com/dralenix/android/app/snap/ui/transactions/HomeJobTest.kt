package com.dralenix.android.app.snap.ui.transactions

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.login.Steps
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Job: home shows the SNAP and cash balances, the next benefit and the recent transactions; pull
 * to refresh reloads; scrolling to the end loads the next page, also after a switch of account.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun balancesTransactionsRefreshAndPaging() {
        val controller = Steps.mariaHome()
        val home = controller.get()
        val snap = home.findViewById<View>(R.id.view_balance_header_start)
        val cash = home.findViewById<View>(R.id.view_balance_header_end)
        val recycler = home.findViewById<RecyclerView>(R.id.recycler_home)
        TestHost.waitFor("the balances and the first page") {
            // The second page may come with the first, when the list asks for more while still empty.
            text(cash, R.id.tv_available_amount).isNotEmpty() && recycler.adapter!!.itemCount >= 51
        }

        // Maria's SNAP/Cash account: the next benefits come in 12 days.
        val next = Date.from(LocalDate.now(ZoneOffset.UTC).plusDays(12).atTime(6, 0).toInstant(ZoneOffset.UTC))
        assertEquals("$605.44", text(snap, R.id.tv_available_amount))
        assertEquals("$450.00", text(snap, R.id.tv_amount))
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(next), text(snap, R.id.tv_next_benefit_date))
        assertEquals("$621.56", text(cash, R.id.tv_available_amount))
        assertEquals("$200.00", text(cash, R.id.tv_amount))
        assertEquals(home.getString(R.string.Cash), text(cash, R.id.tv_header))
        assertEquals(home.getString(R.string.recent_transactions), text(home.window.decorView, R.id.txt_transactions_recent_header))

        // Pull to refresh: the same first page comes back, so the list is up to date.
        pull(home.findViewById(R.id.swipe_refresh_home))
        TestHost.waitFor("the list to be up to date") {
            ShadowToast.getTextOfLatestToast() == home.getString(R.string.up_to_date)
        }
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_home).isRefreshing)

        // Scrolling to the end loads the next pages, up to all 158 transactions; the last row is
        // each time the last one loaded.
        var lastRow = lastRow(recycler)
        while (recycler.adapter!!.itemCount < 159) {
            val count = recycler.adapter!!.itemCount
            recycler.scrollToPosition(count - 1)
            TestHost.waitFor("more than $count rows") { recycler.adapter!!.itemCount > count }
            val row = lastRow(recycler)
            assertNotEquals(lastRow, row)
            lastRow = row
        }
        assertEquals(159, recycler.adapter!!.itemCount)

        // After the shorter list of another account, this account's list pages again.
        for ((account, rows) in listOf("PEBT" to 9, "SNAP/Cash" to 51)) {
            (recycler.adapter as TransactionsRecyclerAdapter).viewBalanceHeader.txtAccountName.performClick()
            val chooser = Steps.started(home, SecondaryProcessActivity::class.java, 540).second
            controller.pause().stop()
            Steps.chooseAccount(chooser.get(), account)
            controller.restart().resume()
            TestHost.waitFor("$account's first page") { recycler.adapter!!.itemCount in rows..rows + 50 }
        }
        val count = recycler.adapter!!.itemCount
        recycler.scrollToPosition(count - 1)
        TestHost.waitFor("the next page") { recycler.adapter!!.itemCount > count }
    }

    private fun lastRow(recycler: RecyclerView): CharSequence {
        val last = recycler.adapter!!.itemCount - 1
        recycler.scrollToPosition(last)
        TestHost.waitFor("row $last laid out") { recycler.findViewHolderForAdapterPosition(last) != null }
        return recycler.findViewHolderForAdapterPosition(last)!!.itemView.contentDescription
    }

    /** A finger drags the list down from its top. */
    private fun pull(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + step * 40)
        touch(MotionEvent.ACTION_UP, 810f)
        ShadowLooper.idleMainLooper()
        assertTrue("the spinner shows", layout.isRefreshing)
        // The widget calls its listener when the spinner's animation ends, which nothing draws here.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
