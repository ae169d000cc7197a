/*
 * Shows the cardholder's benefit balances and a paged transaction list in one RecyclerView, whose
 * adapter-owned header holds the SNAP and cash balance cards and an error banner. onCreateView
 * builds the adapter and scroll listener, wires the header and refresh listeners, then subscribes
 * to TransactionsViewModel LiveData. onResume checks the login, picks the current account
 * association from the stored login token, sets up the header and asks the model to fetch. Results
 * come back through the observers into populateTransactions, addMoreTransactions and
 * populateBalances. populateBalances then posts fixHeaderOverlap, which stacks the two cards
 * vertically when their texts would collide.
 */
package com.dralenix.android.app.snap.ui.transactions

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentTransactionsBinding
import com.dralenix.android.app.snap.databinding.ItemBenefitCardBinding
import com.dralenix.android.app.snap.databinding.ViewBalanceHeaderBinding
import com.dralenix.android.app.snap.model.response.associated.AccountAssociations
import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import com.dralenix.android.app.snap.ui.SnapFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * setCurrentPage is called at the end of every onResume, whether or not the login check passes.
 */
class TransactionsFragment(private val setCurrentPage : () -> Unit) : SnapFragment() {
    companion object {
        private const val TAG = "HomeFragment"
    }

    private var _binding: FragmentTransactionsBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns the binding or
     * after onDestroyView clears it.
     */
    private val mBinding get() = _binding!!

    private lateinit var mRecyclerAdapter: TransactionsRecyclerAdapter
    private lateinit var mScrollListener: EndlessRecyclerViewScrollListener

    /**
     * The header bindings are reached through the adapter, so header, snap and cash throw until
     * initRecyclerView has assigned the lateinit mRecyclerAdapter.
     */
    private val header: ViewBalanceHeaderBinding get() = mRecyclerAdapter.viewBalanceHeader

    private val snap: ItemBenefitCardBinding get() = header.viewBalanceHeaderStart
    private val cash: ItemBenefitCardBinding get() = header.viewBalanceHeaderEnd

    /**
     * Set in onResume from the matched association; populateBalances reads it to keep the cash
     * card hidden for DSNAP accounts.
     */
    private var mAccountType = AccountAssociations.SNAP_CASH

    /**
     * The snap card's title for the account on screen; populateBalances puts it back over a
     * balance error message.
     */
    private var mSnapHeader = "SNAP"

    private val model: TransactionsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentTransactionsBinding.inflate(inflater, container, false)

        lifecycle.addObserver(uiScope)

        // Order matters: setListeners and the observers read header, which only exists once
        // initRecyclerView has created the adapter.
        initRecyclerView()
        setListeners()

        setUpViewModel()

        return mBinding.root
    }

    private fun initRecyclerView() {
        // Pixel gap between transaction rows, handed to TransactionsItemDecoration below.
        val spacingPx = resources.getDimensionPixelOffset(R.dimen.separation_transaction_items)

        with(mBinding) {

            mRecyclerAdapter = TransactionsRecyclerAdapter(
                recyclerHome,
                goToDispute
            )
            // The cast assumes the layout manager set on recyclerHome is a LinearLayoutManager;
            // any other type throws ClassCastException here.
            val layoutManager = recyclerHome.layoutManager as LinearLayoutManager
            val recyclerScrollListener = object: EndlessLoadMoreCallback {
                // page and totalItemsCount are ignored and fetchMoreTransactions takes no
                // arguments, so the choice of the next page rests with the model.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    model.fetchMoreTransactions()
                }
            }
            // Kept in a field so populateTransactions can reset its paging state when the whole
            // list is replaced.
            mScrollListener = EndlessRecyclerViewScrollListener(layoutManager, recyclerScrollListener)

            recyclerHome.also {

                it.adapter = mRecyclerAdapter

                it.addOnScrollListener(mScrollListener)
                it.addItemDecoration(TransactionsItemDecoration(spacingPx))
            }

        }
    }

    private fun setListeners() {
        // Dismiss zeroes the failure count and hides the banner without fetching; Retry zeroes it
        // and refetches. The count is the number shown in the failed_to_fetch_retry toast.
        header.btnTransactionErrorDismiss.setOnClickListener {
            model.failedFetchAttempts = 0
            header.errorHome.visibility = View.GONE
        }
        header.btnTransactionErrorRetry.setOnClickListener {
            model.failedFetchAttempts = 0
            model.fetchData()
        }
        mBinding.swipeRefreshHome.setOnRefreshListener {
            // isLoggedIn may log out and finish the activity, in which case no fetch is made.
            if (isLoggedIn()) {
                model.fetchData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLoggedIn()) {

            val loginJWT = mPrefs.loginJWT
            val cardHolderID = loginJWT?.cardholderID

            val accountAssociations = loginJWT?.account_associations

            // Picks the association whose cardholder_id matches the token's; the result is null
            // when the token, the list or a match is missing.
            val thisAssociation = accountAssociations?.firstOrNull {
                it.cardholder_id == cardHolderID
            }

            header.txtAccountName.apply {
                // OR-ing the flag adds the underline while keeping the other paint flags.
                paintFlags = paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
                // The switch link appears only with a match and at least two associations. With
                // one association it is hidden and shouldChooseAccount is called; with three and a
                // match it shows longDisplayName and opens ACCOUNT_SWITCH on tap.
                if (thisAssociation == null || (accountAssociations?.size ?: 0) <= 1) {
                    model.shouldChooseAccount()
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = thisAssociation.longDisplayName
                    setOnClickListener { goToActivityWithSlideRL(ACCOUNT_SWITCH) }
                }
            }
            // Falls back to "SNAP" when nothing matched; the field lets populateBalances restore
            // this title after an error message replaced it.
            mSnapHeader = thisAssociation?.shortDisplayName ?: "SNAP"
            header.viewBalanceHeaderStart.tvHeader.text = mSnapHeader

            mAccountType = thisAssociation?.type ?: AccountAssociations.SNAP_CASH
            // Only hides the cash card: populateBalances shows it when a cash balance arrives.
            if (mAccountType == AccountAssociations.DSNAP) cash.root.visibility = View.GONE

            // The cardholder id may be null here when the token has none.
            model.fetchDataIfNeeded(cardHolderID)
        }

        setCurrentPage()
    }

    private fun setUpViewModel() {
        // Null values are skipped; a non-null array, even an empty one, replaces the whole list.
        model.transactionsResponseLiveData.observe(viewLifecycleOwner) { newItems ->
            newItems?.let { populateTransactions(it) }
        }
        // Null or empty pages are skipped, so an empty page appends nothing.
        model.moreTransactionsResponseLiveData.observe(viewLifecycleOwner) { newItems ->
            if (!newItems.isNullOrEmpty()) {
                addMoreTransactions(newItems)
            }
        }

        model.balancesResponseLiveData.observe(viewLifecycleOwner) { response ->
            response?.let { populateBalances(it) }
        }

        // The error text goes into both card titles; populateBalances later writes mSnapHeader and
        // the Cash string back over them.
        model.balanceErrorStrID.observe(viewLifecycleOwner) { strID ->
            snap.tvHeader.setText(strID)
            cash.tvHeader.setText(strID)
        }
        model.isRefreshingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            mBinding.swipeRefreshHome.isRefreshing = isRefreshing
        }
        // Acts only when the visibility really changes. The animator has no target property, so
        // the update listener drives alpha from 0 to 1 over 1000 ms and the end action pins it at
        // 1. On a hide the view is already GONE, so the fade is not seen.
        model.errorHomeVisibilityLiveData.observe(viewLifecycleOwner) { viewVisibility ->
            with(header.errorHome) {
                if (visibility != viewVisibility) {
                    visibility = viewVisibility
                    clearAnimation()
                    animate()
                        .setDuration(1000)
                        .setUpdateListener { alpha = it.animatedFraction }
                        .withEndAction {
                            alpha = 1f
                        }
                        .start()
                }
            }
        }
        model.errorHomeStrIdLiveData.observe(viewLifecycleOwner) { strId ->
            header.txtErrorHome.setText(strId)
        }
        model.toastToShowStrIDLiveData.observe(viewLifecycleOwner) {
            // -1 means no pending toast. Resetting after showing keeps a redelivered LiveData
            // value, for example to a new view's observer, from showing the same toast twice.
            if (it != -1) {
                showToast(it)
                model.resetToast()
            }
        }

    }

    /**
     * Returns true only when a login token exists and has not expired. Otherwise it logs out and
     * finishes the host activity; for an expired session it shows the expired-session toast first.
     */
    private fun isLoggedIn(): Boolean {
        return when {
            !mSnapCaller.hasLoginJWT() -> {
                mSnapCaller.logout()
                activity?.finish()
                false
            }
            mSnapCaller.isLoginExpired() -> {
                mSnapCaller.logout()
                showToast(R.string.login_expired_session_toast)
                activity?.finish()
                false
            }
            else -> true
        }
    }

    /**
     * Appends after the existing rows instead of replacing them, then calls resetNewTransactions
     * on the model.
     */
    private fun addMoreTransactions(newTransactions: Array<TransactionItem>) {
        mRecyclerAdapter.addItems(newTransactions)
        model.resetNewTransactions()
    }

    private fun populateTransactions(transactions: Array<TransactionItem>) {
        // The list is replaced, so paging counts from its new length.
        mScrollListener.resetState()
        // With no transactions the empty message shows, the recent header text is blanked and the
        // adapter is cleared. Otherwise the message hides and the list is replaced.
        if (transactions.isEmpty()) {
            header.run {
                txtEmptyHome.visibility = View.VISIBLE

                txtTransactionsRecentHeader.text = ""
                mRecyclerAdapter.setItems(arrayOf())
            }
        } else {
            header.run {
                txtEmptyHome.visibility = View.GONE

                txtTransactionsRecentHeader.text = getString(R.string.recent_transactions)

                mRecyclerAdapter.setItems(transactions)
            }
        }
    }

    /**
     * Balances arrive in hundredths and are divided by 100 before US currency formatting. Each
     * card is filled only when an entry for its program type is present.
     */
    private fun populateBalances(response: Array<BalanceItem>) {
        with(response) {
            // Only the first entry of each program type is used, and later duplicates are ignored.
            // Lowercasing with Locale.US keeps the "snap"/"cash" match independent of the device
            // language.
            val snapIndex = indexOfFirst {
                it.programType.lowercase(Locale.US) == "snap"
            }
            val cashIndex = indexOfFirst {
                it.programType.lowercase(Locale.US) == "cash"
            }

            if(snapIndex != -1) {
                // For example, an availableBalance of 12345 becomes 123.45 and is shown as
                // "$123.45".
                snap.tvAvailableAmount.text =
                    NumberFormat.getCurrencyInstance(Locale.US)
                        .format(get(snapIndex).availableBalance.div(100.0))

                val nextAmount = get(snapIndex).nextScheduledBenefitAmount
                // Zero means no scheduled benefit: the amount and its label go INVISIBLE, which
                // keeps their layout space, and the date reads "unknown". Otherwise the date uses
                // the device's short date format, or "unknown" when getDate returns null.
                if (nextAmount != 0) {
                    val nextDate = get(snapIndex).getDate(get(snapIndex).nextScheduledBenefitTimestampUTC)?.let {
                        SimpleDateFormat.getDateInstance(DateFormat.SHORT).format(it)
                    } ?: getString(R.string.unknown)

                    // For example, a nextAmount of 5000 is shown as "$50.00".
                    snap.tvAmount.text = NumberFormat.getCurrencyInstance(Locale.US)
                        .format(nextAmount.toDouble().div(100.0))
                    snap.tvNextBenefitDate.text = nextDate
                    snap.run {
                        tvAmount.visibility = View.VISIBLE
                        tvAmountHeader.visibility = View.VISIBLE
                    }
                } else {
                    snap.run {
                        tvAmount.visibility = View.INVISIBLE
                        tvAmountHeader.visibility = View.INVISIBLE
                    }
                    snap.tvNextBenefitDate.text = getString(R.string.unknown)
                }
                // Writing the title back also replaces any balance error text that
                // balanceErrorStrID put there.
                snap.tvHeader.text = mSnapHeader
            }

            if(cashIndex != -1) {
                cash.tvAvailableAmount.text =
                    NumberFormat.getCurrencyInstance(Locale.US)
                        .format(get(cashIndex).availableBalance.div(100.0))

                val nextAmount = get(cashIndex).nextScheduledBenefitAmount
                if (nextAmount != 0) {
                    val nextDate = get(cashIndex).getDate(get(cashIndex).nextScheduledBenefitTimestampUTC)?.let {
                        SimpleDateFormat.getDateInstance(DateFormat.SHORT).format(it)
                    } ?: getString(R.string.unknown)

                    cash.tvAmount.text = NumberFormat.getCurrencyInstance(Locale.US)
                        .format(nextAmount.toDouble().div(100.0))
                    cash.tvNextBenefitDate.text = nextDate
                    cash.run {
                        tvAmount.visibility = View.VISIBLE
                        tvAmountHeader.visibility = View.VISIBLE
                    }
                } else {
                    cash.tvNextBenefitDate.text = getString(R.string.unknown)
                    cash.run {
                        tvAmount.visibility = View.INVISIBLE
                        tvAmountHeader.visibility = View.INVISIBLE
                    }
                }
                // Also overwrites any balance error text on the cash card.
                cash.tvHeader.text = getString(R.string.Cash)
            }
            // A card with no matching entry is removed from layout; cash is also removed for DSNAP
            // even when a cash balance exists.
            snap.root.visibility = if (snapIndex == -1) View.GONE else View.VISIBLE
            cash.root.visibility = if(cashIndex == -1 || mAccountType == AccountAssociations.DSNAP) View.GONE else View.VISIBLE

            // Builds the card's spoken description from its displayed texts: "<title> <available
            // label> <balance>, <next header> <date>, <amount label> <amount>". When the date
            // reads "unknown" the amount part is empty, so the string ends with ", ".
            if(snap.root.visibility == View.VISIBLE) {
                val headerString = snap.tvHeader.text.toString()
                val balanceString = snap.tvAvailableAmount.text.toString()
                val nextBalanceHeaderString = snap.tvNextBenefitHeader.text
                val nextBalanceDate = snap.tvNextBenefitDate.text
                val nextAmount = if (snap.tvNextBenefitDate.text == getString(R.string.unknown)) {
                    ""
                } else {
                    "${snap.tvAmountHeader.text} ${snap.tvAmount.text}"
                }
                val nextBalanceString = "$nextBalanceHeaderString $nextBalanceDate, $nextAmount"
                val contentDescriptionSnapString = "$headerString ${getString(R.string.not_prefs_avail_balance)} $balanceString, $nextBalanceString"
                //TODO resource this

                snap.root.contentDescription = contentDescriptionSnapString
            }
            // Same description as the SNAP card, built from the cash card's views.
            if(cash.root.visibility == View.VISIBLE) {
                val headerString = cash.tvHeader.text.toString()
                val balanceString = cash.tvAvailableAmount.text.toString()
                val nextBalanceHeaderString = cash.tvNextBenefitHeader.text
                val nextBalanceDate = cash.tvNextBenefitDate.text
                val nextAmount = if(cash.tvNextBenefitDate.text == getString(R.string.unknown)) {
                    ""
                } else {
                    "${cash.tvAmountHeader.text} ${cash.tvAmount.text}"
                }
                val nextBalanceString = "$nextBalanceHeaderString $nextBalanceDate, $nextAmount"
                val contentDescriptionCashString = "$headerString ${getString(R.string.not_prefs_avail_balance)} $balanceString, $nextBalanceString"
                //TODO resource this
                cash.root.contentDescription = contentDescriptionCashString
            }
            // Runs after the layout pass that the texts and visibilities above ask for, because it
            // reads x and width.
            header.root.post { fixHeaderOverlap() }
        }
    }

    /**
     * Returns unless both cards are visible. Within each card it compares the right edge of a
     * left-side text (x + width) with the x of the text beside it. For example, a cash date at x
     * 40 with width 120 ends at 160; an amount starting at 150 overlaps it, so the cards are
     * restacked. Nothing in this class puts the cards back side by side.
     */
    private fun fixHeaderOverlap() {
        if (cash.root.visibility != View.VISIBLE
            || snap.root.visibility != View.VISIBLE) return

        val cashNextBenefitHeaderEnd = cash.tvNextBenefitHeader.x + cash.tvNextBenefitHeader.width
        val cashAmountHeaderStart = cash.tvAmountHeader.x

        val cashNextBenefitDateEnd = cash.tvNextBenefitDate.x + cash.tvNextBenefitDate.width
        val cashAmountStart = cash.tvAmount.x

        val snapNextBenefitDateEnd = snap.tvNextBenefitDate.x + snap.tvNextBenefitDate.width
        val snapAmountStart = snap.tvAmount.x

        if(
            cashNextBenefitHeaderEnd <= cashAmountHeaderStart
            && cashNextBenefitDateEnd <= cashAmountStart
            && snapNextBenefitDateEnd <= snapAmountStart
        ) return

        ConstraintSet().run {
            // Cloning copies the header's current constraints, so applyTo only changes the two
            // cards cleared below.
            clone(mRecyclerAdapter.viewBalanceHeader.root)

            val snapId = snap.root.id
            // Clearing drops the card's side-by-side constraints before the full-width, stacked
            // ones are added.
            clear(snapId)

            constrainWidth(snapId, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
            constrainHeight(snapId, ConstraintSet.WRAP_CONTENT)

            connect(snapId, ConstraintSet.TOP,
                header.llToolbar.id,
                ConstraintSet.BOTTOM,
                dp(16))
            connect(snapId, ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dp(16))
            connect(snapId, ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dp(16))

            val cashId = cash.root.id
            clear(cashId)

            constrainWidth(cashId, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
            constrainHeight(cashId, ConstraintSet.WRAP_CONTENT)

            // Cash goes 16dp below SNAP, and SNAP goes 16dp below the toolbar, giving one
            // full-width column.
            connect(cashId, ConstraintSet.TOP,
                snapId,
                ConstraintSet.BOTTOM,
                dp(16))
            connect(cashId, ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dp(16))
            connect(cashId, ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dp(16))

            applyTo(mRecyclerAdapter.viewBalanceHeader.root)
        }
    }

    /**
     * The tapped item is not used; every tap opens the same DISPUTE_TRANSACTION screen.
     */
    private val goToDispute: (TransactionItem) -> Unit = {

        goToActivityWithSlideRL(DISPUTE_TRANSACTION)
    }

    /**
     * Converts dp to pixels and truncates; for example, 16 at density 2.0 gives 32 and at density
     * 1.5 gives 24.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun showToast(strID: Int) {
        val toastText = when (strID) {
            // Only this message takes a format argument, the model's current failure count; all
            // others are shown unformatted.
            R.string.failed_to_fetch_retry -> getString(strID, model.failedFetchAttempts)
            else -> getString(strID)
        }
        Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the fragment's view is gone; any later mBinding access throws
        // instead of touching stale views.
        _binding = null
    }
}
