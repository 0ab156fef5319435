/*
 * Sends a BOID update for a touch point and client version, then pings the MMS service. Each call
 * has its own try block, so the ping is still sent when the update fails.
 */
package userconsent

import android.net.NetworkCapabilities
import app.logging2.AppLog
import app.callback.TouchPoint

class BoidUpdateJob(private val boidSource: TouchPoint, private val clientVersion: String) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        try {
            ServiceHolder.bratebexBoidService.updateBoid(boidSource.value, clientVersion)
        } catch (exception: Exception) {
            // A failed update is logged only when the active network has both internet and
            // validated capabilities. With no connectivity manager, no active network or no
            // validated internet, the error is dropped.
            when (ConnectivityHolder.connectivityManager?.activeNetwork?.let { ConnectivityHolder.connectivityManager?.getNetworkCapabilities(it) }?.let { action ->
                action.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        action.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }) {
                true -> AppLog.error("BOID client request failed.", exception)
                else -> false
            }
        }

        try {
            ServiceHolder.mmsPingService.ping()
        } catch (exception: Exception) {
            // A failed ping is ignored.
        }
    }
}
