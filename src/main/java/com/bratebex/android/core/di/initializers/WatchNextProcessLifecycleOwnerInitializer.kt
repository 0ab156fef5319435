/*
 * Registers itself with the process-wide lifecycle during app initialization, and whenever the
 * whole app goes to the background, it enqueues watch-next work using the stored application.
 */
package com.bratebex.android.core.di.initializers

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bratebex.android.features.watchnext.WatchNextHelper

import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

class WatchNextProcessLifecycleOwnerInitializer : AppInitializer, LifecycleObserver {
    private lateinit var application: Application
    override fun initialize(application: BratebexApplication) {
        this.application = application
        // The observer is added only after the field is set, so an ON_STOP callback never reads an
        // uninitialized application.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        WatchNextHelper.enqueueWork(application, null)
    }
}
