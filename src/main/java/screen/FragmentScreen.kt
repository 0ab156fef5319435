package screen

import androidx.fragment.app.Fragment
import screens.ScreenObserver

/**
 * Readies a TV screen's fragment as its view is created: the screen is logged each time it comes
 * on show (see [ScreenObserver]).
 */
object FragmentScreen {
    fun prepare(fragment: Fragment) {
        ScreenObserver.observe(fragment)
    }
}
