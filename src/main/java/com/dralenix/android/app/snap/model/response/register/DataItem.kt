/*
 * Parcels one record with an id, its matched Cardholders, a nullable registration flag and a name.
 * The nested cardholders go through Cardholders.CREATOR.
 */
package com.dralenix.android.app.snap.model.response.register

import android.os.Parcel
import android.os.Parcelable

class DataItem(
    val id: String,
    val matchedCardholders: Array<Cardholders>,
		val isRegistered: Boolean? = false,
    val name: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArray(Cardholders)!!,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedArray(matchedCardholders, flags)
        parcel.writeValue(isRegistered)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataItem> {
        override fun createFromParcel(parcel: Parcel): DataItem {
            return DataItem(parcel)
        }

        override fun newArray(size: Int): Array<DataItem?> {
            return arrayOfNulls(size)
        }
    }
}
