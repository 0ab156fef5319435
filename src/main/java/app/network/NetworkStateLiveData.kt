/*
 * Exposes the device's network connection as LiveData of events. At creation it publishes
 * Disconnected only when there is no active network, and otherwise leaves the value unset. While
 * it has observers, it registers a ConnectivityCallback that posts Connected or Disconnected
 * events, and when the last observer leaves it unregisters that callback. onActive has to run
 * before onInactive, because the callback field is assigned only in onActive.
 */
package app.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import androidx.lifecycle.MutableLiveData
import app.util2.Event
import com.bratebex.featureflags.flags.RemoteConfig
import featureflags.FeatureFlagManager
import kotlin.jvm.internal.Ref

internal class NetworkStateLiveData(application: Application) :
    MutableLiveData<Event<NetworkStateLiveData.ConnectionState>>() {
    /**
     * The !! throws a NullPointerException during construction if the service is unavailable.
     */
    private val connectivityManager = application.getSystemService<ConnectivityManager>()!!

    init {
        if (connectivityManager.activeNetwork == null) {
            val state = ConnectionState.Disconnected
            state.connected = false
            value = Event(state)
        }
    }

    override fun onActive() {
        super.onActive()
        // Each activation gets a fresh holder, which only the new callback reads and writes.
        val stateHolder = Ref.ObjectRef<ConnectionState>()
        networkCallback = ConnectivityCallback(stateHolder, this)

        val networkRequestBuilder =
            NetworkRequest.Builder()

        // With the flag on, only networks that have internet and have been validated by the system
        // are reported. With it off, the request keeps the builder's default capabilities.
        if (FeatureFlagManager.isEnabled(RemoteConfig.NETWORK_CONNECTIVITY)) {
            networkRequestBuilder
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        val networkRequest = networkRequestBuilder.build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    sealed class ConnectionState {
        // Shared singleton states; the flag is set each time a state is published.
        var connected: Boolean = false

        object Connected : ConnectionState()

        object Disconnected : ConnectionState()
    }

    /**
     * Assigned in onActive, so reading it before the first activation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkCallback : ConnectivityCallback
}
