package section

import androidx.fragment.app.Fragment
import screen.Screen

/**
 * Gives the screen of its [host] fragment; the host must be set before [screen] is asked for.
 */
class ScreenDelegate<T : Fragment> {
    var host: T? = null

    fun screen(): Screen<T> = Screen(requireNotNull(host) { "ScreenDelegate has no host" })
}
