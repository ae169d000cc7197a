/*
 * Parcelable wrapper around an array of MaterialObjects. Writing uses writeTypedArray, and reading
 * rebuilds each element through that class's creator, which in turn unpacks its nested NameLink
 * items.
 */
package com.dralenix.android.app.snap.model.response.aws

import android.os.Parcel
import android.os.Parcelable

class HelpResponse(val materials: Array<MaterialObjects>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HelpResponse> {
        override fun createFromParcel(parcel: Parcel): HelpResponse {
            return HelpResponse(parcel)
        }

        override fun newArray(size: Int): Array<HelpResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * MaterialObjects here resolves to its companion object, which is its Parcelable.Creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(MaterialObjects)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(materials, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
