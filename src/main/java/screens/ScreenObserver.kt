package screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging2.Logger

/**
 * Logs which TV screen is on show: each observed fragment as it is resumed.
 */
object ScreenObserver {
    fun observe(fragment: Fragment) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                Logger.debug("Screen on show: ${fragment.javaClass.simpleName}")
            }
        })
    }
}
