/*
 * Bridges ConnectivityManager callbacks into a coroutine channel. collect runs inside a
 * callbackFlow producer. It sends a first value, registers a callback bound to the same channel
 * for networks that offer internet, then suspends until collection ends and unregisters the
 * callback.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose

class NetworkFlowCollector(
    private val connectivityManager: ConnectivityManager,
    private val context: Context
) {
    /**
     * The first value is sent before registering, so a collector gets a value without waiting for
     * a callback. Like every callback's value, it tells whether any network is active.
     */
    suspend fun ProducerScope<Boolean>.collect() {
        val networkCallback = NetworkStateCallback(this, context, connectivityManager)
        trySend(connectivityManager.activeNetwork != null)

        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        // Only networks with the internet capability trigger callbacks. Each value sent still
        // checks whichever network is currently active.
        connectivityManager.registerNetworkCallback(
            networkRequest,
            networkCallback
        )

        // callbackFlow requires the producer to suspend here. On cancellation the callback is
        // unregistered, so no further sends reach a closed channel.
        awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
    }

    /**
     * trySend is used because these callbacks run outside coroutines and cannot suspend. A send
     * that fails, such as one to a closed channel, is simply dropped.
     */
    class NetworkStateCallback(
        private val channel: SendChannel<Boolean>,
        private val context: Context,
        private val manager: ConnectivityManager
    ) :
        ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            channel.trySend(manager.activeNetwork != null)
        }

        override fun onLost(network: Network) {
            channel.trySend(manager.activeNetwork != null)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            channel.trySend(manager.activeNetwork != null)
        }
    }
}
