/*
 * Singleton that forwards a lifecycle's resume, pause and destroy events to one registered
 * handler; events arriving with no handler set are ignored.
 */
package com.bratebex.android.vc2.utility

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

object VideoPlayerLifecycleObserver : LifecycleObserver {

    /**
     * Shared by every caller, so a later setHandler replaces the earlier handler.
     */
    private var handler: VideoPlayerHandler? = null

    @JvmStatic
    fun setHandler(handler: VideoPlayerHandler) {
        VideoPlayerLifecycleObserver.handler = handler
    }

    @JvmStatic
    fun release() {
        handler?.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        handler?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        handler?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        handler?.destroy()
        // Cleared so the singleton keeps no handler after destroy; setHandler is needed before
        // later events act.
        handler = null
    }
}
