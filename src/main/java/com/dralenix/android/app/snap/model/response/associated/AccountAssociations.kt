/*
 * Parcelable record linking a cardholder id to an ebt id under an optional name, and deriving an
 * account type and display labels from that name. Writing to and reading from a Parcel use the
 * same field order. The name decides the type constant, and both display names are built from the
 * type.
 */
package com.dralenix.android.app.snap.model.response.associated

import android.os.Parcel
import android.os.Parcelable

class AccountAssociations(val cardholder_id:String, val ebt_id:String, val name:String?) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<AccountAssociations> {
        const val SNAP_CASH = 1
        const val PEBT = 2
        const val DSNAP = 3
        override fun createFromParcel(parcel: Parcel): AccountAssociations {
            return AccountAssociations(parcel)
        }

        override fun newArray(size: Int): Array<AccountAssociations?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null for either id throws, while
     * name may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardholder_id)
        parcel.writeString(ebt_id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the exact names "PEBT" and "Disaster" map to PEBT (2) and DSNAP (3); any other name,
     * including null, gives SNAP_CASH (1).
     */
    val type:Int get() = when (name) {
        "PEBT" -> PEBT
        "Disaster" -> DSNAP
        else ->     SNAP_CASH
    }

    val shortDisplayName get():String = when(type) {
        PEBT ->  "PEBT"
        DSNAP -> "DSNAP"
        else -> "SNAP"
    }

    /**
     * For SNAP_CASH it shows the raw name, so "Main" gives "Main", while a null name gives
     * "SNAP/Cash and PEBT".
     */
    val longDisplayName get():String = when(type) {
        PEBT ->  "PEBT"
        DSNAP -> "DSNAP"
        else ->  name ?: "SNAP/Cash and PEBT"  //SNAP
    }
}
