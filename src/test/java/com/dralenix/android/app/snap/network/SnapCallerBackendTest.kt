package com.dralenix.android.app.snap.network

import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.model.request.update.UpdateEBTAccountBody
import com.dralenix.android.app.snap.network.responses.ResponseParser
import com.dralenix.android.app.snap.util.PrefUtils
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * SnapCaller as the app's Koin graph builds it, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
class SnapCallerBackendTest {
    private lateinit var caller: SnapCaller

    @Before
    fun setUp() {
        // TestHost.start resets the back end and signs the app before the caller is taken from
        // Koin, because PrefUtils' encrypted preferences are keyed on that signature.
        TestHost.start()
        caller = GlobalContext.get().get()
    }

    @After
    fun tearDown() = TestHost.stop()

    /**
     * runBlocking makes the test thread wait for the caller's calls to finish.
     */
    private fun login(email: String, password: String) = runBlocking {
        val response = caller.login(email, password)
        assertTrue(response.isSuccessful)
        caller.setLoginJWT(caller.decodeLoginJWT(response.body()))
    }

    @Test
    fun loginChecksThePassword() = runBlocking {
        val good = caller.login("maria.lopez@example.com", "Harvest#Moon2024")
        assertTrue(good.isSuccessful)
        // The token from the good login carries the seeded account ID.
        assertEquals("100001", caller.decodeLoginJWT(good.body())!!.eBTAccountID)

        val bad = caller.login("maria.lopez@example.com", "wrong-password")
        assertFalse(bad.isSuccessful)
        assertEquals(ResponseParser.FAILED_LOGIN_EXCEPTION, bad.errorResponse()!!.errorInt)
        // An unknown email is told apart from a wrong password by its error constant.
        assertEquals(ResponseParser.ACCOUNT_NOT_FOUND_EXCEPTION,
            caller.login("nobody@example.com", "wrong-password").errorResponse()!!.errorInt)
    }

    @Test
    fun balancesAndASecondPageOfTransactions() = runBlocking {
        login("maria.lopez@example.com", "Harvest#Moon2024")
        val balances = caller.getBalances().body()!!
        assertEquals(setOf("SNAP", "Cash"), balances.map { it.programType }.toSet())

        // This is page 1. Page 2 is asked for while the default locale is Arabic.
        val first = caller.getTransactionHistory(1).body()!!
        // A device showing Arabic digits still sends the ending date in Western digits.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        // finally puts the old locale back, even if the call throws.
        val second = try { caller.getTransactionHistory(2).body()!! } finally { Locale.setDefault(locale) }
        // The seeded history fills 4 pages, and page 2 is a full page of 50 items.
        assertEquals(4, second.total_pages)
        assertEquals(50, second.data.items.size)
        assertNotEquals(first.data.items[0].id, second.data.items[0].id)
        // Pages run newest first, so the last item on page 1 is no older than the first item on
        // page 2.
        assertTrue(first.data.items.last().timestampUTC >= second.data.items[0].timestampUTC)
    }

    @Test
    fun theSecondPasswordIsCheckedAndLocksAtTheLimit() = runBlocking {
        login("aisha.khan@example.com", "Quiet*River77x")
        val jwt = GlobalContext.get().get<PrefUtils>().loginJWT!!
        // The EBT service answers with the new token as plain text.
        assertEquals(true, caller.verifySecret(jwt, "Maple42").body()!!.secondary_password_validated)
        // The first wrong answer gives 401, the second's result is ignored, and the third gives
        // 423, so the lock comes with the third failure in a row.
        assertEquals(401, caller.verifySecret(jwt, "wrong").errorCode())
        caller.verifySecret(jwt, "wrong")
        assertEquals(423, caller.verifySecret(jwt, "wrong").errorCode())
    }

    @Test
    fun theSharedConverterReadsAMicrosecondFraction() {
        val dates = GlobalContext.get().get<GsonConverterFactory>().responseBodyConverter(Date::class.java, arrayOf(), null)!!
        val date = dates.convert(ResponseBody.create(null, "\"2026-12-01T14:03:00.123456GMT\"")) as Date
        // The six-digit fraction .123456 is read as 123 milliseconds; the last three digits are
        // dropped.
        assertEquals(Instant.parse("2026-12-01T14:03:00.123Z"), date.toInstant())
    }

    @Test
    fun anAddressChangeIsReadBack() = runBlocking {
        login("james.carter@example.com", "Blue\$Heron4821")
        val changed = caller.updateEBTAccount(UpdateEBTAccountBody("9 Elm St", null, "Decatur", "IL", "62526"))
        assertTrue(changed.isSuccessful)

        val cardholder = caller.getEBTAccount(GlobalContext.get().get<PrefUtils>().loginJWT!!).body()!!
        assertEquals("9 Elm St", cardholder.address1)
        assertEquals("62526", cardholder.zip)
    }
}
