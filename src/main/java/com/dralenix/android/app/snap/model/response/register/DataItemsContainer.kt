/*
 * Parcels an array of DataItem followed by an id string. The array is rebuilt through
 * DataItem.CREATOR, which in turn restores each item's Cardholders.
 */
package com.dralenix.android.app.snap.model.response.register

import android.os.Parcel
import android.os.Parcelable

class DataItemsContainer(val items: Array<DataItem>,
                         val id: String
                         ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(DataItem)!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(items, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataItemsContainer> {
        override fun createFromParcel(parcel: Parcel): DataItemsContainer {
            return DataItemsContainer(parcel)
        }

        override fun newArray(size: Int): Array<DataItemsContainer?> {
            return arrayOfNulls(size)
        }
    }

}
