package purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.logging2.Logger

/**
 * Traces the steps of the purchase flow as they are attached to [activity].
 */
class PurchaseFragmentCallbacks(private val activity: FragmentActivity) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        Logger.debug("${activity.javaClass.simpleName}: purchase step ${fragment.javaClass.simpleName} attached")
    }
}
