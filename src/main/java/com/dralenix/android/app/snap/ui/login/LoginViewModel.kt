/*
 * Drives sign-in and account lookup, reporting each outcome as a LoginEvent wrapped in Event and
 * posted to the single loginEvent LiveData. loginInit sends the credentials through snapCaller,
 * decodes the returned body into a LoginJWT and keeps it in mLoginJWT. getEBTAccount depends on
 * that stored token, so it must follow a successful loginInit; it fetches the Cardholder, keeps it
 * in ebtAccount and posts the matching event. The remaining methods pass straight through to
 * PrefUtils or SnapCaller.
 */
package com.dralenix.android.app.snap.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.util.PrefUtils
import com.dralenix.android.app.snap.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent


class LoginViewModel(private val snapCaller: SnapCaller, private val mPrefs: PrefUtils) : ViewModel(),
    KoinComponent {

    var ebtAccount: Cardholder? = null
    /**
     * Only this class posts to the mutable source; observers get the read-only loginEvent view.
     */
    private val _loginEvent = MutableLiveData<Event<LoginEvent>>()
    val loginEvent: LiveData<Event<LoginEvent>>
        get() = _loginEvent

    var mLoginJWT: LoginJWT? = null

    sealed class LoginEvent
    {
        data class LoginSuccessEvent(val email: String, val psw: String) : LoginEvent()
        // Holds null when the login call succeeded but the body could not be decoded into a
        // LoginJWT, and the failed response otherwise.
        data class LoginErrorEvent(val response: SnapResponse<String> ? = null) : LoginEvent()

        data class GetAccountSuccessEvent(val response: SnapResponse<Cardholder>) : LoginEvent()
        data class GetAccountErrorEvent(val response: SnapResponse<Cardholder>) : LoginEvent()
    }

    fun loginInit(username: String, password: String) {

        // runBlocking makes loginInit return only after the IO-dispatched login call has run and
        // its event has been posted.
        runBlocking {
            withContext(Dispatchers.IO)
            {
                val loginRes = snapCaller.login(username, password)
                // Three outcomes: decoded token gives success, a null decode gives an error with
                // no response, and an unsuccessful call gives an error carrying that response.
                if (loginRes.isSuccessful)
                {
                    // The body is cast to String before decoding; a null result from
                    // decodeLoginJWT counts as a decode failure.
                    mLoginJWT = snapCaller.decodeLoginJWT(loginRes.body() as String)
                    if (mLoginJWT != null)
                    {
                        //LoginSuccess
                        _loginEvent.postValue(Event(LoginEvent.LoginSuccessEvent(username, password)))
                    }
                    else
                    {
                        //JWT decode error
                        _loginEvent.postValue(Event(LoginEvent.LoginErrorEvent(null)))
                    }
                }
                else
                {
                    //Login Error
                    _loginEvent.postValue(Event(LoginEvent.LoginErrorEvent(loginRes)))
                }
            }
        }
    }

    fun getEBTAccount() {

        // The token is handed to snapCaller before the request; if loginInit has not stored one,
        // the cast below throws.
        snapCaller.setLoginJWT(mLoginJWT)

        viewModelScope.launch {

            val res: SnapResponse<Cardholder> = snapCaller.getEBTAccount(mLoginJWT as LoginJWT)
            withContext(Dispatchers.Main)
            {
                if (res.isSuccessful)
                {
                    // The success event is posted even if body() returns null, so ebtAccount can
                    // still be null here.
                    ebtAccount = res.body()
                    _loginEvent.postValue(Event(LoginEvent.GetAccountSuccessEvent(res)))
                }
                else
                {
                    _loginEvent.postValue(Event(LoginEvent.GetAccountErrorEvent(res)))
                }
            }
        }
    }

    fun setSavedLogin(email: String?)
    {
        mPrefs.setSavedLogin(email)
    }

    fun hasLoginJWT(): Boolean
    {
        return mPrefs.hasLoginJWT()
    }

    /**
     * Reads the token persisted in preferences, which is separate from the in-memory mLoginJWT set
     * by loginInit.
     */
    fun getLoginJWT(): LoginJWT?
    {
        return mPrefs.loginJWT
    }

    fun setCardholder(response: Cardholder) {
        mPrefs.cardholder = response
    }

    fun logout() {
        snapCaller.logout()
    }

    companion object {
        const val SELECT_ACCOUNT = 101
        const val SELECT_ACCOUNT_FOR_PIN = "SELECT_ACCOUNT_FOR_PIN"
        const val CHECK_SECOND_PASSWORD = 102
        const val CHECK_PASSWORD_SUCCESS_CODE = 200
    }
}
