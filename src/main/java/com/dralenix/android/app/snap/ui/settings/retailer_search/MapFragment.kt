/*
 * Declares an empty fragment that takes all its behaviour from SnapFragment.
 */
package com.dralenix.android.app.snap.ui.settings.retailer_search

import com.dralenix.android.app.snap.ui.SnapFragment

class MapFragment : SnapFragment()
