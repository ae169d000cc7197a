package com.dralenix.android.app.snap.ui.v3verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralenix.android.app.snap.network.SnapCaller

class SnapViewModelFactory(private val snapCaller: SnapCaller) : ViewModelProvider.Factory {
    // Builds the ViewModel through its constructor that takes a SnapCaller
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass must have a public constructor taking exactly one SnapCaller, otherwise
        // getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(SnapCaller::class.java).newInstance(snapCaller)
    }
}
