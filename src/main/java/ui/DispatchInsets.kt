package ui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Hands this view's current window insets on to [child]. Nothing is dispatched while the view is
 * not attached and so has no insets yet.
 */
fun View.dispatchInsetsToChild(child: View) {
    val insets = ViewCompat.getRootWindowInsets(this) ?: return
    ViewCompat.dispatchApplyWindowInsets(child, insets)
}
