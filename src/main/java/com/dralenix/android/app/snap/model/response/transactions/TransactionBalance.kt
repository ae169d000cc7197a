/*
 * Carries a before and after balance through a Parcel as two ints, written and read in the same
 * order. Either value defaults to -1 when it is not given.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable

class TransactionBalance(val before: Int = -1, val after: Int = -1) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(before)
        writeInt(after)
    }

    companion object CREATOR : Parcelable.Creator<TransactionBalance> {
        override fun createFromParcel(source: Parcel): TransactionBalance = TransactionBalance(source)
        override fun newArray(size: Int): Array<TransactionBalance?> = arrayOfNulls(size)
    }
}
