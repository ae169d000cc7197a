/*
 * Carries one benefit authorization through a Parcel. writeToParcel writes externalID, amount,
 * spent and id in that order, and the Parcel constructor reads them back in the same order. Only
 * id can be read from outside the class.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable

class TransactionBenefit(
    private val externalID: String,
    private val amount: Int,
    private val spent: Int,
    val id: Int
) : Parcelable {
    /**
     * A null string read here throws at the !! operator.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(externalID)
        writeInt(amount)
        writeInt(spent)
        writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<TransactionBenefit> {
        override fun createFromParcel(source: Parcel): TransactionBenefit = TransactionBenefit(source)

        override fun newArray(size: Int): Array<TransactionBenefit?> = arrayOfNulls(size)
    }
}
