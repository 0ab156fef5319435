package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnAttach

/**
 * Hands this view's window insets on to [child]: at once when the view is attached, otherwise
 * as soon as it is (a screen's view is built before it is attached, and its ancestors may
 * consume the insets before they reach it).
 */
fun View.dispatchInsetsToChild(child: View) = doOnAttach {
    ViewCompat.getRootWindowInsets(it)?.let { insets -> ViewCompat.dispatchApplyWindowInsets(child, insets) }
}
