/*
 * Holds the unmasked card number returned in a demask reply.
 */
package com.dralenix.android.app.snap.model.response.demask

class DemaskCardNumberObject (
    val cardNumber : String
)
