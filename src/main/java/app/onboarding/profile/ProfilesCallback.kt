/*
 * Dispatches a single observed value by variant: variant 0 expects a ConnectionState and a
 * ProfilesFragment target and navigates to the offline screen when disconnected; any other variant
 * expects a List of positions and a VPBlock target and reports impressions for that block's id. A
 * mismatched type throws ClassCastException.
 */
package app.onboarding.profile

import androidx.navigation.fragment.findNavController
import app.network.NetworkStateLiveData
import app.resources.ResourceIds
import app.tracking2.TrackingEvents
import com.bratebex.android.onboarding.view.profile.ProfilesFragment
import com.bratebex.android.vc2.model.block.VPBlock

class ProfilesCallback(val target: Any, val variant: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val connectionStatus = value as NetworkStateLiveData.ConnectionState
                if (!connectionStatus.connected) {
                    (target as ProfilesFragment).findNavController().navigate(ResourceIds.ViewIds.offlineFragment)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val positions = value as List<Int>
                TrackingEvents.trackImpressionsInPositions((target as VPBlock).id, positions)
            }
        }
    }
}
