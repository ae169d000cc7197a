/*
 * Parcelable group of NameLink items under a parent string. The parent string is written first and
 * then the typed item array. The Parcel constructor reads them back in the same order, and
 * NameLink.CREATOR rebuilds each item.
 */
package com.dralenix.android.app.snap.model.response.aws

import android.os.Parcel
import android.os.Parcelable

class MaterialObjects(val parent:String,val items:Array<NameLink>):Parcelable {
    companion object CREATOR : Parcelable.Creator<MaterialObjects> {
        override fun createFromParcel(parcel: Parcel): MaterialObjects {
            return MaterialObjects(parcel)
        }

        override fun newArray(size: Int): Array<MaterialObjects?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null parent or null array in the parcel throws rather than yielding defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArray(NameLink.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parent)
        parcel.writeTypedArray(items, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
