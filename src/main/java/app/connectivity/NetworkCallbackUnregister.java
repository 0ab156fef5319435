/*
 * Wraps a ConnectivityManager and a NetworkStateCallback in a no-argument function that, when
 * invoked, unregisters that callback from that manager and returns Kotlin's Unit.
 */
package app.connectivity;

import android.net.ConnectivityManager;

import kotlin.Unit;
import app.connectivity.NetworkFlowCollector.NetworkStateCallback;
import kotlin.jvm.functions.Function0;

public final class NetworkCallbackUnregister implements Function0 {
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback callback;

    public NetworkCallbackUnregister(ConnectivityManager connectivityManager, NetworkStateCallback networkStateCallback) {
        this.connectivityManager = connectivityManager;
        this.callback = networkStateCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback must be registered with this same manager, so invoke this once for each
        // registration.
        this.connectivityManager.unregisterNetworkCallback(this.callback);
        return Unit.INSTANCE;
    }
}
