/*
 * Pairs a supervisor job with the main dispatcher so a lifecycle owner's pause can drive
 * cancellation.
 */
package com.dralenix.android.app.snap.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

//
// Main-thread coroutine scope that cancels its child jobs when the lifecycle owner pauses.
//
class MainScope : CoroutineScope, LifecycleObserver {
    /**
     * With a supervisor job, one failing child does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun destroy() {
        // Cancels only the children, so the scope stays usable and coroutines launched after
        // resuming still run.
        coroutineContext.cancelChildren()
    }
}
