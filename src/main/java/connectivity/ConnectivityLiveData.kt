/*
 * Connectivity as LiveData. It registers a default-network callback only while it has active
 * observers and unregisters it when none remain.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import app.util2.Event

/**
 * Whether the device is connected, while observed: the state when observation starts, then each
 * change, each delivered once.
 */
class ConnectivityLiveData(context: Context) : LiveData<Event<Boolean>>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(Event(true))
        // The active network is read again on loss, so losing one network while another is active
        // still posts true.
        override fun onLost(network: Network) = postValue(Event(connectivityManager.activeNetwork != null))
    }

    override fun onActive() {
        // Set directly on the main thread before registering, so a new observer gets the current
        // state even if no callback fires.
        value = Event(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
