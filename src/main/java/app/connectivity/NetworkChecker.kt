package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.preferences.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class NetworkChecker(val context: Context) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Emits whether downloads have to wait for Wi-Fi, re-evaluated on every network change
    private val networkState by lazy {
        // Each collector of this cold flow registers its own network callback.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        callbackFlow<Boolean> {
            with(NetworkFlowCollector(connectivityManager, context)) { collect() }
        }.map {
            isNotOnWifi(
                context,
                connectivityManager
            )
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    companion object {
        /**
         * Returns true only when the Wi-Fi-only preference is on and the active network lacks
         * Wi-Fi transport. No active network counts as not Wi-Fi. The preference is read on each
         * call, so a change to it is seen at the next network event.
         */
        fun isNotOnWifi(
            context: Context,
            manager: ConnectivityManager
        ): Boolean {
            return Preferences.getGeneralPreferences(context).isDownloadOverWifiOnly && manager.activeNetwork?.let {
                manager.getNetworkCapabilities(
                    it
                )
            }?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true
        }
    }
}
