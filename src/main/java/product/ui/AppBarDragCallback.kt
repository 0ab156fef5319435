/*
 * Lets the user drag the app bar by touch only while the fragment's appBarDragLocked flag is
 * false.
 */
package product.ui

import com.google.android.material.appbar.AppBarLayout

public class AppBarDragCallback(
    @JvmField public val fragment: SportRightPageFragment
) : AppBarLayout.Behavior.DragCallback() {

    public override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return !fragment.appBarDragLocked
    }
}
