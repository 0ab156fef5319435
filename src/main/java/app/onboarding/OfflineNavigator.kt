/*
 * Sends the choose-titles screen to the offline screen whenever an observed connection state
 * reports disconnected. Connected updates do nothing.
 */
package app.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.network.NetworkStateLiveData
import app.resources.ViewIds
import com.bratebex.android.onboarding.view.ChooseTitlesFragment

/** Observe connection changes and navigate to offline screen when disconnected */
class OfflineNavigator(
    fragment: ChooseTitlesFragment,
    private val navController: NavController
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val status = event as NetworkStateLiveData.ConnectionState
        // Each disconnected update makes its own navigate call.
        if (!status.connected) {
            // ActionOnlyNavDirections carries only the action id, with no arguments.
            val directions = ActionOnlyNavDirections(ViewIds.action_choose_titles_fragment_to_offlineFragment)
            navController.navigate(directions)
        }
    }
}
