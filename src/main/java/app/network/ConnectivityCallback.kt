/*
 * Receives system network callbacks and republishes them as connection events on the owning
 * LiveData. When a network becomes available or is lost, it stores the matching shared state
 * object in a reference it shares with the owner, sets that object's connected flag, wraps it in a
 * new Event and posts it. Capability and link-property changes are ignored.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import app.logging2.AppLog
import app.util2.Event
import kotlin.jvm.internal.Ref

internal class ConnectivityCallback(
    private val stateHolder: Ref.ObjectRef<NetworkStateLiveData.ConnectionState>,
    private val owner: NetworkStateLiveData
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        AppLog.warn("onAvailable() called with: network = [$network]", null)
        // The state is a singleton object, so the flag is written on the shared instance just
        // before it is posted.
        stateHolder.element = NetworkStateLiveData.ConnectionState.Connected
        stateHolder.element.connected = true
        val event = Event(stateHolder.element)
        // postValue is used because it may be called off the main thread, as these callbacks can
        // be.
        owner.postValue(event)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
    }

    override fun onLost(network: Network) {
        AppLog.warn("onLost() called with: network = [$network]", null)
        stateHolder.element = NetworkStateLiveData.ConnectionState.Disconnected
        stateHolder.element.connected = false
        val event = Event(stateHolder.element)
        owner.postValue(event)
    }
}
