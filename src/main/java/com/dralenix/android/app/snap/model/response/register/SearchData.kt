/*
 * Parcels a search result made of two strings, a nested DataItemsContainer and several private
 * numeric and string fields. Outside code reaches only id and data. VerifyJWT reads data.items to
 * pull out cardholder and account values.
 */
package com.dralenix.android.app.snap.model.response.register

import android.os.Parcel
import android.os.Parcelable

class SearchData(
    private val kind: String,
    val id: String,
    val data: DataItemsContainer,
    private val total_items: Int,
    private val total_pages: Int,
    private val exp: Double,
    private val aud: String,
    private val sub: String,
    private val iat: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(DataItemsContainer::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(id)
        parcel.writeParcelable(data, flags)
        parcel.writeInt(total_items)
        parcel.writeInt(total_pages)
        // exp is a Double and uses the matching Double calls. A mismatched read would shift every
        // later field.
        parcel.writeDouble(exp)
        parcel.writeString(aud)
        parcel.writeString(sub)
        parcel.writeInt(iat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            return SearchData(parcel)
        }

        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }

}
