/*
 * Runs an identity-verification flow. v3verify posts ZIP, DOB, SSN and last name, stores the
 * matched EBT accounts and a JWT, and publishes the accounts through LiveData. Later calls depend
 * on that order: hasRegistered chooses selectedPortalAccount, which changePassword and
 * sendCustomerSupportMessage then read, and changePassword sends the stored JWT. Request progress
 * goes to one LiveData of SnapFragment state codes, while one-time results are wrapped in Event.
 * updateLocation sends the cached cardholder's address and writes the returned cardholder back to
 * preferences.
 */
package com.dralenix.android.app.snap.ui.v3verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dralenix.android.app.snap.model.request.UnverifiedInquiryPostRequestBody
import com.dralenix.android.app.snap.model.request.register.V3VerifyUserBody
import com.dralenix.android.app.snap.model.request.register.VerifyUserBody
import com.dralenix.android.app.snap.model.request.update.UpdateEBTAccountBody
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import com.dralenix.android.app.snap.model.response.user.MatchingAccount
import com.dralenix.android.app.snap.model.response.user.PortalAccount
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.util.PrefUtils
import com.dralenix.android.app.snap.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject


class VerifyViewModel(val snapCaller: SnapCaller) : ViewModel(), KoinComponent {

    companion object {
        const val FORGOT_PASSWORD = 0
        const val FIND_ACCOUNT = 1
        const val FORGOT_USERNAME = 2
    }

    /**
     * Resolved lazily from Koin on first access; updateLocation both reads and replaces its
     * cardholder.
     */
    val mPrefs: PrefUtils by inject()


    var matchingAccount: MatchingAccount? = null
    var matchingAccounts: Array<MatchingAccount>? = null
    var selectedPortalAccount: PortalAccount? = null

    /**
     * Replaced by each v3verify call and read later by sendCustomerSupportMessage for DOB, SSN and
     * last name.
     */
    var fieldData: Map<Int, String> = mapOf()

    /**
     * Stays empty until a v3verify call succeeds; changePassword sends whatever value it holds at
     * that moment.
     */
    private var verifyJWT: String = ""

    private val _matchingEBTAccountsLiveData = MutableLiveData<Array<MatchingAccount>?>()
    val matchingEBTAccountLiveData: LiveData<Array<MatchingAccount>?>
        get() = _matchingEBTAccountsLiveData

    private val _loadingStateLiveData = MutableLiveData<Int>()
    val loadingStateLiveData: LiveData<Int>
        get() = _loadingStateLiveData

    internal val _verifyLiveData = MutableLiveData<Event<Boolean>>()
    val verifyLiveData: LiveData<Event<Boolean>>
        get() = _verifyLiveData

    private val _updateLocationLiveData = MutableLiveData<Event<Boolean>>()
    val updateLocationLiveData: LiveData<Event<Boolean>>
        get() = _updateLocationLiveData

    /**
     * Yields an empty string when no portal account has been selected or the selected one has a
     * null email.
     */
    val emailAddress: String
        get() = selectedPortalAccount?.portalAccountEmail ?: ""

    private fun shouldV3verify(): Boolean {
        return true
    }

    fun verifyUser(textFieldMap: Map<Int, String>) {
        // shouldV3verify returns true, so every call goes to v3verify.
        if (shouldV3verify()) {
            v3verify(textFieldMap)
        } else
            verify(textFieldMap)
    }

    fun v3verify(map: Map<Int, String>) {
        fieldData = map
        viewModelScope.launch {
            postLoading()
            // Fields missing from the map are sent as empty strings, whereas verify passes the map
            // values through unchanged.
            val response = snapCaller.v3verify(
                V3VerifyUserBody(
                    map[TextFieldFragment.ZIP] ?: "",
                    map[TextFieldFragment.DOB] ?: "",
                    map[TextFieldFragment.SSN] ?: "",
                    map[TextFieldFragment.LAST_NAME] ?: ""
                )
            )
            // LOADED is posted before the response is checked. A failed call therefore also ends
            // in LOADED, and the failure shows up only as null on the accounts LiveData.
            postLoaded()
            if (response.isSuccessful) {
                matchingAccounts = response.body()!!.matchedEBTAccounts
                verifyJWT = response.body()!!.jwt
                if (hasSingleOrNoEmail()) {
                    matchingAccount = matchingAccounts?.first()
                }
                _matchingEBTAccountsLiveData.postValue(matchingAccounts)
            } else _matchingEBTAccountsLiveData.postValue(null)
        }
    }

    fun verify(map: Map<Int, String>) {
        viewModelScope.launch {
            // The request and the result run on the IO dispatcher, which is why the result is
            // delivered with postValue.
            withContext(Dispatchers.IO) {
                val response = snapCaller.verify(
                    VerifyUserBody(
                        map[TextFieldFragment.ZIP],
                        map[TextFieldFragment.DOB],
                        map[TextFieldFragment.SSN]
                    ), true
                )
                _verifyLiveData.postValue(Event(response.isSuccessful))
            }
        }
    }

    private fun hasSingleOrNoEmail(): Boolean {
        val emails = mutableListOf<String>()
        matchingAccounts?.forEach { matchingAccount ->
            matchingAccount.portalAccounts.forEach {
                // The emails list de-duplicates by exact string match and skips null emails, so
                // only distinct non-null addresses are counted.
                if (it.portalAccountEmail != null && !emails.contains(it.portalAccountEmail)) {
                    emails.add(it.portalAccountEmail)
                }
            }
        }
        return emails.size <= 1
    }

    /**
     * Checks if the user has at least one registered account.
     * If this is true, sets the [selectedPortalAccount] to the first
     * portal account whose email contains "@".
     */
    fun hasRegistered(): Boolean {
        matchingAccounts?.forEach { matchingEBTAccount ->
            matchingEBTAccount.portalAccounts.forEach { portalAccount ->
                val email = portalAccount.portalAccountEmail
                if (email != null && email.contains("@")) {
                    selectedPortalAccount = portalAccount
                    return true
                }
            }
        }
        return false
    }

    fun changePassword() {
        viewModelScope.launch {
            postLoading()
            // Depends on hasRegistered having set selectedPortalAccount beforehand; the account id
            // is sent as text.
            val response = snapCaller.postPasswordResetEmail(
                verifyJWT,
                selectedPortalAccount?.portalAccountId.toString()
            )
            // A failure posts the default error code rather than LOADED.
            if (response.isSuccessful) postLoaded()
            else postError()
        } // @endLaunch
    } // @end changePassword()

    /**
     * Helper for handling state while making network calls.
     * Sets the loading state (100) at once, on the main thread its callers run on, so observers
     * see it before the result: a posted 100 can be merged into the [postLoaded] 101 or the
     * [postError] code (102 by default) posted after a quick answer.
     */
    internal fun postLoading() {
        _loadingStateLiveData.value = SnapFragment.LOADING
    }

    private fun postError(errorCode: Int = SnapFragment.ERROR) {
        _loadingStateLiveData.postValue(errorCode)
    }

    internal fun postLoaded() {
        _loadingStateLiveData.postValue(SnapFragment.LOADED)
    }

    /**
     * Stays -1 until a caller sets it, and -1 is none of the cancel-flow codes, so isCancelFlow
     * returns false by default.
     */
    var routeType: Int = -1

    fun isCancelFlow(): Boolean {
        return routeType == SnapFragment.CANCEL_FLOW_ACTIVE || routeType == SnapFragment.CANCEL_FLOW_LOST_STOLEN_DAMAGED || routeType == SnapFragment.CANCEL_FLOW_UNDELIVERED
    }

    /**
     * Both branches return the same four fields in the same order (last name, SSN, DOB, ZIP), so
     * the route type does not change the result.
     */
    fun getArrayForRouteType(): Array<Int> {
        return when (routeType) {
            SnapFragment.CANCEL_FLOW_ACTIVE,
            SnapFragment.CANCEL_FLOW_LOST_STOLEN_DAMAGED,
            SnapFragment.CANCEL_FLOW_UNDELIVERED,
            -> arrayOf(TextFieldFragment.LAST_NAME, TextFieldFragment.SSN, TextFieldFragment.DOB, TextFieldFragment.ZIP)
            else -> arrayOf(TextFieldFragment.LAST_NAME, TextFieldFragment.SSN, TextFieldFragment.DOB, TextFieldFragment.ZIP)
        }
    }

    fun sendCustomerSupportMessage(message: String, token: String?) {
        viewModelScope.launch {
            // A null token posts the error code straight away: no request is made and no loading
            // state comes first.
            if (token == null) postError()
            else {
                postLoading()
                val response = snapCaller.postUnverifiedSupportInquiry(
                    UnverifiedInquiryPostRequestBody(
                        "Account Question",
                        message,
                        fieldData[TextFieldFragment.DOB],
                        fieldData[TextFieldFragment.SSN],
                        token,
                        selectedPortalAccount?.portalAccountEmail,
                        fieldData[TextFieldFragment.LAST_NAME]
                    )
                )
                if (response.isSuccessful) postLoaded()
                else postError()
            }
        } //@endLaunch
    }

    fun updateLocation() {
        viewModelScope.launch {
            postLoading()
            // The cast throws if preferences hold no Cardholder, so a cardholder must be cached
            // before this is called.
            val request = UpdateEBTAccountBody(MailingAddress(mPrefs.cardholder as Cardholder))
            val response = snapCaller.updateEBTAccount(request)
            // The result is handled on the main dispatcher. LOADED is posted before the cached
            // cardholder is replaced and the success Event is emitted.
            withContext(Dispatchers.Main) {
                when {
                    response.isSuccessful -> {
                        postLoaded()
                        onUpdateLocationSuccess(response.body()!!)
                    }
                    else -> postError()
                }
            }
        } //endLaunch
    }

    /**
     * Overwrites the cached cardholder with the server's response, so later updateLocation calls
     * send the updated address. It then emits a one-time true.
     */
    internal fun onUpdateLocationSuccess(response: Cardholder) {
        mPrefs.cardholder = response
        _updateLocationLiveData.postValue(Event(true))
    }
}
