/*
 * Models one card transaction and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. The UI flag
 * isDisputeExpanded is never written, so it always comes back false. Equality looks only at id,
 * result, type, amount, timestamp and program type. getTransactionType turns the type text and the
 * result into one of the companion's int constants.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.Objects

/**
 * Every field has a default: -1 for numbers, empty text or null for strings, and an empty benefit
 * array. So an item can be built with no arguments.
 */
class TransactionItem(
    private val cardID: Int = -1,
    val id: String = "",
    private val cardNumber: String = "",
    val result: String = "",
    val transactionType: String? = null,
    val retailer: TransactionRetailer? = null,
    private val sequenceNumber: Int = -1,
    val amount: Int = -1,
    val timestampUTC: Date = Date(),
    private val currentBalance: Int = -1,
    val programType: String = "",
    private val balance: TransactionBalance = TransactionBalance(),
    private val benefitAuthorizations: Array<TransactionBenefit?> = arrayOf(),
    var isDisputeExpanded: Boolean = false
) : Parcelable {

    /**
     * retailer may come back null, but balance and the benefit array are forced non-null with !!.
     * The timestamp is rebuilt from the milliseconds written by writeLong.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readParcelable<TransactionRetailer>(TransactionRetailer::class.java.classLoader),
        source.readInt(),
        source.readInt(),
        Date(source.readLong()),
        source.readInt(),
        source.readString()!!,
        source.readParcelable<TransactionBalance>(TransactionBalance::class.java.classLoader)!!,
        source.createTypedArray(TransactionBenefit)!!,
        false
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(cardID)
        writeString(id)
        writeString(cardNumber)
        writeString(result)
        writeString(transactionType)
        // A null retailer is allowed here, and the Parcel constructor reads it back as null.
        writeParcelable(retailer, flags)
        writeInt(sequenceNumber)
        writeInt(amount)
        // Stored as epoch milliseconds, which the Parcel constructor turns back into a Date.
        writeLong(timestampUTC.time)
        writeInt(currentBalance)
        writeString(programType)
        writeParcelable(balance, flags)
        writeTypedArray(benefitAuthorizations, flags)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TransactionItem) {
            this.id == other.id
                    && this.result == other.result
                    && this.transactionType == other.transactionType
                    && this.amount == other.amount
                    && this.timestampUTC.time == other.timestampUTC.time
                    && this.programType == other.programType
        } else {
            // For any other type this is Any.equals, which compares identity, so the result is
            // false.
            super.equals(other)
        }
    }

    // Hashes the fields that equals compares, so equal items hash alike.
    override fun hashCode(): Int =
        Objects.hash(id, result, transactionType, amount, timestampUTC.time, programType)

    /**
     * Returns the day of the year, from 1 to 366, in the device's default time zone. The year is
     * dropped, so the same date in two different years gives the same value.
     */
    fun getTimestampDay(): Int {
        val c = Calendar.getInstance()
        c.time = timestampUTC
        return c.get(Calendar.DAY_OF_YEAR)
    }

    // Maps the type text to one of the type constants; denied or unknown transactions give -1
    fun getTransactionType(): Int {
        // For example, "POS Purchase" with result "APPROVED" gives 3, but with "DENIED" gives -1.
        // Both text comparisons are exact and case-sensitive.
        return when (transactionType) {
            "Benefit Activation" -> if ("DENIED" != result) ADD_BENEFIT else -1
            "POS Purchase" -> if ("DENIED" != result) POS_PURCHASE else -1
            "POS Return" -> if ("DENIED" != result) POS_RETURN else -1
            "Balance Inquiry" -> if ("DENIED" != result) BALANCE_INQUIRY else -1
            "Benefit Expungement" -> if ("DENIED" != result) CANCEL_BENEFIT else -1
            else -> -1
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionItem> {
        const val TAG = "transitem"

        override fun createFromParcel(source: Parcel): TransactionItem = TransactionItem(source)

        override fun newArray(size: Int): Array<TransactionItem?> = arrayOfNulls(size)

        /**
         * These codes are the values that getTransactionType returns.
         */
        const val ADD_BENEFIT = 1
        const val REPAID_BENEFIT = 2
        const val POS_PURCHASE = 3
        const val CANCEL_BENEFIT = 4
        const val POS_RETURN = 5
        const val BALANCE_INQUIRY = 6
    }
}
