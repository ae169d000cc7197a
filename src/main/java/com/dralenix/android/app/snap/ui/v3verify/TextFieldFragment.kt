package com.dralenix.android.app.snap.ui.v3verify

/**
 * Argument key for the field type.
 */
private const val ARG_TYPE = "argType"
