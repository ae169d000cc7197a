/*
 * Pairs a nullable array of blacklisted version strings with nullable feature flags and flattens
 * both into a Parcel. createFromParcel rebuilds the object through the Parcel constructor, which
 * must read the array first and then the flags, in the same order writeToParcel writes them.
 */
package com.dralenix.android.app.snap.model.response.features

import android.os.Parcel
import android.os.Parcelable

class FeatureSetResponse(val blacklisted_versions: Array<String>?, val feature_flags: FeatureObject?) : Parcelable {
    /**
     * createStringArray returns null when a null array was written, which matches the nullable
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArray(),
        parcel.readParcelable(FeatureObject::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(blacklisted_versions)
        // writeParcelable records the class name, so readParcelable needs FeatureObject's class
        // loader to find its CREATOR.
        parcel.writeParcelable(feature_flags, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureSetResponse> {
        override fun createFromParcel(parcel: Parcel): FeatureSetResponse {
            return FeatureSetResponse(parcel)
        }

        override fun newArray(size: Int): Array<FeatureSetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
