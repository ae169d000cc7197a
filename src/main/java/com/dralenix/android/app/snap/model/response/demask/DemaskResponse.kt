/*
 * Top level of a demask reply: id, kind and the data payload.
 */
package com.dralenix.android.app.snap.model.response.demask

class DemaskResponse(
    val id:String,
    val data : DemaskData,
    val kind: String
)
