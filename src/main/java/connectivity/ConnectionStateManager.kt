/*
 * Offers network connectivity as a Flow of ConnectionState. The flow is built from the Boolean
 * values that NetworkFlowCollector sends into a callbackFlow.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.connectivity.NetworkFlowCollector
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The device's connection as it changes: [connectionState] tells the current state first, then
 * each change, while collected.
 */
class ConnectionStateManager @Inject constructor(private val context: Context) {

    /**
     * A getter, so each read builds a new flow. distinctUntilChanged drops repeats: true, true,
     * false yields Connected, then Disconnected.
     */
    val connectionState: Flow<ConnectionState>
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return callbackFlow<Boolean> {
                // collect runs with NetworkFlowCollector as its receiver inside the producer
                // block. The Booleans it sends become the flow's values.
                with(NetworkFlowCollector(connectivityManager, context)) { collect() }
            }.map { connected ->
                if (connected) ConnectionState.Connected else ConnectionState.Disconnected
            }.distinctUntilChanged()
        }
}
