/*
 * Wraps the BroadcastMessageItems payload under a data field.
 */
package com.dralenix.android.app.snap.model.response.broadcast

class BroadcastMessageContainer(val data: BroadcastMessageItems)
