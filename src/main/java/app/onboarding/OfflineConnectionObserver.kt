/*
 * On each connection state update, stores the connected flag on the OfflineFragment and, once
 * connected, pops back to the previous destination.
 */
package app.onboarding

import androidx.navigation.NavController
import app.network.NetworkStateLiveData
import com.bratebex.android.onboarding.view.OfflineFragment

/** Observe connection state changes and navigate up on reconnect */
class OfflineConnectionObserver(
    private val fragment: OfflineFragment,
    private val navController: NavController
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // Any value that is not a ConnectionState fails this cast.
        val connectionState = state as NetworkStateLiveData.ConnectionState
        val isConnected = connectionState.connected
        fragment.isConnected = isConnected
        if (isConnected) {
            navController.navigateUp()
        }
    }
}
