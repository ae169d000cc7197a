package com.dralenix.android.app.snap.ui.transactions

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransactionsViewModel(private val mRepository: TransactionsRepository) : ViewModel() {

    companion object {
        const val MAX_RETRYS = 3
    }

    private var isFetchingMoreTransactions = false // Flag that indicates if we are currently fetching more transactions (so that we don't fetch multiple times at once)
    private var isFetchingTransactions = false // Flag that indicates if we are currently fetching transactions (so that we don't fetch multiple times at once)
    var failedFetchAttempts = 0

    private var mCardHolderID: String? = null // Current card holder id

    private var mBalanceItems: Array<BalanceItem>? = null // Current card balances items
    private var mHasBalanceError = false // Error indicator

    private var mTransactionsItems: Array<TransactionItem>? = null // Current list of transactions items
    private var mHasTransactionError = false // Error indicator

    private val _transactionsItems = MutableLiveData<Array<TransactionItem>?>() // The backing field
    val transactionsResponseLiveData: LiveData<Array<TransactionItem>?> get() = _transactionsItems // Client observable data

    private val _moreTransactionsResponse = MutableLiveData<Array<TransactionItem>?>() // The backing field
    val moreTransactionsResponseLiveData: LiveData<Array<TransactionItem>?> get() = _moreTransactionsResponse // Client observable data

    private val _balancesResponse = MutableLiveData<Array<BalanceItem>?>() // The backing field
    val balancesResponseLiveData: LiveData<Array<BalanceItem>?> get() = _balancesResponse // Client observable data

    private val _isRefreshing = MutableLiveData<Boolean>() // The backing field
    val isRefreshingLiveData: LiveData<Boolean> get() = _isRefreshing // Client observable data

    private val _errorHomeVisibility = MutableLiveData<Int>() // The backing field
    val errorHomeVisibilityLiveData: LiveData<Int> get() = _errorHomeVisibility // Client observable data

    private val _recyclerHomeVisibility = MutableLiveData<Int>() // The backing field
    val recyclerHomeVisibilityLiveData: LiveData<Int> get() = _recyclerHomeVisibility // Client observable data

    private val _errorHomeStrID= MutableLiveData<Int>() // The backing field
    val errorHomeStrIdLiveData: LiveData<Int> get() = _errorHomeStrID // Client observable data

    private val _balanceErrorStrID= MutableLiveData<Int>() // The backing field
    val balanceErrorStrID: LiveData<Int> get() = _balanceErrorStrID // Client observable data

    private val _toastToShowStrID= MutableLiveData<Int>() // The backing field
    val toastToShowStrIDLiveData: LiveData<Int> get() = _toastToShowStrID // Client observable data

    private var currentPage = 1 // The default transactions page to start on: page 1
    private var shouldChooseAccount = true

    fun fetchDataIfNeeded(cardHolderID: String?) {
        // If we switched onto a new account, clear saved data
        if (mCardHolderID != cardHolderID) {
            // A different card holder id, including a switch to or from null, drops all cached
            // data and resets paging.
            clearData()
        }
        mCardHolderID = cardHolderID
        // Both fetches run if either part is missing or failed; otherwise the cached arrays are
        // posted again.
        if (mBalanceItems == null || mHasBalanceError || mTransactionsItems == null || mHasTransactionError) {
            fetchData()
        } else {
            // Updating the observable data with saved data
            _balancesResponse.postValue(mBalanceItems)
            _transactionsItems.postValue(mTransactionsItems)

            setStateVisibility()
        }
    }

    private fun clearData() {
        currentPage = 1
        mTransactionsItems = null
        mHasTransactionError = false
        mBalanceItems = null
        mHasBalanceError = false
        mRepository.onDataCleared()
    }

    fun fetchData() {
        fetchBalances()
        fetchPageOneTransactions()
    }

    private fun fetchBalances() {
        viewModelScope.launch {
            mBalanceItems = mRepository.getBalances()
            mBalanceItems?.let { _balancesResponse.postValue(it) }
            // On failure the last posted balances remain in the LiveData; only the flag changes.
            mHasBalanceError = mBalanceItems == null // Set or clear any error
            setStateVisibility()
        }
    }

    /**
     * Method to fetch page 1 transactions. This is only used to refresh the first page.
     */
    private fun fetchPageOneTransactions() {
        if (isFetchingTransactions) return
        viewModelScope.launch {
            isFetchingTransactions = true
            val response = mRepository.getTransactionItemAtPage(1)
            response?.let {
                // We're comparing to see if the first items are different
                // it[0] is the first item of the NEW response and mTransactionsItems?.firstOrNull() is the first item of the OLD response
                val shouldUpdate = if (mTransactionsItems != null && it.isNotEmpty()) mTransactionsItems?.firstOrNull() != it[0] else true

                // If we have no items or the items are different, replace with fetched data
                if (shouldUpdate) {
                    currentPage = 1
                    mTransactionsItems = it
                    _transactionsItems.postValue(mTransactionsItems)
                } else {
                    _toastToShowStrID.postValue(R.string.up_to_date)
                }
            }
            mHasTransactionError = response == null
            val shouldAddHeaderBasedOnPages = mRepository.getTotalTransactionPages() != null

            // Post latest state
            setStateVisibility()

            // Try again if needed
            isFetchingTransactions = false
            // A retry is triggered when page 1 failed, and also when the repository still reports
            // no total page count even though items arrived.
            tryFetchingAgainIfError(!(shouldAddHeaderBasedOnPages && !mHasTransactionError))
        }
    }

    /**
     * Fetches the next transactions page, if there is more and no such fetch is already running.
     * @see fetchPageOneTransactions
     */
    fun fetchMoreTransactions() {
        // An unknown page total is treated as 1, so nothing past page 1 is fetched. Example: with
        // currentPage 3 and 3 total pages, 4 > 3, so it returns.
        if (currentPage + 1 > (mRepository.getTotalTransactionPages() ?: 1) || isFetchingMoreTransactions) return
        viewModelScope.launch {
            isFetchingMoreTransactions = true
            val response = mRepository.getTransactionItemAtPage(currentPage + 1)

            response?.let {
                // Post new list to LiveData (for immediate recyclerview update)
                _moreTransactionsResponse.postValue(it)

                // Add new items to saved list
                // If no first page is saved, the list stays null and the new page lives only in
                // the posted LiveData.
                mTransactionsItems = mTransactionsItems?.plus(it)

                // The page only advances on success, so a failed page is requested again next
                // time.
                currentPage++
            }
            mHasTransactionError = response == null
            val shouldAddHeaderBasedOnPages = mRepository.getTotalTransactionPages() != null

            // Post latest state
            setStateVisibility()

            // Try again if needed
            isFetchingMoreTransactions = false
            // Same rule as after page 1: an unknown page total counts as a failure here too, so a
            // successful page can still lead to a retry.
            tryFetchingAgainIfError(!(shouldAddHeaderBasedOnPages && !mHasTransactionError))
        }
    }

    private fun tryFetchingAgainIfError(isError: Boolean) {
        if (isError) {
            // Only transaction fetches report here; a balance failure alone never starts a retry.
            failedFetchAttempts++

            if (failedFetchAttempts <= MAX_RETRYS) {
                viewModelScope.launch {
                    // Show recycler view with a toast
                    _toastToShowStrID.postValue(R.string.failed_to_fetch_retry)

                    // Retry fetching
                    delay(2000)
                    // Both balances and transactions are dropped and fetched again, even if only
                    // one of them failed.
                    clearData()
                    fetchData()
                }
                // This runs before the delayed retry below, so the error view hides now and the
                // retry's own result sets the final state.
                _errorHomeVisibility.postValue(View.GONE) // Change view and then allow post method from retry to set correct view
            } else {
                // Show error view
                failedFetchAttempts = MAX_RETRYS
                _errorHomeStrID.postValue(
                    if (mHasTransactionError && mHasBalanceError) R.string.overview_generic_error
                    else if (mHasTransactionError) R.string.overview_transactions_error
                    else R.string.overview_balances_error
                )
                _errorHomeVisibility.postValue(View.VISIBLE)
            }
        } else {
            failedFetchAttempts = 0
            _errorHomeVisibility.postValue(View.GONE)
        }
    }

    fun resetToast() {
        _toastToShowStrID.postValue(-1)
    }

    fun resetNewTransactions() {
        _moreTransactionsResponse.postValue(emptyArray())
    }

    private fun setStateVisibility() {
        _isRefreshing.postValue(false) // Set fetch messages gones (both success and fail)

        // It means user pulled to refresh OR
        // initially (when an account is switched) mTransactionItems are null

        _recyclerHomeVisibility.postValue(
            if (mTransactionsItems?.isNotEmpty() == true) View.VISIBLE
            else View.INVISIBLE) // when an account is switched
        // Observers receive an empty array, not null, when there are no transactions.
        if (mTransactionsItems.isNullOrEmpty()) _transactionsItems.postValue(emptyArray())

        if (mBalanceItems.isNullOrEmpty()) _balancesResponse.postValue(emptyArray())
    }

    /**
     * This returns true only on the first call and false on every call after it.
     */
    fun shouldChooseAccount(): Boolean {
        val result = shouldChooseAccount
        shouldChooseAccount = false
        return result
    }
}
