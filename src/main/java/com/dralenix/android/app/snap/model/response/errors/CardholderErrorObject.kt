/*
 * Wraps a single error message and parcels it as one string, rebuilt through the CREATOR
 * companion.
 */
package com.dralenix.android.app.snap.model.response.errors

import android.os.Parcel
import android.os.Parcelable

class CardholderErrorObject (val message : String): Parcelable {
    /**
     * Reads back the one message string; a null value throws from !! rather than giving an empty
     * message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderErrorObject> {
        override fun createFromParcel(parcel: Parcel): CardholderErrorObject {
            return CardholderErrorObject(parcel)
        }

        override fun newArray(size: Int): Array<CardholderErrorObject?> {
            return arrayOfNulls(size)
        }
    }
}
