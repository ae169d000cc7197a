/*
 * Flattens a cardholder response into a Parcel and rebuilds it through the CREATOR companion, so
 * it can pass between Android components.
 */
package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable

class CardholderResponse(val id: String, private val kind: String, val data: CardholderItemsContainer) : Parcelable {

    /**
     * Reads id, kind, then data in writeToParcel's order; any null read throws from !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CardholderItemsContainer::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(kind)
        // Passes flags on so the nested data writes itself with the same options.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderResponse> {
        override fun createFromParcel(parcel: Parcel): CardholderResponse {
            return CardholderResponse(parcel)
        }

        override fun newArray(size: Int): Array<CardholderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
