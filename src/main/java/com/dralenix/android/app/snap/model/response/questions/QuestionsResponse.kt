/*
 * Top-level wrapper that parcels a single QuestionsObject and leaves all field handling to it.
 */
package com.dralenix.android.app.snap.model.response.questions

import android.os.Parcel
import android.os.Parcelable

class QuestionsResponse(val questions: QuestionsObject) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(QuestionsObject::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(questions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionsResponse> {
        override fun createFromParcel(parcel: Parcel): QuestionsResponse {
            return QuestionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuestionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
