/*
 * Posts a TCF string, wrapped in a one-entry map body under the key tcfString, to the storage
 * service for one touch point and client version.
 */
package userconsent

import android.net.NetworkCapabilities
import app.logging2.AppLog
import app.callback.TouchPoint

class TcfStringStoreJob(private val storage: TouchPoint, private val tcfString: String, private val clientVersion: String) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        try {
            val tcfBody = mapOf("tcfString" to tcfString)
            TcfStorageGlobals.tcfStorageService.storeTcfString(tcfBody, storage.value, clientVersion)
        } catch (exception: Exception) {
            // Failures are logged only when the active network has both internet and validated
            // capabilities. With no network, no connectivity manager or an unvalidated connection,
            // they pass silently.
            when (ConnectivityHolder.connectivityManager?.activeNetwork?.let { ConnectivityHolder.connectivityManager?.getNetworkCapabilities(
                it
            ) }?.let { action ->
                action.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        action.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }) {
                true -> AppLog.error("TCF Storage request failed.", exception)
                else -> false
            }
        }
    }
}
