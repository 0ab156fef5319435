/*
 * On each global layout, compares the mini controller's visibility with the value the activity
 * stored in its tag. When they differ, it toggles the decor view's navigation-hiding layout flag
 * and writes the new visibility back to the tag, so later layouts with the same visibility change
 * nothing.
 */
package app.base

import android.view.View
import android.view.ViewTreeObserver
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout

class MiniControllerLayoutListener(
    val layout: VPCastMiniControllerLayout,
    val activity: CastBaseActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val previousVisibility = (layout.tag as? Int)
        val currentVisibility = layout.visibility

        // A tag that is not an Int counts as a change, so the flags are written and the tag is
        // set.
        if (previousVisibility == null || previousVisibility != currentVisibility) {
            val decorView = activity.window.decorView
            // Lay out behind the navigation bar only while the mini controller is not visible
            val uiOptions = if (layout.visibility == View.VISIBLE) {
                decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
            } else {
                decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            decorView.systemUiVisibility = uiOptions
            layout.tag = layout.visibility
        }
    }
}
