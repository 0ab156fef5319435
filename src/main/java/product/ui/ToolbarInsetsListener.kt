package product.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Class for handling Insets on top of the screen where the Toolbar and StatusBar are.
 *
 * Ensures that the toolbar is always below the status bar by adding a margin-top to the
 * view to adjust for the systemWindowInsets.
 */
class ToolbarInsetsListener(private val host: SportRightPageFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Set margin of appbar to add height of statusbar instead of actually
        // extending the view under it
        val lp = host.binding!!.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The margin is replaced on every dispatch, not added to, so repeated insets never stack.
        lp.topMargin = insets.systemWindowInsetTop
        // The params are reassigned so the change requests a layout; mutating them alone would
        // not.
        host.binding!!.appBarLayout.layoutParams = lp
        // Insets are returned unconsumed so other views still receive them.
        return insets
    }
}
