/*
 * Describes a cash terminal that can be passed between Android components as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order. Only id and status can be read from outside
 * the class.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable

class CashTerminal constructor(id: String, cash_terminal_id: String, cash_terminal_type: String, cash_retailer_id: String, status: String) :
    Parcelable {
    val id: String = id
    private val cash_terminal_id: String = cash_terminal_id
    private val cash_terminal_type: String = cash_terminal_type
    private val cash_retailer_id: String = cash_retailer_id
    val status: String = status

    /**
     * Reads the strings in the order writeToParcel writes them. If either order changes alone, the
     * fields are silently swapped instead of raising an error.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(cash_terminal_id)
            writeString(cash_terminal_type)
            writeString(cash_retailer_id)
            writeString(status)
        }
    }

    companion object CREATOR : Parcelable.Creator<CashTerminal> {
        override fun createFromParcel(source: Parcel): CashTerminal =
            CashTerminal(source)

        override fun newArray(size: Int): Array<CashTerminal?> = arrayOfNulls(size)
    }
}
