/*
 * Holds an inquiry's subject and description and flattens them into a Parcel so Android can
 * rebuild the object elsewhere.
 */
package com.dralenix.android.app.snap.model.request

import android.os.Parcel
import android.os.Parcelable

class InquiryPostRequestBody(
	val subject: String,
	val description: String,
) : Parcelable {
	/**
	 * Reads fields in writeToParcel's order; a null string in the parcel throws at the !!
	 * assertion.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(subject)
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InquiryPostRequestBody> {
		/**
		 * Fixed subject strings kept beside the parcel creator.
		 */
		const val APPLICATION: String = "App Feedback"
		const val ACCOUNT = "Account Question"
		const val TECHNICAL = "Technical Issue"
		override fun createFromParcel(parcel: Parcel): InquiryPostRequestBody {
			return InquiryPostRequestBody(parcel)
		}

		override fun newArray(size: Int): Array<InquiryPostRequestBody?> {
			return arrayOfNulls(size)
		}
	}

}
