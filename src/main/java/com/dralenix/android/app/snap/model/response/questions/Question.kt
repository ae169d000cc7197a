/*
 * Carries one question, its enabled flag and an optional selected index between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.dralenix.android.app.snap.model.response.questions

import android.os.Parcel
import android.os.Parcelable

class Question(
    var is_enabled: Boolean,
    val id: Int,
    val question: String,
    var selectedIndex: Int?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (is_enabled) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(question)
        // writeValue tags the value with its type, so a null selectedIndex reads back as null, not
        // zero.
        parcel.writeValue(selectedIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

}
