/*
 * Gives any View a click handler that ignores repeat clicks within SafeClickListener's default
 * interval of 1000 ms.
 */
@file:JvmName("SafeClickListenerKt")

package com.dralenix.android.app.snap.ui.util

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
