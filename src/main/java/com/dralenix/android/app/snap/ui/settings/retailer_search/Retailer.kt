/*
 * Holds a list position for a retailer, defaulting to -1 when none is given.
 */
package com.dralenix.android.app.snap.ui.settings.retailer_search

class Retailer(var position: Int = -1)
