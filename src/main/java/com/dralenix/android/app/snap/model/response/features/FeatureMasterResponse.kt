/*
 * Groups three feature sets, one each under qa, uat and prod.
 */
package com.dralenix.android.app.snap.model.response.features

class FeatureMasterResponse(val qa: FeatureSetResponse, val uat: FeatureSetResponse, val prod: FeatureSetResponse) {

}
