/*
 * Holds one merchant category code record attached to a transaction retailer and lets it travel
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together or every later field will be
 * misread.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable

class TransactionMCC : Parcelable {

    // region Properties

    val id: String
    private val is_blocking_allowed: Boolean
    private val merchant_type: String
    private val mcc: String
    val status: String

    // endregion

    // region Constructors

    /**
     * Initialize object.
     *
     * @param id                     MCC id.
     * @param is_blocking_allowed    is_blocking_allowed.
     * @param merchant_type          merchant_type.
     * @param mcc                    MCC.
     * @param status                 Status.
     **/
    constructor(
        id: String,
        is_blocking_allowed: Boolean,
        merchant_type: String,
        mcc: String,
        status: String
    ) {
        this.id = id
        this.is_blocking_allowed = is_blocking_allowed
        this.merchant_type = merchant_type
        this.mcc = mcc
        this.status = status
    }

    constructor(parcel: Parcel) {
        // The non-null assertion throws if the parcel holds a null string here, so this
        // constructor only accepts parcels written by writeToParcel from a fully populated object.
        id = parcel.readString()!!
        // The Boolean is stored as one byte; any nonzero byte reads back as true, matching the 1
        // or 0 written in writeToParcel.
        is_blocking_allowed = parcel.readByte() != 0.toByte()
        merchant_type = parcel.readString()!!
        mcc = parcel.readString()!!
        status = parcel.readString()!!
    }

    // endregion

    // region Parcelable methods

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeByte(if (is_blocking_allowed) 1 else 0)
        parcel.writeString(merchant_type)
        parcel.writeString(mcc)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Android Parcelable framework finds it when rebuilding instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TransactionMCC> {
        override fun createFromParcel(parcel: Parcel): TransactionMCC {
            return TransactionMCC(parcel)
        }

        override fun newArray(size: Int): Array<TransactionMCC?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
