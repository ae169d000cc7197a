/*
 * Wraps a count and an array of Question for parceling. The array is written with writeTypedArray
 * and rebuilt through Question's CREATOR, so this class depends on Question's own field order.
 */
package com.dralenix.android.app.snap.model.response.questions

import android.os.Parcel
import android.os.Parcelable

class QuestionsObject(val count: Int, val items: Array<Question>) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.createTypedArray(Question)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // Written after count, so the constructor must read the int first.
        parcel.writeTypedArray(items, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionsObject> {
        override fun createFromParcel(parcel: Parcel): QuestionsObject {
            return QuestionsObject(parcel)
        }

        override fun newArray(size: Int): Array<QuestionsObject?> {
            return arrayOfNulls(size)
        }
    }

}
