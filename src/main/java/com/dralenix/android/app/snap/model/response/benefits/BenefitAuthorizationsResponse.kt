/*
 * Top-level benefit authorizations reply: the item container plus id and kind.
 */
package com.dralenix.android.app.snap.model.response.benefits

class BenefitAuthorizationsResponse(
        val data: BenefitAuthorizationsContainer,
        val id: String,
        val kind: String
)
