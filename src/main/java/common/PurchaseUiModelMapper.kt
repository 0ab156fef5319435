package common

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.logging2.Logger
import javax.inject.Inject

/**
 * Takes the TV screens' purchase events to the screen they ask for: an event that is an activity
 * intent is started from [navigate]'s activity; any other event is only logged.
 */
class PurchaseUiModelMapper @Inject constructor() {

    fun navigate(activity: FragmentActivity, event: Any) {
        if (event is Intent) {
            activity.startActivity(event)
        } else {
            Logger.debug("navigate(): no screen for purchase event [$event]")
        }
    }
}
