/*
 * Parcelable holder for one cardholder's last name, id and first name.
 */
package com.dralenix.android.app.snap.model.response.register

import android.os.Parcel
import android.os.Parcelable

class Cardholders(
    val lastName: String,
    val id: String,
        val firstName: String) : Parcelable {
    /**
     * Reads three strings in the same order writeToParcel writes them, last name first. Because
     * all three are Strings, swapping either side silently exchanges the values. Each !! rejects a
     * null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastName)
        parcel.writeString(id)
        parcel.writeString(firstName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cardholders> {
        override fun createFromParcel(parcel: Parcel): Cardholders {
            return Cardholders(parcel)
        }

        override fun newArray(size: Int): Array<Cardholders?> {
            return arrayOfNulls(size)
        }
    }
}
