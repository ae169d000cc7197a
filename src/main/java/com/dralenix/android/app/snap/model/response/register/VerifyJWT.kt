/*
 * Parcels a result that wraps a SearchData plus several private fields, a public sub and a mutable
 * jwtString. Its getters reach through search_data.data.items. The name and id getters read the
 * first item, and all of them except getAccountID also read that item's first matched cardholder.
 */
package com.dralenix.android.app.snap.model.response.register

import android.os.Parcel
import android.os.Parcelable

class VerifyJWT(
    private val search_data: SearchData,
    private val iat: Int,
    private val aud: Array<String>,
    private val exp: Double,
    val sub: String,
    var jwtString: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SearchData::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.createStringArray()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(search_data, flags)
        parcel.writeInt(iat)
        parcel.writeStringArray(aud)
        parcel.writeDouble(exp)
        parcel.writeString(sub)
        // jwtString may be null; writeString and readString carry null through unchanged.
        parcel.writeString(jwtString)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getFirstName(): String {
        // Throws ArrayIndexOutOfBoundsException if items or its first matchedCardholders array is
        // empty, so callers need at least one of each.
        return search_data.data.items[0].matchedCardholders[0].firstName
    }

    fun getLastName(): String {
        return search_data.data.items[0].matchedCardholders[0].lastName
    }

    fun getCardholderID(): String {
        return search_data.data.items[0].matchedCardholders[0].id
    }

    fun getAccountID(): String {
        return search_data.data.items[0].id
    }

    fun hasUnRegisteredAccount(): Boolean {
        // Returns true as soon as any item has isRegistered false or null. An empty items array
        // yields false.
        var hasUnregistered = false
        for (item in this.search_data.data.items) {
            if (item.isRegistered != true) {
                hasUnregistered = true
                break
            }
        }
        return hasUnregistered
    }

    fun getItems(): Array<DataItem> {
        return search_data.data.items
    }

    companion object CREATOR : Parcelable.Creator<VerifyJWT> {
        override fun createFromParcel(parcel: Parcel): VerifyJWT {
            return VerifyJWT(parcel)
        }

        override fun newArray(size: Int): Array<VerifyJWT?> {
            return arrayOfNulls(size)
        }
    }
}
