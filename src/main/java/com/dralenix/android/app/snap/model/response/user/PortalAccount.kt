/*
 * Holds one portal account's optional email, numeric id and locked flag.
 */
package com.dralenix.android.app.snap.model.response.user

class PortalAccount(val portalAccountEmail: String?, val portalAccountId: Long, val portalAccountLocked: Boolean)
