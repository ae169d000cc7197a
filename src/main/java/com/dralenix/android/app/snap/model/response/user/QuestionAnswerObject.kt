/*
 * Holds one question with its id and whether it was answered incorrectly, and is Parcelable so it
 * can be passed between Android components. Fields are written and read in the order question,
 * flag byte, int id, and both methods must keep that order.
 */
package com.dralenix.android.app.snap.model.response.user

import android.os.Parcel
import android.os.Parcelable

class QuestionAnswerObject : Parcelable {
	// region Properties
	val question: String
	val answeredIncorrectly: Boolean
	val id: Int
	// endregion
	// region Constructors
	constructor(question: String, answeredIncorrectly: Boolean, id: Int) {
		this.question = question
		this.answeredIncorrectly = answeredIncorrectly
		this.id = id
	}

	constructor(parcel: Parcel) {
		question = parcel.readString()!!
		// Any nonzero byte reads back as true, matching the 1 written for true.
		answeredIncorrectly = parcel.readByte() != 0.toByte()
		id = parcel.readInt()
	}

	// endregion
	// region Parcelable methods
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(question)
		parcel.writeByte(if (answeredIncorrectly) 1 else 0)
		parcel.writeInt(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<QuestionAnswerObject> {
		override fun createFromParcel(parcel: Parcel): QuestionAnswerObject {
			return QuestionAnswerObject(parcel)
		}

		override fun newArray(size: Int): Array<QuestionAnswerObject?> {
			return arrayOfNulls(size)
		}
	}
	// endregion
}
