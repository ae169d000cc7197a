/*
 * Wraps one deactivated card under an item field inside the deactivation reply.
 */
package com.dralenix.android.app.snap.model.response.deactivate

class DeactivatedCardItem (
    val item : DeactivatedCard

)
