package com.bratebex.android.base

import android.arch.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * This class extends ViewModel with a coroutine scope on the main dispatcher
 * that is cancelled when the view model is cleared.
 */
open class VPScopedViewModel: ViewModel() {
    /**
     * Parent job of every coroutine started from scope, so cancelling it in onCleared stops them
     * all at once.
     */
    private val job: Job = Job()
    protected val scope = CoroutineScope(job + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        // Runs after super so no coroutine launched from scope outlives the cleared view model.
        job.cancel()
    }
}
