/*
 * Holds the decoded claims of a login token along with the raw token string, account associations
 * and username, and passes them between components as a Parcelable. hasExpired and
 * isPasswordExpired answer session checks from the exp claim and the password_expired text. The
 * Parcel constructor and writeToParcel must keep the same field order and types, because values
 * are read back by position. jwtString is the only mutable field.
 */
package com.dralenix.android.app.snap.model.response.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dralenix.android.app.snap.model.response.associated.AccountAssociations

class LoginJWT(
    val sub: String,
    private val last_accessed: String,
    val isFromNewLogin: String,
    val password_expired: String,
    private val authenticationDate: String,
    val secondary_password_enabled: String,
    private val successfulAuthenticationHandlers: String,
    private val iss: String,
    @SerializedName("CardholderID") val cardholderID: String,
    private val base64: String,
    private val raw: String,
    @SerializedName("EBTAccountID") val eBTAccountID: String,
    private val credentialType: String,
    private val authenticationMethod: String,
    private val longTermAuthenticationRequestTokenUsed: String,
    private val exp: Long,
    private val iat: Int,
    private val jti: String,
    private val userURL: String,
    val secondary_password_validated: Boolean?,
    var jwtString: String?,
    val account_associations: Array<AccountAssociations>?,
    val username: String
) : Parcelable {

    // Basic expiration check against the JWT payload's exp claim (in seconds).
    fun hasExpired(): Boolean {
        // exp is in seconds and currentTimeMillis is in milliseconds, so exp is scaled by 1000
        // before the comparison.
        val currentTime = System.currentTimeMillis()
        // For example, exp 1700000000 becomes 1700000000000 ms; the token counts as expired only
        // once the clock is past that value, not when it is equal.
        return (currentTime > exp * 1000)
    }

    // This function will return a boolean result based on if the JWT is expired for password purposes
    fun isPasswordExpired(): Boolean {
        // This is an exact, case-sensitive match, so only the string "true" returns true; "TRUE"
        // or "1" return false.
        return this.password_expired.equals("true")
    }

    /**
     * Reads must follow writeToParcel's order and types one for one. The !! reads rely on those
     * fields being non-null, which their types ensure; only secondary_password_validated and
     * jwtString are read as nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.createTypedArray(AccountAssociations),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sub)
        parcel.writeString(last_accessed)
        parcel.writeString(isFromNewLogin)
        parcel.writeString(password_expired)
        parcel.writeString(authenticationDate)
        parcel.writeString(secondary_password_enabled)
        parcel.writeString(successfulAuthenticationHandlers)
        parcel.writeString(iss)
        parcel.writeString(cardholderID)
        parcel.writeString(base64)
        parcel.writeString(raw)
        parcel.writeString(eBTAccountID)
        parcel.writeString(credentialType)
        parcel.writeString(authenticationMethod)
        parcel.writeString(longTermAuthenticationRequestTokenUsed)
        // exp goes out as a Long and iat as an Int, matching readLong and then readInt in the
        // constructor.
        parcel.writeLong(exp)
        parcel.writeInt(iat)
        parcel.writeString(jti)
        parcel.writeString(userURL)
        // Written as a value, so a null state reads back as null rather than as validated.
        parcel.writeValue(secondary_password_validated)
        // writeString accepts null, and the constructor reads this field with readString without
        // !!, so a missing token string survives the round trip.
        parcel.writeString(jwtString)
        // A null array is written as a marker that createTypedArray reads back as null. The
        // constructor rebuilds the elements with the AccountAssociations CREATOR companion.
        parcel.writeTypedArray(account_associations, flags)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginJWT> {
        private const val TAG = "LoginJWTClass"
        override fun createFromParcel(parcel: Parcel): LoginJWT {
            return LoginJWT(parcel)
        }

        override fun newArray(size: Int): Array<LoginJWT?> {
            return arrayOfNulls(size)
        }
    }
}
