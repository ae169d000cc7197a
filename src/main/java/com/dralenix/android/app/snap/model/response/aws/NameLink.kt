/*
 * Parcelable pair of a name and a link string. The CREATOR companion rebuilds instances, and
 * MaterialObjects uses it for its nested arrays. Reads and writes keep name before link.
 */
package com.dralenix.android.app.snap.model.response.aws

import android.os.Parcel
import android.os.Parcelable

class NameLink(val name:String, val link:String):Parcelable {
    companion object CREATOR : Parcelable.Creator<NameLink> {
        override fun createFromParcel(parcel: Parcel): NameLink {
            return NameLink(parcel)
        }

        override fun newArray(size: Int): Array<NameLink?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Either string read back as null throws here, so neither field is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }
}
