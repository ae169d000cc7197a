/*
 * Links an ebtId and cardholderId to a name and PortalAccount entries.
 */
package com.dralenix.android.app.snap.model.response.user

class MatchingAccount(val ebtId: String, val cardholderId: String, val name: String, val portalAccounts : Array<PortalAccount>)
