/*
 * Parcelable title and text pair for one FAQ entry. The CREATOR companion rebuilds it through the
 * Parcel constructor, which must read the two strings in the same order writeToParcel writes them.
 */
package com.dralenix.android.app.snap.model.response.aws

import android.os.Parcel
import android.os.Parcelable

class FAQItem(val faq_title:String,val faq_data:String):Parcelable {
    companion object CREATOR : Parcelable.Creator<FAQItem> {
        override fun createFromParcel(parcel: Parcel): FAQItem {
            return FAQItem(parcel)
        }

        override fun newArray(size: Int): Array<FAQItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Either string read back as null throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faq_title)
        parcel.writeString(faq_data)
    }

    override fun describeContents(): Int {
        return 0
    }
}
