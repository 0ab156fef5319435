/*
 * Holds a network state live data that must be assigned before it is read.
 */
package app.splash.model

import android.annotation.TargetApi

import androidx.lifecycle.ViewModel

import app.network.NetworkStateLiveData

@TargetApi(26)
class SplashStateViewModel : ViewModel() {
    /**
     * Being lateinit, reading this before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var data: NetworkStateLiveData
}
