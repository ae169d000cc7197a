/*
 * Describes the retailer where a transaction took place, including its nested merchant category
 * record and optional cash terminals, and makes it Parcelable. The Parcel constructor must read
 * the twelve fields in the same order and with the matching calls that writeToParcel uses, since a
 * mismatch shifts every later read. Nested objects are written through their own Parcelable
 * implementations, so a change to the TransactionMCC or CashTerminal layout also changes this
 * parcel's layout.
 */
package com.dralenix.android.app.snap.model.response.transactions

import android.os.Parcel
import android.os.Parcelable

class TransactionRetailer : Parcelable {

    // region Properties

    val id: String
    private val mcc: TransactionMCC
    private val fns_number: String
    private val business_type: Array<String>
    val address2: String?
    val address1: String
    val status: String
    val zip: String
    val city: String
    val retailer_name: String
    private val cash_terminal: Array<CashTerminal>?
    val state: String

    // endregion

    // region Constructors

    /**
     * Initialize object.
     *
     * @param id                     Retailer id.
     * @param mcc                    MCC Object.
     * @param fns_number             fns_number.
     * @param business_type          business_type.
     * @param address2               Address line 2.
     * @param address1               Address line 1.
     * @param status                 Status.
     * @param zip                    Zip code.
     * @param city                   City name.
     * @param retailer_name          Retailer name.
     * @param cash_terminal          Cash terminals.
     * @param state                  State.
     **/
    constructor(
        id: String,
        mcc: TransactionMCC,
        fns_number: String,
        business_type: Array<String>,
        address2: String?,
        address1: String,
        status: String,
        zip: String,
        city: String,
        retailer_name: String,
        cash_terminal: Array<CashTerminal>?,
        state: String
    ) {
        this.id = id
        this.mcc = mcc
        this.fns_number = fns_number
        this.business_type = business_type
        this.address2 = address2
        this.address1 = address1
        this.status = status
        this.zip = zip
        this.city = city
        this.retailer_name = retailer_name
        this.cash_terminal = cash_terminal
        this.state = state
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        // The nested MCC is read with its class loader so the framework can resolve
        // TransactionMCC; the assertion fails if a null was written in its place.
        mcc = parcel.readParcelable(TransactionMCC::class.java.classLoader)!!
        fns_number = parcel.readString()!!
        // createStringArray pairs with writeStringArray, and the assertion requires business_type
        // to have been written as a non-null array.
        business_type = parcel.createStringArray()!!
        // address2 is the only string read without an assertion because it may be absent;
        // writeString accepts null and this read returns it as null.
        address2 = parcel.readString()
        address1 = parcel.readString()!!
        status = parcel.readString()!!
        zip = parcel.readString()!!
        city = parcel.readString()!!
        retailer_name = parcel.readString()!!
        // createTypedArray returns null when writeTypedArray was given a null array, which keeps
        // cash_terminal nullable across the round trip.
        cash_terminal = parcel.createTypedArray(CashTerminal.CREATOR)
        state = parcel.readString()!!
    }

    // endregion

    // region Parcelable methods

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The flags are passed through so the nested object is written with the same write context
        // as this one.
        parcel.writeParcelable(mcc, flags)
        parcel.writeString(fns_number)
        parcel.writeStringArray(business_type)
        parcel.writeString(address2)
        parcel.writeString(address1)
        parcel.writeString(status)
        parcel.writeString(zip)
        parcel.writeString(city)
        parcel.writeString(retailer_name)
        parcel.writeTypedArray(cash_terminal, flags)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionRetailer> {
        override fun createFromParcel(parcel: Parcel): TransactionRetailer {
            return TransactionRetailer(parcel)
        }

        override fun newArray(size: Int): Array<TransactionRetailer?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
