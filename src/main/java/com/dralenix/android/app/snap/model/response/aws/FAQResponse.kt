/*
 * Parcelable wrapper around an array of FAQItem. The array is written as a typed array and rebuilt
 * with FAQItem.CREATOR, so each element goes through FAQItem's own parcel methods.
 */
package com.dralenix.android.app.snap.model.response.aws

import android.os.Parcel
import android.os.Parcelable

class FAQResponse(val items:Array<FAQItem>):Parcelable {
    companion object CREATOR : Parcelable.Creator<FAQResponse> {
        override fun createFromParcel(parcel: Parcel): FAQResponse {
            return FAQResponse(parcel)
        }

        override fun newArray(size: Int): Array<FAQResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null array in the parcel throws here instead of producing an empty response.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(FAQItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(items, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
