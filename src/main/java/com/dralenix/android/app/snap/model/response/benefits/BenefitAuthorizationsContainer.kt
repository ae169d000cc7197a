/*
 * Wraps the array of benefit authorizations found in a response.
 */
package com.dralenix.android.app.snap.model.response.benefits

class BenefitAuthorizationsContainer(val items: Array<BenefitAuthorization>)
