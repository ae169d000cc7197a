/*
 * Carries a cardholder's PIN state and round-trips it through a Parcel. Only badPINCount and
 * locked are public, and Cardholder.isPinChangeDisable reads them to decide whether a PIN change
 * is blocked.
 */
package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class CardholderPin(
    private val frozen: Boolean,
    private val lastBadPINCountResetTimestampUTC: Date?,
    private val pin: String?,
    private val lastBadPINTimestampUTC: Date?,
    val badPINCount: Int,
    val locked: Boolean
) : Parcelable {
    // Timestamps are read with readValue to match writeValue in writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        parcel.readString(),
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The write order here must match the Parcel constructor field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (frozen) 1 else 0)
        // A null date writes a null value, which reads back as a null Long and so as a null Date;
        // a date that is set is stored as its epoch milliseconds.
        parcel.writeValue(lastBadPINCountResetTimestampUTC?.time)
        parcel.writeString(pin)
        parcel.writeValue(lastBadPINTimestampUTC?.time)
        parcel.writeInt(badPINCount)
        parcel.writeByte(if (locked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardholderPin> {
        override fun createFromParcel(parcel: Parcel): CardholderPin {
            return CardholderPin(parcel)
        }

        override fun newArray(size: Int): Array<CardholderPin?> {
            return arrayOfNulls(size)
        }
    }
}
