/*
 * Maps the EBT account, card, PIN and transaction calls to Retrofit suspend methods. Most paths
 * start with EBT_ACCOUNTS_PATH, whose leading slash makes them absolute: Retrofit keeps only the
 * host of the base URL and drops its path segments. The paths used by getTransactionItem and
 * verifySecret have no leading slash, so they stay relative to the base URL. Every call carries
 * the JWT, Accept-Language and the fixed inm-source header, and returns the raw Response so
 * callers check the status themselves.
 */
package com.dralenix.android.app.snap.network.retrofit

import com.google.gson.JsonObject
import com.dralenix.android.app.snap.model.request.DeactivateCardRequest
import com.dralenix.android.app.snap.model.request.RequestCardBody
import com.dralenix.android.app.snap.model.request.VerifySecretBody
import com.dralenix.android.app.snap.model.request.update.PinBody
import com.dralenix.android.app.snap.model.request.update.UpdateEBTAccountBody
import com.dralenix.android.app.snap.model.response.balances.BalancesResponse
import com.dralenix.android.app.snap.model.response.cardholder.CardholderResponse
import com.dralenix.android.app.snap.model.response.deactivate.DeactivateCardResponse
import com.dralenix.android.app.snap.model.response.demask.DemaskResponse
import com.dralenix.android.app.snap.model.response.requestcard.RequestCardResponseContainer
import com.dralenix.android.app.snap.model.response.transaction.TransactionDetailItemResponse
import com.dralenix.android.app.snap.model.response.transactions.TransactionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * This file represents the interface for EBT Account logic
 */
interface EBTAccountsRetrofit {

    /**
     * With acctID "123" the request path is "/EBTAccounts/123/balances" on the base URL's host.
     */
    @GET("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$BALANCES_ENDPOINT")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getBalances(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String
    ): Response<BalancesResponse>

    @GET("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDHOLDERS_PATH/{$CARDHOLDER_ID}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getEBTAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARDHOLDER_ID) cardholderID: String
    ): Response<CardholderResponse>


    /**
     * Ids fill placeholders by name, not by parameter order. Account "1", cardholder "2" and card
     * "3" give "/EBTAccounts/1/cardholders/2/unmaskCardNumber/3".
     */
    @GET("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDHOLDERS_PATH/{$CARDHOLDER_ID}/$UNMASK_CARD_PATH/{$CARD_ID}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun demaskCardNumber(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARDHOLDER_ID) cardholderId: String,
        @Path(CARD_ID) cardID: String,
    ): Response<DemaskResponse>

    /**
     * Deactivation is a PUT on the card resource itself, with no cardholder segment, unlike
     * requestNewCard. The DeactivateCardRequest body carries the change.
     */
    @PUT("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDS_PATH/{$CARD_ID}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun deactivateCard(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARD_ID) cardID: String,
        @Body body: DeactivateCardRequest
    ): Response<DeactivateCardResponse>

    /**
     * Uses POST so the query can travel as a raw Gson JsonObject body. Its fields are whatever the
     * caller builds, and nothing here checks them.
     */
    @POST("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$TRANSACTIONS_ENDPOINT")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getTransactionHistory(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Body obj: JsonObject
    ): Response<TransactionsResponse>

    /**
     * Posts to the cardholder's "cards" collection; the RequestCardBody describes the card being
     * asked for.
     */
    @POST("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDHOLDERS_PATH/{$CARDHOLDER_ID}/$CARDS_PATH")
    @Headers("inm-source: MOBILE_APP")
    suspend fun requestNewCard(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARDHOLDER_ID) cardholderID: String,
        @Body body: RequestCardBody
    ): Response<RequestCardResponseContainer>

    /**
     * Response<Void?> means success is judged by status only; no body is read.
     */
    @POST("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDHOLDERS_PATH/{$CARDHOLDER_ID}/$PIN_ENDPOINT")
    @Headers("inm-source: MOBILE_APP")
    suspend fun setPin(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARDHOLDER_ID) cardholderID: String,
        @Body body: PinBody
    ): Response<Void?>

    /**
     * No leading slash and no account segment, so transaction id "T9" appends "Transactions/T9" to
     * the base URL's own path.
     */
    @GET("$GET_TRANSACTION_PATH/{$TRANSACTION_ID}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getTransactionItem(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(TRANSACTION_ID) transactionID: String
    ): Response<TransactionDetailItemResponse>

    /**
     * Shares its path with getEBTAccount; the PUT with UpdateEBTAccountBody replaces the record
     * and returns a CardholderResponse.
     */
    @PUT("$EBT_ACCOUNTS_PATH/{$ACCOUNT_ID}/$CARDHOLDERS_PATH/{$CARDHOLDER_ID}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun updateEBTAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(ACCOUNT_ID) acctID: String,
        @Path(CARDHOLDER_ID) cardholderID: String,
        @Body body: UpdateEBTAccountBody
    ): Response<CardholderResponse>

    /**
     * Relative path "cardholders/{cardholderID}/secret/verify", outside EBTAccounts, so the base
     * URL's path is kept.
     */
    @POST("$CARDHOLDERS_PATH/{$CARDHOLDER_ID}/$POST_VERIFY_SECRET_PATH")
    @Headers("inm-source: MOBILE_APP")
    suspend fun verifySecret(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(CARDHOLDER_ID) cardholderId: String,
        @Body body: VerifySecretBody
    ): Response<String>

    /**
     * Constants are const for annotation use. Removing the leading slash from EBT_ACCOUNTS_PATH
     * would make every EBTAccounts URL relative to the base path.
     */
    companion object {
        const val ACCOUNT_ID: String = "accountID"
        const val AUTHORIZATION: String = "AUTHORIZATION"
        const val BALANCES_ENDPOINT: String = "balances"
        const val CARDHOLDERS_PATH: String = "cardholders"
        const val CARDHOLDER_ID: String = "cardholderID"
        const val CARDS_PATH: String = "cards"
        const val CARD_ID: String = "cardID"
        const val EBT_ACCOUNTS_PATH: String = "/EBTAccounts"
        const val GET_TRANSACTION_PATH: String = "Transactions"
        const val PIN_ENDPOINT: String = "pin"
        const val POST_VERIFY_SECRET_PATH: String = "secret/verify"
        const val TRANSACTIONS_ENDPOINT: String = "transactions"
        const val TRANSACTION_ID: String = "transactionID"
        const val UNMASK_CARD_PATH: String = "unmaskCardNumber"
    }
}
