/*
 * Holds one phone entry as three strings and copies them to and from a Parcel in a fixed order.
 */
package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable

class CardholderPhoneNumbers(val id: String, val type: String, val number: String) : Parcelable {
    /**
     * Reads id, type and number in the same order that writeToParcel writes them, so reordering
     * either side would swap the fields; a null string throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderPhoneNumbers> {
        override fun createFromParcel(parcel: Parcel): CardholderPhoneNumbers {
            return CardholderPhoneNumbers(parcel)
        }

        override fun newArray(size: Int): Array<CardholderPhoneNumbers?> {
            return arrayOfNulls(size)
        }
    }
}
