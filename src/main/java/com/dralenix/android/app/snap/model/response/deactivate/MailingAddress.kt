/*
 * Holds a postal address that can be built from a cardholder's address fields or restored from a
 * Parcel, and written back to one through the CREATOR companion. Only address2 may be null.
 */
package com.dralenix.android.app.snap.model.response.deactivate

import android.os.Parcel
import android.os.Parcelable
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder

class MailingAddress(val state: String, val city: String, val zip: String, val address1: String, val address2: String?) :
    Parcelable {
    /**
     * Reads state, city, zip, address1, then address2 in writeToParcel's order; the first four
     * throw from !! if null, while address2 stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    /**
     * Copies the five address fields straight from the cardholder, without checks.
     */
    constructor(cardholder: Cardholder) : this(cardholder.state, cardholder.city, cardholder.zip, cardholder.address1, cardholder.address2)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(zip)
        parcel.writeString(address1)
        parcel.writeString(address2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailingAddress> {
        override fun createFromParcel(parcel: Parcel): MailingAddress {
            return MailingAddress(parcel)
        }

        override fun newArray(size: Int): Array<MailingAddress?> {
            return arrayOfNulls(size)
        }
    }

}
