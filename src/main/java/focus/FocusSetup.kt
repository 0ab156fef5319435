package focus

import android.view.View
import android.view.ViewGroup

/**
 * Lets a container pass focus to its children first, and take it itself only when none of them
 * can.
 */
fun View.setupFocus() {
    isFocusable = true
    (this as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
}
