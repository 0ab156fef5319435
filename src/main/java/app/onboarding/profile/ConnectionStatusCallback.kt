/*
 * Builds a connection observer for the add-profile screen that moves to the offline screen
 * whenever a state reports no connection; connected states do nothing.
 */
package app.onboarding.profile

import androidx.navigation.fragment.findNavController
import app.network.NetworkStateLiveData
import app.resources.ViewIds
import com.bratebex.android.onboarding.view.profile.AddProfileFragment

internal typealias ConnectionStatusCallback = (NetworkStateLiveData.ConnectionState) ->
Unit

internal fun AddProfileFragment.connectionStatusCallback(): ConnectionStatusCallback = { connectionStatus ->
    if (!connectionStatus.connected) {
        findNavController().navigate(ViewIds.offlineFragment)
    }
}
