/*
 * Wraps a single Cardholder so it can be passed through a Parcel: writeToParcel writes the
 * cardholder as a nested parcelable, and the Parcel constructor reads it back.
 */
package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable

class CardholderItemsContainer(val item: Cardholder) : Parcelable {
    /**
     * The cardholder is read with Cardholder's class loader, and the !! throws if the parcel holds
     * null where the cardholder should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Cardholder::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderItemsContainer> {
        override fun createFromParcel(parcel: Parcel): CardholderItemsContainer {
            return CardholderItemsContainer(parcel)
        }

        override fun newArray(size: Int): Array<CardholderItemsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
