/*
 * Pairs a demask reply's version with its card number object.
 */
package com.dralenix.android.app.snap.model.response.demask

class DemaskData(
    val version : String,
    val item : DemaskCardNumberObject
)
