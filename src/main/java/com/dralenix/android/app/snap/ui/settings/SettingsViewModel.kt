/*
 * Backs a settings screen by loading the cardholder, reporting whether a login JWT is stored, and
 * listing and switching linked accounts. Results reach observers through LiveData, with status
 * values wrapped in Event. adjustAccount must run before onSelectCard, because it fills mLoginJWT
 * and mAssociatedAccounts, which onSelectCard reads. Network calls run in viewModelScope.
 */
package com.dralenix.android.app.snap.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.dralenix.android.app.snap.model.response.associated.AccountAssociations
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import com.dralenix.android.app.snap.util.PrefUtils
import com.dralenix.android.app.snap.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent


class SettingsViewModel(
    internal val snapCaller: SnapCaller,
    private val mPrefs: PrefUtils,
    private val analytics: FirebaseAnalytics
) : ViewModel(),
    KoinComponent {

    /**
     * Set by adjustAccount. While it is null, onSelectCard does nothing.
     */
    var mAssociatedAccounts: Array<AccountAssociations>? = null
    var mLoginJWT: LoginJWT? = null

    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoading

    internal val _cardHolder = MutableLiveData<Cardholder>()
    val cardHolderLiveData: LiveData<Cardholder>
        get() = _cardHolder

    var cardholder: Cardholder? = null

    /**
     * Starts from the stored cardholder, so the field has a value before getEBTAccount replaces
     * it.
     */
    init {
        cardholder = mPrefs.cardholder
    }

    private val _loginStatusEvent = MutableLiveData<Event<CheckLoginStatus>>()
    val loginStatusEvent: MutableLiveData<Event<CheckLoginStatus>>
        get() = _loginStatusEvent

    private val _onSelectCardEvent = MutableLiveData<Event<OnSelectedCardStatus>>()
    val onSelectCardEvent: MutableLiveData<Event<OnSelectedCardStatus>>
        get() = _onSelectCardEvent

    private val _cardsUILiveData = MutableLiveData<DrawCardListUI>()
    val cardsUILiveData: MutableLiveData<DrawCardListUI>
        get() = _cardsUILiveData

    /**
     * The launch returns at once, so runBlocking does not wait for the request. The caller gets
     * the Job while work continues on the IO dispatcher, which is why postValue is used below.
     */
    fun getEBTAccount(loginJWT: LoginJWT): Job = runBlocking {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = snapCaller.getEBTAccount(loginJWT)
                // The loading flag is cleared whatever the outcome. On failure, cardholder keeps
                // its previous value.
                _isLoading.postValue(false)
                if (result.isSuccessful) {
                    cardholder = result.body()
                    _cardHolder.postValue(cardholder)
                }
            }
        }
    }

    fun setLoginJWT(stringjwt: String) {
        // The decoded JWT is force-unwrapped, so a string that decodeLoginJWT returns null for
        // throws NullPointerException.
        snapCaller.setLoginJWT(snapCaller.decodeLoginJWT(stringjwt)!!)
    }

    fun hasLoginJWT() : Boolean {
        return mPrefs.hasLoginJWT()
    }

    /**
     * The expiry flag is looked up only on the failure path, where no JWT is stored.
     */
    fun checkLoginStatus() {
        if (!mPrefs.hasLoginJWT()) {
            val isExpired = snapCaller.isLoginExpired()
            _loginStatusEvent.value = Event(CheckLoginStatus.CheckLoginFailed(isExpired))
        } else {
            _loginStatusEvent.value = Event(CheckLoginStatus.CheckLoginSuccess)
        }
    }

    fun adjustAccount() {
        mLoginJWT = mPrefs.loginJWT
        val selectedId: String? = mLoginJWT?.cardholderID
        mAssociatedAccounts  = mLoginJWT?.account_associations
        // Picks the association whose cardholder_id equals the JWT's cardholderID. With no match
        // or no JWT, selectedCard is null.
        val selectedAcct : AccountAssociations? = mAssociatedAccounts?.find { it.cardholder_id == selectedId  }
        _cardsUILiveData.value = DrawCardListUI(mAssociatedAccounts, selectedAcct)
    }

    /**
     * An index outside the array throws from get. Only a null array skips the switch.
     */
    fun onSelectCard(index: Int) {
        val acct : AccountAssociations? = mAssociatedAccounts?.get(index)
        if (acct != null) {
            LifeInCheckAnalytics().logButtonTap(analytics, LifeInCheckAnalytics.SWITCH_ACCOUNTS)
            _onSelectCardEvent.value = Event(OnSelectedCardStatus.LoadingStatus)
            // viewModelScope runs on the main thread, so the code below can set .value directly.
            viewModelScope.launch {
                // Force-unwrapping throws inside the coroutine if no JWT or username was loaded.
                val response = snapCaller.switchAccount(mLoginJWT?.username!!, acct.ebt_id, acct.cardholder_id)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here.
                    _onSelectCardEvent.value = Event(OnSelectedCardStatus.SuccessStatus(response.body()!!))
                } else {
                    _onSelectCardEvent.value = Event(OnSelectedCardStatus.ErrorStatus)
                }
            }
        }
    }

    //UI
    sealed class CheckLoginStatus {
        data class CheckLoginFailed(var expired: Boolean = false) : CheckLoginStatus()
        object CheckLoginSuccess : CheckLoginStatus()
    }

    sealed class OnSelectedCardStatus {
        object LoadingStatus: OnSelectedCardStatus()
        object ErrorStatus : OnSelectedCardStatus()
        data class SuccessStatus(val body: String) : OnSelectedCardStatus()
    }

    /**
     * Because cards is an Array, the generated equals compares it by reference, not by contents.
     */
    data class DrawCardListUI(val cards: Array<AccountAssociations>? = null, val selectedCard: AccountAssociations? = null)
}
