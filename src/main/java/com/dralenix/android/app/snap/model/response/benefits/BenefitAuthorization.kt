/*
 * Carries one benefit authorization and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The secondary constructor, reached through
 * CREATOR, reads them back in that same order, so adding or reordering a field needs the same
 * change in both places.
 */
package com.dralenix.android.app.snap.model.response.benefits

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class BenefitAuthorization(
        val amount: Int,
        val status: String,
        val period: String,
        val program: String,
        val availableDate: String,
        val externalID: String,
        val id: String,
        val authroizationTimestampUTC: Date
):Parcelable{
    /**
     * Each readString result is cast to a non-null String, so a null in the parcel throws. The
     * Date is rebuilt from epoch milliseconds.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            Date(parcel.readLong())){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(status)
        parcel.writeString(period)
        parcel.writeString(program)
        parcel.writeString(availableDate)
        parcel.writeString(externalID)
        parcel.writeString(id)
        // The Date travels as its epoch-millisecond value.
        parcel.writeLong(authroizationTimestampUTC.time)
    }

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR to rebuild instances. newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BenefitAuthorization> {
        override fun createFromParcel(parcel: Parcel): BenefitAuthorization {
            return BenefitAuthorization(parcel)
        }

        override fun newArray(size: Int): Array<BenefitAuthorization?> {
            return arrayOfNulls(size)
        }
    }

}
