/*
 * Wraps one nullable allow_virtual_cards flag as a Parcelable, so it can travel inside a
 * FeatureSetResponse parcel.
 */
package com.dralenix.android.app.snap.model.response.features

import android.os.Parcel
import android.os.Parcelable

class FeatureObject (val allow_virtual_cards: Boolean?): Parcelable {
    /**
     * readValue pairs with writeValue and keeps a null flag null; the as? cast also yields null if
     * the stored value is not a Boolean.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(allow_virtual_cards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureObject> {
        override fun createFromParcel(parcel: Parcel): FeatureObject {
            return FeatureObject(parcel)
        }

        override fun newArray(size: Int): Array<FeatureObject?> {
            return arrayOfNulls(size)
        }
    }
}
