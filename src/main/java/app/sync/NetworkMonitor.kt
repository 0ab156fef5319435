/*
 * Derives an online or offline state from the active network and keeps it together with two flags
 * that other code can read. Each call compares the new state with the stored one. Going online
 * sets refreshPending, and sets needsRefresh when there are no profiles or no active profile.
 * Going offline clears the page cache and the sections. This code only ever sets the flags to
 * true, never clears them.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.PowerManager
import app.logging2.AppLog
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.profile5.UserSession
import app.profiles.VPUserProfileRepository

object NetworkMonitor {
    val TAG: String = NetworkMonitor::class.java.simpleName

    /**
     * Starts ONLINE, so a first call that finds no network counts as a drop and clears the caches,
     * while a first call that finds a network changes nothing.
     */
    var state = ConnectionState.ONLINE
    var refreshPending = true
    var needsRefresh = false

    enum class ConnectionState {
        ONLINE, OFFLINE
    }

    fun updateConnectionState(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val newState: ConnectionState
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            AppLog.infoTagged(TAG, "Found active network ${activeNetworkInfo.typeName} and it is connected/connecting: ${activeNetworkInfo.isConnectedOrConnecting}")
            if (activeNetworkInfo.isConnectedOrConnecting) {
                newState = ConnectionState.ONLINE
            } else if (activeNetworkInfo.detailedState != NetworkInfo.DetailedState.BLOCKED) {
                newState = ConnectionState.OFFLINE
            } else if ((context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode) {
                newState = ConnectionState.ONLINE
            } else {
                newState = ConnectionState.OFFLINE
            }
        } else {
            AppLog.infoTagged(TAG, "No active network found")
            newState = ConnectionState.OFFLINE
        }

        if (state == ConnectionState.OFFLINE && newState == ConnectionState.ONLINE) {
            refreshPending = true
            // The value may be null before profiles are loaded; first holds the profile list.
            val profiles = VPUserProfileRepository.SingletonHolder.getInstance().getProfiles().value
            // needsRefresh is set when the list is null or empty, or when profiles exist but the
            // session has no profile.
            if (profiles != null && !profiles.first.isEmpty()) {
                if (UserSession.instance?.profile == null) {
                    needsRefresh = true
                }
            } else {
                needsRefresh = true
            }
        }
        if (state == ConnectionState.ONLINE && newState == ConnectionState.OFFLINE) {
            PageCache.clearCache()
            SectionManager.clearSections()
        }
        state = newState
    }
}
