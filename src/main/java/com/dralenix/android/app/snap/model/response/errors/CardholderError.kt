/*
 * Pairs an error id with a parcelable error object so a cardholder failure can travel through a
 * Parcel and be rebuilt by CREATOR.
 */
package com.dralenix.android.app.snap.model.response.errors

import android.os.Parcel
import android.os.Parcelable

class CardholderError(val id: String, val error: CardholderErrorObject) : Parcelable {

    /**
     * Reads id, then the error object, matching writeToParcel's order; a null for either throws
     * from !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(CardholderErrorObject::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(error, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderError> {
        override fun createFromParcel(parcel: Parcel): CardholderError {
            return CardholderError(parcel)
        }

        override fun newArray(size: Int): Array<CardholderError?> {
            return arrayOfNulls(size)
        }
    }
}
