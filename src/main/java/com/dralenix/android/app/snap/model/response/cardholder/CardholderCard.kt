package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import java.util.Date
import java.util.Locale

/**
 *
 * @param [cardNumber] Full card number
 * @param [status] ACTIVE, ISSUED, MAILED, UNDELIVERED, LOST, DAMAGED, STOLEN, DEACTIVATED
 * @param [card_last6] last 6 digits of the card
 */
class CardholderCard(val cardNumber: String, var status: String, val id: String, val issuanceMailingAddress: MailingAddress, private val issuanceType: String, private val modificationTimestampUTC: Date, val issuanceTimestampUTC: Date, val card_last6: String,  val disaster_card: Boolean) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. Both timestamps travel as epoch milliseconds, and
     * the mailing address must be present or reading fails.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<MailingAddress>(MailingAddress::class.java.classLoader)!!,
        parcel.readString()!!,
        Date(parcel.readLong()),
        Date(parcel.readLong()),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    /**
     * Maps the status text of the card to a card status code
     *
     * @see needsPin()
     */
    fun getStatus( ignoreIssuanceType: Boolean? = false): Int {
        // Locale.US keeps lowercasing independent of the device locale, so status text matches
        // whatever the language settings are.
        val statusText = this.status.lowercase(Locale.US)
        // Unrecognised text containing "mail", such as "Mailed", maps to MAILED. Any other
        // unrecognised text, including "deactivated", maps to DEACTIVATED.
        return when (statusText) {
            "active" -> ACTIVE
            "issued" -> ISSUED
            "undelivered" -> UNDELIVERED
            "lost" -> LOST
            "stolen" -> STOLEN
            "damaged" -> DAMAGED
            "status by state" -> STATUS_BY_STATE
            else -> if (statusText.contains("mail")) MAILED else DEACTIVATED
        }
    }

    /**
     * convenience function to identify the type of pin
     * such as needing to be set on an issued, or change on an active
     * card
     *
     * @return Int
     * @see getStatus()
     */
     fun needsPin(): Int {
        // Mailed cards need a pin set just like issued ones. Only active cards count as having a
        // pin.
        return when (this.getStatus()) {
            ISSUED, MAILED -> NEEDS_PIN
            ACTIVE -> HAS_PIN
            else -> CANNOT_PIN
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(status)
        parcel.writeString(id)
        parcel.writeParcelable(issuanceMailingAddress, flags)
        parcel.writeString(issuanceType)
        parcel.writeLong(modificationTimestampUTC.time)
        parcel.writeLong(issuanceTimestampUTC.time)
        parcel.writeString(card_last6)
        parcel.writeByte(if (disaster_card) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderCard> {
        /**
         * Pin codes 600 to 602 and status codes 222 to 230 do not overlap, so a value from one set
         * never matches the other.
         */
        const val NEEDS_PIN = 600
        const val HAS_PIN = 601
        const val CANNOT_PIN = 602

        // CardStatus
        const val ACTIVE = 222
        const val ISSUED = 223
        const val MAILED = 224
        const val DEACTIVATED = 225
        const val LOST = 226
        const val STOLEN = 227
        const val DAMAGED = 228
        const val UNDELIVERED = 229
        const val STATUS_BY_STATE = 230
        override fun createFromParcel(parcel: Parcel): CardholderCard {
            return CardholderCard(parcel)
        }

        override fun newArray(size: Int): Array<CardholderCard?> {
            return arrayOfNulls(size)
        }
    }
}
