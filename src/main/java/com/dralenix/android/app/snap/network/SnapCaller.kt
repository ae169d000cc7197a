/*
 * Wraps the app's backend calls across several Retrofit clients in suspend functions that each
 * return a SnapResponse. Thrown exceptions and non-success replies become error responses instead
 * of propagating. A login token and a verification token are cached in memory and mirrored into
 * PrefUtils. The login token is loaded lazily from preferences at construction and supplies most
 * Bearer headers and the account and cardholder IDs in request paths. The verification token, set
 * by verify, authorizes registration, security-question and link-account calls. Two private
 * errorResponse overloads build synthetic failures for exceptions and attach parsed error codes to
 * server failures.
 */
package com.dralenix.android.app.snap.network

import android.util.Log

import com.google.gson.JsonObject
import com.dralenix.android.app.snap.model.request.DeactivateCardRequest
import com.dralenix.android.app.snap.model.request.InquiryPostRequestBody
import com.dralenix.android.app.snap.model.request.RequestCardBody
import com.dralenix.android.app.snap.model.request.SwitchAccountBody
import com.dralenix.android.app.snap.model.request.UnverifiedInquiryPostRequestBody
import com.dralenix.android.app.snap.model.request.VerifySecretBody
import com.dralenix.android.app.snap.model.request.VerifySecurityQuestionAnswerBody
import com.dralenix.android.app.snap.model.request.register.RegisterRequestBody
import com.dralenix.android.app.snap.model.request.register.V3VerifyUserBody
import com.dralenix.android.app.snap.model.request.register.VerifyUserBody
import com.dralenix.android.app.snap.model.request.update.ChangePasswordBody
import com.dralenix.android.app.snap.model.request.update.PinBody
import com.dralenix.android.app.snap.model.request.update.UpdateEBTAccountBody
import com.dralenix.android.app.snap.model.request.update.UpdateUserInformation
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.aws.FAQResponse
import com.dralenix.android.app.snap.model.response.aws.HelpResponse
import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.broadcast.BroadcastMessageContainer
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.deactivate.DeactivateCardResponse
import com.dralenix.android.app.snap.model.response.demask.DemaskResponse
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.questions.QuestionsResponse
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import com.dralenix.android.app.snap.model.response.requestcard.RequestCardResponseContainer
import com.dralenix.android.app.snap.model.response.transaction.TransactionDetailItemResponse
import com.dralenix.android.app.snap.model.response.transactions.TransactionsResponse
import com.dralenix.android.app.snap.model.response.user.QuestionAnswerObject
import com.dralenix.android.app.snap.model.response.user.V3SearchData
import com.dralenix.android.app.snap.network.responses.ResponseParser
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.network.retrofit.BroadcastRetrofit
import com.dralenix.android.app.snap.network.retrofit.CardholderServicesRetrofit
import com.dralenix.android.app.snap.network.retrofit.CasRetrofit
import com.dralenix.android.app.snap.network.retrofit.EBTAccountsRetrofit
import com.dralenix.android.app.snap.util.PrefUtils

import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Takes one Retrofit client per backend plus preferences for token persistence. decoder is public,
 * so callers can decode tokens with the same decoder this class uses.
 */
class SnapCaller(private val cardholderServicesRetrofit: CardholderServicesRetrofit,
                 private val casRetrofit: CasRetrofit,
                 private val ebtAccountsRetrofit: EBTAccountsRetrofit,
                 private val broadcastRetrofit: BroadcastRetrofit,
                 private val prefs: PrefUtils,
                 private val awsRetrofit: NetworkModule.AWSRetrofit,
                 private val zendeskRetrofit: NetworkModule.ZendeskRetrofit,
                 private val featureRetrofit: NetworkModule.FeatureSetRetrofit,
                 val decoder: JWTDecoder) {
    companion object {
        const val EBT_HEADER = "inm-source: MOBILE_APP"
        const val LANGUAGE_HEADER_KEY = "Accept-Language"
        /**
         * Joined to a token with a single space, so a token "abc.def.ghi" gives the header value
         * "Bearer abc.def.ghi".
         */
        private const val JWT_HEADER_PREFIX = "Bearer"
        /**
         * Source codes passed to errorResponse. They appear in the log line, such as "Failure 16:
         * ..." for a balances failure, and VERIFY also chooses which parser fills errorInt.
         */
        private const val LOGIN = 10
        private const val LOGIN_TGT = 11
        private const val VERIFY = 12
        private const val REGISTER = 13
        private const val UPDATE_USER = 14
        private const val GET_USER_DATA = 15
        private const val BALANCES = 16
        private const val TRANSACTION_HISTORY = 17
        private const val CARDHOLDER_INFORMATION = 18
        private const val SET_PIN = 19
        private const val REQUEST_CARD = 20
        private const val DEACTIVATE_CARD = 21
        private const val TRANSACTION_ITEM = 22
        private const val MESSAGES = 23
        private const val FORGOT_USERNAME = 24
        private const val VERIFY_SECRET = 25
        private const val GET_SECURITY_QUESTIONS = 26
        private const val VERIFY_SECURITY_QUESTION_ANSWERS = 27
        private const val GET_ALL_QUESTIONS = 28
        private const val HELP = 29
        private const val FAQ = 30
        private const val CHANGE_PASSWORD = 31
        private const val LINK_ACCOUNT = 33
        private const val DEMASK_CARD_NUMBER = 34
        private const val FEATURES = 35
        private const val SWITCH_ACCOUNT = 32

        private const val TAG = "SnapCaller"
    }

    /**
     * In-memory copy of the login token. It is null until loaded from prefs or set through
     * setLoginJWT, and logout clears it.
     */
    private var mLoginJWT: LoginJWT? = null
    /**
     * Set only by verify or setVerifyJWT. Unlike the login token it is never read back from prefs
     * in this class, so each new instance starts with it null.
     */
    private var mVerifyJWT: VerifyJWT? = null
    /**
     * Turns raw Retrofit responses into SnapResponses for the calls that need token extraction or
     * error-code parsing.
     */
    private var mParser = ResponseParser()

    /**
     * Read-only view, so callers can see the verification token but can change it only through
     * verify.
     */
    val verifyJWT: VerifyJWT?
        get() = mVerifyJWT

    /**
     * Loads any stored login token at construction, so authorized calls and isLoginExpired see it
     * before anything else runs.
     */
    init {
        getToken()
    }

    /**
     * Returns true when a token is cached. Otherwise it tries prefs, and a token found there
     * becomes cached as a side effect.
     */
    fun hasLoginJWT(): Boolean {
        return mLoginJWT != null || getToken() != null
    }

    /**
     * Looks only at the cached token. With none cached it returns false, so false means either
     * "still valid" or "no token at all"; hasLoginJWT tells those apart.
     */
    fun isLoginExpired(): Boolean{
        if (mLoginJWT != null) {
            return mLoginJWT!!.hasExpired()
        }
        return false
    }

    /**
     * Reads prefs only when nothing is cached. A cached token is never replaced here, so a token
     * written to prefs elsewhere is picked up only after logout clears the cache.
     */
    private fun getToken(): LoginJWT? {
        if (mLoginJWT == null && prefs.hasLoginJWT()) {
            mLoginJWT = prefs.loginJWT
        }
        return mLoginJWT
    }

    /**
     * Keeps memory and prefs in step. Passing null clears both.
     */
    fun setLoginJWT(jwt: LoginJWT?) {
        mLoginJWT = jwt
        prefs.loginJWT = jwt
    }

    /**
     * The decoded value goes to both memory and prefs. If the decoder yields null, both are
     * cleared.
     */
    fun setLoginJWT(encoded: String) {
        mLoginJWT = decoder.decodeLoginJWT(encoded)
        prefs.loginJWT = mLoginJWT
    }

    /**
     * A null string is ignored, and the previous verification token stays in place.
     */
    private fun setVerifyJWT(jwt: String?) {
        if (jwt != null) {
            mVerifyJWT = decoder.decodeVerifyJWT(jwt)
            prefs.setVerifyJWT(mVerifyJWT)
        }
    }

    /**
     * Prefs are cleared as well as the cache, so a later getToken has nothing to reload.
     */
    fun logout() {
        prefs.logout()
        mLoginJWT = null
        mVerifyJWT = null
    }

    /**
     * Returns the parsed token string without storing it. Later calls use it only after it is
     * passed to setLoginJWT.
     */
    suspend fun login(username: String, password: String): SnapResponse<String> {
        return try {
            val response =
                casRetrofit.login(getLanguageHeader(), username, password)
            mParser.parseLogin(response)
        } catch (e: Exception) {
            errorResponse(LOGIN, e)
        }
    }

    /**
     * With unAuthed the returned token is stored as is. Otherwise it is kept only if its account
     * and cardholder IDs equal those in the cached login token, so a verification made for a
     * different cardholder can't be attached to this login.
     */
    suspend fun verify(body: VerifyUserBody, unAuthed: Boolean = false): SnapResponse<String> {
        return try {
            val response =
                cardholderServicesRetrofit.verify(getLanguageHeader(), body)
            val snapResponse = mParser.parseVerify(response)
            if (snapResponse.isSuccessful) {
                if (unAuthed) {
                    setVerifyJWT(snapResponse.body())
                    return snapResponse
                }

                // Only accept a verification token that belongs to the logged-in account
                val vJwt = decoder.decodeVerifyJWT(snapResponse.body())
                if (vJwt != null
                    && vJwt.getAccountID() == mLoginJWT?.eBTAccountID
                    && vJwt.getCardholderID() == mLoginJWT?.cardholderID) {
                    mVerifyJWT = vJwt
                    prefs.setVerifyJWT(mVerifyJWT)
                    return snapResponse
                } else {
                    // On a mismatch the stored verification token is left unchanged, and the
                    // caller gets an error whose body reads "Not Correct User".
                    val errorResponse = Response.error<String>(
                        snapResponse.errorCode(),
                        ResponseBody.create(MediaType.parse("text/plain"), "Not Correct User")
                    )
                    SnapResponse(errorResponse)
                }
            } else {
                // Server failures are returned as parsed, without an errorInt from errorResponse.
                snapResponse
            }
        } catch (e: Exception) {
            errorResponse(VERIFY, e)
        }
    }

    /**
     * Decodes the returned token into V3SearchData and stores nothing. Server failures and
     * undecodable tokens alike come back with the "Not Correct User" body.
     */
    suspend fun v3verify(body: V3VerifyUserBody): SnapResponse<V3SearchData?> {
        return try {
            val response =
                cardholderServicesRetrofit.v3verify(getLanguageHeader(), body)
            val snapResponse = mParser.parseVerify(response)
            if (snapResponse.isSuccessful) {
                val vJwt = decoder.decodeV3VerifyJWT(snapResponse.body())
                if (vJwt != null) {
                    SnapResponse(Response.success<V3SearchData>(vJwt))
                } else {
                    val errorResponse = Response.error<V3SearchData>(
                        snapResponse.errorCode(),
                        ResponseBody.create(MediaType.parse("text/plain"), "Not Correct User")
                    )
                    SnapResponse(errorResponse)
                }
            } else {
                val errorResponse = Response.error<V3SearchData>(
                    snapResponse.errorCode(),
                    ResponseBody.create(MediaType.parse("text/plain"), "Not Correct User")
                )
                SnapResponse(errorResponse)
            }
        } catch (e: Exception) {
            errorResponse(VERIFY, e)
        }
    }

    /**
     * Authorized by the verification token, so verify must have stored one first.
     */
    suspend fun register(body: RegisterRequestBody): SnapResponse<UserResponse> {
        return try {
            val response = cardholderServicesRetrofit.register(
                JWT_HEADER_PREFIX + " " + mVerifyJWT?.jwtString,
                getLanguageHeader(),
                body)
            mParser.parseRegister(response)
        } catch (e: Exception) {
            errorResponse(REGISTER, e)
        }
    }

    /**
     * Sends no Authorization header. Failures go through errorResponse, which tries to fill
     * errorInt with the cardholder error parser.
     */
    suspend fun forgotUsername(body: VerifyUserBody): SnapResponse<String> {
        return try {
            val response = cardholderServicesRetrofit.forgotUserName(getLanguageHeader(), body)
            val parsedResponse = SnapResponse(response)
            if (parsedResponse.isSuccessful)
                parsedResponse
            else
                errorResponse(FORGOT_USERNAME, parsedResponse)
        } catch (e: Exception) {
            errorResponse(FORGOT_USERNAME, e)
        }
    }

    /**
     * Uses the token passed in rather than the cached one. Both the Bearer header and the username
     * path value come from that token.
     */
    suspend fun changePassword(loginJWT: LoginJWT, body: ChangePasswordBody): SnapResponse<String> {
        return try {
            val response = cardholderServicesRetrofit.changePassword(
                "$JWT_HEADER_PREFIX ${loginJWT.jwtString}",
                getLanguageHeader(),
                loginJWT.username,
                body
            )
            val parsedResponse = SnapResponse(response)
            if (parsedResponse.isSuccessful) {
                parsedResponse
            } else {
                errorResponse(CHANGE_PASSWORD, parsedResponse)
            }
        } catch (e: Exception) {
            errorResponse(CHANGE_PASSWORD, e)
        }
    }

    /**
     * If jwt is given, it pairs with the given email. Otherwise both the token and the username
     * come from the cached login token, so the two never mix sources.
     */
    suspend fun updateUser(email: String?, body: UpdateUserInformation, jwt: String?): SnapResponse<UserResponse> {
        return try {
            val jwtStr = if (jwt != null) {
                jwt
            } else {
                mLoginJWT?.jwtString
            }

            val username = if (jwt != null) {
                email
            } else {
                mLoginJWT?.username
            }

            // username!! throws when the chosen username is null. The catch below turns that into
            // a 418 response rather than a crash.
            val response = cardholderServicesRetrofit.updateCardholderAccount(
                JWT_HEADER_PREFIX + " " + jwtStr,
                getLanguageHeader(),
                username!!,
                body
            )
            mParser.parseUpdateUser(response)
        } catch (e: Exception) {
            errorResponse(UPDATE_USER, e)
        }
    }

    /**
     * Authorized by the verification token. A null email throws at email!! and ends as a 418
     * response.
     */
    suspend fun getUserSecurityQuestions(email: String?): SnapResponse<Array<QuestionAnswerObject>> {
        return try {
            val response = cardholderServicesRetrofit.getUserSQs(JWT_HEADER_PREFIX + " " + mVerifyJWT?.jwtString, getLanguageHeader(), email!!)
            val parsedResponse = SnapResponse(response)
            if (parsedResponse.isSuccessful)
                parsedResponse
            else
                errorResponse(GET_SECURITY_QUESTIONS, parsedResponse)
        } catch (e: Exception) {
            errorResponse(GET_SECURITY_QUESTIONS, e)
        }
    }

    /**
     * Same authorization and null-email handling as getUserSecurityQuestions. The parser maps the
     * reply to a String result.
     */
    suspend fun verifySecurityQuestionAnswer(email: String?, body: VerifySecurityQuestionAnswerBody): SnapResponse<String> {
        return try {
            val response = cardholderServicesRetrofit.verifySecurityQuestion(JWT_HEADER_PREFIX + " " + mVerifyJWT?.jwtString, getLanguageHeader(), email!!, body)
            mParser.parseVerifySecurityQuestionAnswer(response)
        } catch (e: Exception) {
            errorResponse(VERIFY_SECURITY_QUESTION_ANSWERS, e)
        }
    }

    /**
     * Also authorized by the verification token. Failures get an errorInt through the cardholder
     * parser.
     */
    suspend fun getAllQuestions(): SnapResponse<QuestionsResponse> {
        return try {
            val response = cardholderServicesRetrofit.getAllQuestions("$JWT_HEADER_PREFIX ${mVerifyJWT?.jwtString}", getLanguageHeader())
            val parsedResponse = SnapResponse<QuestionsResponse>(response)
            if (parsedResponse.isSuccessful) {
                parsedResponse
            } else {
                errorResponse<QuestionsResponse>(GET_ALL_QUESTIONS, parsedResponse)
            }
        } catch (e: Exception) {
            errorResponse(GET_ALL_QUESTIONS, e)
        }
    }

    /**
     * Parsed like login, so the result is the new token string. It is not stored, and the cached
     * login token stays the old one until setLoginJWT is called.
     */
    suspend fun switchAccount(username: String?, ebt: String?, cardholder: String?): SnapResponse<String> {
        return try {
            // Any null argument throws at !! and is returned as a 418 response.
            val response = cardholderServicesRetrofit.switchAccount("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), username!!, SwitchAccountBody(ebt!!, cardholder!!))
            mParser.parseLogin(response)
        } catch (e: Exception) {
            errorResponse(SWITCH_ACCOUNT, e)
        }
    }

    /**
     * Sends both tokens and the login username. If either token or the username is missing, !!
     * throws and the call returns 418.
     */
    suspend fun linkAccount(): SnapResponse<String> {
        return try {
            val response = cardholderServicesRetrofit.linkAccount("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", mVerifyJWT?.jwtString!!, getLanguageHeader(), mLoginJWT?.username!!)
            mParser.parseLink(response)
        } catch (e: Exception) {
            errorResponse(LINK_ACCOUNT, e)
        }
    }

    /**
     * The account ID in the path comes from the cached login token. Without one, !! throws and the
     * result is 418.
     */
    suspend fun getBalances(): SnapResponse<Array<BalanceItem>> {
        return try {
            val response = ebtAccountsRetrofit.getBalances("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), mLoginJWT?.eBTAccountID!!)
            mParser.parseBalances(response)
        } catch (e: Exception) {
            errorResponse(BALANCES, e)
        }
    }


    /**
     * Builds a body shaped as {"page":{"page_number":n,"per_page_limit":50,"endingDate":today}},
     * so each request asks for one page of at most 50 entries ending on the current date.
     */
    suspend fun getTransactionHistory(pageNumber: Int): SnapResponse<TransactionsResponse> {
        return try {
            val innerBody = JsonObject()
            innerBody.addProperty("page_number", pageNumber)
            innerBody.addProperty("per_page_limit", 50)
            val date = Date()
            // The date is formatted as year-month-day with Western digits, whatever the device's
            // locale.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            innerBody.addProperty("endingDate", df.format(date))
            val body = JsonObject()
            body.add("page", innerBody)
            val response = ebtAccountsRetrofit.getTransactionHistory("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), mLoginJWT?.eBTAccountID!!, body)
            val parsedResponse = SnapResponse<TransactionsResponse>(response)
            if (parsedResponse.isSuccessful) parsedResponse else errorResponse(TRANSACTION_HISTORY, parsedResponse)
        } catch (e: Exception) {
            errorResponse(TRANSACTION_HISTORY, e)
        }
    }

    /**
     * Uses the token passed in for both the header and the IDs, so it works with a token that
     * hasn't been stored through setLoginJWT.
     */
    suspend fun getEBTAccount(loginJWT: LoginJWT): SnapResponse<Cardholder> {
        return try {
            val response = ebtAccountsRetrofit.getEBTAccount("$JWT_HEADER_PREFIX ${loginJWT.jwtString}", getLanguageHeader(), loginJWT.eBTAccountID, loginJWT.cardholderID)
            mParser.parseCardholder(response)
        } catch (e: Exception) {
            errorResponse(CARDHOLDER_INFORMATION, e)
        }
    }

    /**
     * Both IDs come from the cached login token. If either is missing, !! throws and the call
     * returns 418.
     */
    suspend fun updateEBTAccount(body: UpdateEBTAccountBody): SnapResponse<Cardholder> {
        return try {
            val response = ebtAccountsRetrofit.updateEBTAccount(
                JWT_HEADER_PREFIX + " " + mLoginJWT?.jwtString,
                getLanguageHeader(),
                mLoginJWT?.eBTAccountID!!,
                mLoginJWT?.cardholderID!!,
                body
            )
            mParser.parseCardholder(response)
        } catch (e: Exception) {
            errorResponse(CARDHOLDER_INFORMATION, e)
        }
    }

    /**
     * Authorized by the verification token, while the account and cardholder IDs come from the
     * login token. A successful reply's own body is discarded and replaced with the string
     * "Success".
     */
    suspend fun setPin(verifyJWT: VerifyJWT, loginJWT: LoginJWT, pin: String): SnapResponse<String> {
        return try {
            val response = ebtAccountsRetrofit.setPin(
                "$JWT_HEADER_PREFIX ${verifyJWT.jwtString}",
                getLanguageHeader(),
                loginJWT.eBTAccountID,
                loginJWT.cardholderID,
                PinBody(pin)
            )
            if (response.isSuccessful) {
                val verifyResponse = Response.success("Success")
                SnapResponse(verifyResponse)
            } else {
                // Starts from the generic 418 failure and only adds a PIN error code when the
                // server text matches.
                val failureResponse = errorResponse<String>(SET_PIN)
                // The error body can be read only once, so it is captured here before the text
                // check.
                val errorBody = response.errorBody()?.string()
                // The server rejects PINs that break its restriction rules
                if (errorBody != null && errorBody.contains("Cardholder PIN restriction rule")) {
                    failureResponse.setPinError(1000)
                }

                failureResponse
            }
        } catch (e: Exception) {
            errorResponse(SET_PIN, e)
        }
    }

    /**
     * Both IDs come from the cached login token. A non-success reply gets an errorInt from the
     * cardholder parser.
     */
    suspend fun requestNewCard(body: RequestCardBody): SnapResponse<RequestCardResponseContainer> {
        return try {
            val response = ebtAccountsRetrofit.requestNewCard(JWT_HEADER_PREFIX + " " + mLoginJWT?.jwtString,
                getLanguageHeader(), mLoginJWT?.eBTAccountID!!, mLoginJWT?.cardholderID!!, body)
            val parsedResponse = SnapResponse<RequestCardResponseContainer>(response)
            if (parsedResponse.isSuccessful) parsedResponse else errorResponse(REQUEST_CARD, parsedResponse)
        } catch (e: Exception) {
            errorResponse(REQUEST_CARD, e)
        }
    }

    /**
     * type may be null and is passed into the request body as is. A null cardId throws at !! and
     * ends as 418.
     */
    suspend fun deactivateCard(type: String?, cardId: String?): SnapResponse<DeactivateCardResponse> {
        return try {
            val response = ebtAccountsRetrofit.deactivateCard("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), mLoginJWT?.eBTAccountID!!, cardId!!, DeactivateCardRequest(type))
            val parsedResponse = SnapResponse<DeactivateCardResponse>(response)
            if (parsedResponse.isSuccessful) parsedResponse else errorResponse(DEACTIVATE_CARD, parsedResponse)
        } catch (e: Exception) {
            errorResponse(DEACTIVATE_CARD, e)
        }
    }

    /**
     * Returns the decoded login token as the body of a successful result. It is not stored, so the
     * caller decides whether to pass it to setLoginJWT.
     */
    suspend fun verifySecret(loginJWT: LoginJWT, secret: String?): SnapResponse<LoginJWT> {
        return try {
            val response = ebtAccountsRetrofit.verifySecret("$JWT_HEADER_PREFIX ${loginJWT.jwtString}", getLanguageHeader(), loginJWT.cardholderID, VerifySecretBody(secret))
            val secretResponse = mParser.parseVerify(response)
            // Decoding runs before the success check, but its result is used only when the call
            // also succeeded.
            val secretVerification = decoder.decodeLoginJWT(secretResponse.body())
            val parsedResponse = if (secretResponse.isSuccessful && secretVerification != null) {
                val verified = Response.success(secretVerification)
                SnapResponse(verified)
            } else {
                // A server failure keeps its status, such as 423 for a locked account; a token
                // that can't be decoded gives 418.
                errorResponse(VERIFY_SECRET, SnapResponse(Response.error<LoginJWT>(secretResponse.errorCode(),
                    ResponseBody.create(MediaType.parse("text/plain"), secretResponse.errorMessage()))))
            }

            parsedResponse
        } catch (e: Exception) {
            errorResponse(VERIFY_SECRET, e)
        }
    }

    /**
     * Any 2xx reply becomes a true result. A non-success reply becomes the generic 418 through the
     * exception overload, so the server's own status is not kept.
     */
    suspend fun postSupportInquiry(body: InquiryPostRequestBody): SnapResponse<Boolean> {
        return try {
            val response = zendeskRetrofit.postInquiry("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), body)
            val parsedResponse = if (response.isSuccessful()) {
                val successResponse = Response.success(true)
                SnapResponse(successResponse)
            } else {
                errorResponse<Boolean>(VERIFY_SECRET, Exception("error"))
            }

            parsedResponse
        } catch (e : Exception) {
            errorResponse(VERIFY_SECRET, e)
        }
    }

    /**
     * Same result mapping as postSupportInquiry, but with no Authorization header.
     */
    suspend fun postUnverifiedSupportInquiry(body: UnverifiedInquiryPostRequestBody): SnapResponse<Boolean> {
        return try {
            val response = zendeskRetrofit.postUnverifiedInquiry(getLanguageHeader(), body)
            if (response.isSuccessful()) {
                val successResponse = Response.success(true)
                SnapResponse(successResponse)
            } else {
                errorResponse(VERIFY_SECRET, Exception("error"))
            }
        } catch (e : Exception) {
            errorResponse(VERIFY_SECRET, e)
        }
    }

    /**
     * Uses the cached login token and its username. Any 2xx reply becomes true, and anything else
     * becomes the generic 418.
     */
    suspend fun postPasswordResetEmail(): SnapResponse<Boolean> {
        return try {
            val response = cardholderServicesRetrofit.sendPasswordResetEmail("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), mLoginJWT?.username.toString())
            return if (response.isSuccessful()) {
                val successResponse = Response.success(true)
                SnapResponse(successResponse)
            } else {
                errorResponse<Boolean>(VERIFY_SECRET, Exception("error"))
            }
        } catch (e : Exception) {
            errorResponse(VERIFY_SECRET, e)
        }
    }

    /**
     * header is the bare token, since the "Bearer" prefix is added here. A null username throws at
     * !! and ends as 418.
     */
    suspend fun postPasswordResetEmail(header: String?, username: String?): SnapResponse<Boolean> {
        return try {
            val response = cardholderServicesRetrofit.sendPasswordResetEmail("$JWT_HEADER_PREFIX $header", getLanguageHeader(), username!!)
            return if (response.isSuccessful()) {
                val successResponse = Response.success(true)
                SnapResponse(successResponse)
            } else {
                errorResponse<Boolean>(VERIFY_SECRET, Exception("error"))
            }
        } catch (e : Exception) {
            errorResponse(VERIFY_SECRET, e)
        }
    }

    /**
     * A null transactionId throws at !! and returns 418. Server failures get an errorInt through
     * the cardholder parser.
     */
    suspend fun getTransactionItem(transactionId: String?): SnapResponse<TransactionDetailItemResponse> {
        return try {
            val response = ebtAccountsRetrofit.getTransactionItem("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader(), transactionId!!)
            val parsedResponse = SnapResponse<TransactionDetailItemResponse>(response)
            if (parsedResponse.isSuccessful) parsedResponse else errorResponse(TRANSACTION_ITEM, parsedResponse)
        } catch (e: Exception) {
            errorResponse(TRANSACTION_ITEM, e)
        }
    }

    /**
     * The reply is wrapped as is, so server failures here are neither logged nor given an
     * errorInt. Only thrown exceptions go through errorResponse.
     */
    suspend fun demaskCardNumber(cardID: String?): SnapResponse<DemaskResponse> {
        return try {
            val response = ebtAccountsRetrofit.demaskCardNumber(
                JWT_HEADER_PREFIX + " " + mLoginJWT?.jwtString,
                getLanguageHeader(),
                mLoginJWT?.eBTAccountID!!,
                mLoginJWT?.cardholderID!!,
                cardID!!
            )
            SnapResponse(response)
        } catch (e: Exception) {
            errorResponse(DEMASK_CARD_NUMBER, e)
        }
    }

    /**
     * Authorized by the cached login token. Server failures go through errorResponse for logging
     * and error parsing.
     */
    suspend fun getMessages(): SnapResponse<BroadcastMessageContainer> {
        return try {
            val response = broadcastRetrofit.getMessages("$JWT_HEADER_PREFIX ${mLoginJWT?.jwtString}", getLanguageHeader())
            val parsedResponse = SnapResponse(response)
            if (parsedResponse.isSuccessful)
                parsedResponse
            else
                errorResponse(MESSAGES, parsedResponse)
        } catch (e: Exception) {
            errorResponse(MESSAGES, e)
        }
    }

    /**
     * Sends only the language header, with no token.
     */
    suspend fun getHELP(): SnapResponse<HelpResponse> {
        return try {
            val response = awsRetrofit.getHELP(getLanguageHeader())
            val snapResponse = SnapResponse(response)
            if (snapResponse.isSuccessful) {
                snapResponse
            } else {
                errorResponse(HELP, snapResponse)
            }
        } catch (e: Exception) {
            errorResponse(HELP, e)
        }
    }

    /**
     * Same pattern as getHELP: no token, and failures are mapped through errorResponse.
     */
    suspend fun getFAQ(): SnapResponse<FAQResponse> {
        return try {
            val response = awsRetrofit.getFAQ(getLanguageHeader())
            val snapResponse = SnapResponse(response)
            if (snapResponse.isSuccessful) {
                snapResponse
            } else {
                errorResponse(FAQ, snapResponse)
            }
        } catch (e: Exception) {
            errorResponse(FAQ, e)
        }
    }

    // 505 when the host can't be resolved, 418 for any other failure
    private fun <T> errorResponse(source: Int, exception: Exception? = null): SnapResponse<T> {
        // Called with no exception, as setPin does, it still yields 418 and just skips the stack
        // trace. The body text is fixed, so the original exception can't be recovered from the
        // result.
        exception?.printStackTrace()
        val errorResponse = Response.error<T>(
            if (exception is UnknownHostException) {
                505
            } else {
                418
            },
            ResponseBody.create(MediaType.parse("text/plain"), "There is a chance that I'm a teapot")
        )
        val snapResponse = SnapResponse(errorResponse)
        // Logs lines such as "Failure 16: 418 - ..." with the source code first.
        Log.d(TAG, "Failure " + source + ": " + snapResponse.errorCode() + " - " + snapResponse.errorMessage())
        return snapResponse
    }

    /**
     * Logs the failure, then writes a parsed code into the same response's errorInt and returns
     * that same object. VERIFY uses the verification-error parser and every other source uses the
     * cardholder parser. A parser exception is swallowed and leaves errorInt unset.
     */
    private fun <T> errorResponse(source: Int, response: SnapResponse<T>): SnapResponse<T> {
        Log.d(TAG, "Failure " + source + ": " + response.errorCode() + " - " + response.errorMessage())

        try {
            if (source == VERIFY) {
                response.errorResponse()
                    ?.errorInt = mParser.parseVerificationError(response.errorMessage())
            } else {
                response.errorResponse()
                    ?.errorInt = mParser.parseCardholderError(response.errorMessage())
            }
        } catch (ignored: Exception) { }

        return response
    }

    /**
     * Sends the device language with a fixed "-us" region. A Spanish device gives "es-us" and a
     * French one "fr-us".
     */
    private fun getLanguageHeader(): String {
        return Locale.getDefault().language + "-us"
    }

    /**
     * Reads only the cached token. It is null when nothing is cached, and it never loads from
     * prefs itself.
     */
    val username: String?
        get() = mLoginJWT?.username

    /**
     * Decodes with the shared decoder but doesn't store the result, unlike setLoginJWT(String).
     */
    fun decodeLoginJWT(body: String?): LoginJWT? {
        return decoder.decodeLoginJWT(body)
    }
}
