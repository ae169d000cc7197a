/*
 * Holds three question-and-answer pairs as string arrays, and writes and reads them through a
 * Parcel in qa1, qa2, qa3 order.
 */
package com.dralenix.android.app.snap.model.request.register

import android.os.Parcel
import android.os.Parcelable

/**
 * The six-string constructor builds each array as question then answer, but the primary
 * constructor accepts arrays of any length.
 */
class SecurityQuestions(
	var qa1: Array<String> = arrayOf("question 1", "answer 1"),
	var qa2: Array<String> = arrayOf("question 2", "answer 2"),
	var qa3: Array<String> = arrayOf("question 3", "answer 3")
) : Parcelable {

	/**
	 * A null array in the parcel throws at the !! assertion.
	 */
	constructor(parcel: Parcel) : this(
		parcel.createStringArray()!!,
		parcel.createStringArray()!!,
		parcel.createStringArray()!!
	) {
	}

	constructor(
		q1: String,
		a1: String,
		q2: String,
		a2: String,
		q3: String,
		a3: String,
	) : this(
		arrayOf(q1, a1),
		arrayOf(q2, a2),
		arrayOf(q3, a3)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringArray(qa1)
		parcel.writeStringArray(qa2)
		parcel.writeStringArray(qa3)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SecurityQuestions> {
		override fun createFromParcel(parcel: Parcel): SecurityQuestions {
			return SecurityQuestions(parcel)
		}

		override fun newArray(size: Int): Array<SecurityQuestions?> {
			return arrayOfNulls(size)
		}
	}
}
