/*
 * Holds the array of broadcast messages.
 */
package com.dralenix.android.app.snap.model.response.broadcast

class BroadcastMessageItems(val items:Array<BroadcastMessage>)
