package com.dralenix.android.app.snap.model.response.cardholder

import android.os.Parcel
import android.os.Parcelable
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress

/**
 *
 * Facade for manipulating the data on any CardholderCard
 * [primaryCard] returns a status-prioritized CardholderCard
 * [userFirstLast] returns User's first/last, optional middle initial, but NOT entire name
 *
 * @see CardholderCard
 */
class Cardholder(var state: String, private var cards: Array<CardholderCard>, var zip: String, private val firstName: String, private val lastName: String, private val language: String, private val primaryCardholder: Boolean, var address1: String, var address2: String?, private val middleName: String?, var id: String, var city: String, val pin: CardholderPin?, private val access: Array<String>, private var active_card: CardholderCard?) :
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. Only address2, middleName, pin and active_card may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArray(CardholderCard)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CardholderPin::class.java.classLoader),
        parcel.createStringArray()!!,
        parcel.readParcelable(CardholderCard::class.java.classLoader)
    )

    /**
     * Returns the cardholders Name as "MyFirstName I. MyLastName"
     *
     * @return String
     */
    val userFirstLast : String get() {
        // A null or empty middle name adds nothing. "Ann", null, "Lee" gives "Ann Lee", and "Ann",
        // "beth", "Lee" gives "Ann B. Lee".
        val middle = if(middleName != null && middleName.isNotEmpty()) "${middleName[0].uppercaseChar()}. " else ""
        return "$firstName $middle$lastName"
    }

    /**
     * Returns the active card, or otherwise a card chosen by its status
     *
     * @return CardholderCard
     *
     * @throws Array out of bounds
     * @see CardholderCard
     */
    val primaryCard : CardholderCard get() = active_card?: cards[getPrimaryCardIndex()]

    /**
     * Returns the index of the card chosen by status priority:
     * active, then issued, then mailed, then the first other card
     *
     * @return index
     *
     * @see CardholderCard
     */
    private fun getPrimaryCardIndex() : Int {
        var index : Int? = null
        var issuedIndex : Int? = null
        var mailedIndex : Int? = null
        var deactivatedIndex : Int? = null
        // A later active, issued or mailed card overwrites an earlier one, so the last match wins.
        // For any other status only the first card is kept.
        cards.forEachIndexed { i, cardholderCard ->
            when (cardholderCard.getStatus()) {
                CardholderCard.ACTIVE -> index = i
                CardholderCard.ISSUED -> issuedIndex = i
                CardholderCard.MAILED -> mailedIndex = i
                else -> if (deactivatedIndex == null) deactivatedIndex = i
            }
        }
        // With no cards this still yields 0.
        return when {
            index != null -> index
            issuedIndex != null -> issuedIndex
            mailedIndex != null -> mailedIndex
            deactivatedIndex != null -> deactivatedIndex
            else -> 0
        }?: 0
    }

    /**
     * Changes users address
     *
     * @return Cardholder, facade pattern
     * @see MailingAddress
     */
    fun changeAddress(mailingAddress: MailingAddress): Cardholder {
        // Overwrites the address fields in place and returns the same instance.
        address1 = mailingAddress.address1
        address2 = mailingAddress.address2
        city = mailingAddress.city
        state = mailingAddress.state
        zip = mailingAddress.zip
        return this
    }

    /**
     * Adds a card to the cardholders active state
     *
     * @return Cardholder
     * @see CardholderCard
     */
    fun addCard(card: CardholderCard): Cardholder {
        // Replaces active_card but leaves cards unchanged, so containsCard does not find the added
        // card.
        active_card = card
        return this
    }

    /**
     * Marks a card deactivated
     *
     * @return Cardholder
     * @see CardholderCard
     */
    fun deactivateCard(): Cardholder {
        // Changes only active_card. With none set this does nothing, and entries in cards keep
        // their status.
        active_card?.status = "deactivated"
        return this
    }

    fun activateCard(): Cardholder {
        active_card?.status = "active"
        return this
    }

    /**
     * Compares the last six characters of cardNumber with card_last6 on each card in cards. A
     * null number returns false.
     */
    fun containsCard(cardNumber: String?) : Boolean {
        if(null == cardNumber) return false

        for(card in cards) {
            if (card.card_last6 == cardNumber.substring(cardNumber.length - 6))
                return true
        }
        return false
    }

    /**
     * Identifies the state in which the pin update is impossible:
     * the pin is locked after three bad attempts
     */
    fun isPinChangeDisable(): Boolean {
        // True only when the pin is locked and badPINCount is exactly 3. A missing pin leaves
        // changes enabled.
        var disabled:Boolean = false
        pin?.let {cardPin ->
            if(cardPin.locked) {
                if(cardPin.badPINCount == 3) {
                    disabled = true
                }
            }
        }
        return disabled
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeTypedArray(cards, flags)
        parcel.writeString(zip)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(language)
        parcel.writeByte(if (primaryCardholder) 1 else 0)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(middleName)
        parcel.writeString(id)
        parcel.writeString(city)
        parcel.writeParcelable(pin, flags)
        parcel.writeStringArray(access)
        parcel.writeParcelable(active_card, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Cardholder> {
        private const val TAG = "CardholderClass"

        override fun createFromParcel(parcel: Parcel): Cardholder {
            return Cardholder(parcel)
        }
        override fun newArray(size: Int): Array<Cardholder?> {
            return arrayOfNulls(size)
        }
    }
}
