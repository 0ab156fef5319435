package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Adds the system bars' insets to the margins the view had when this was called, each time insets
 * are dispatched. A view whose layout params carry no margins is left as it is.
 */
fun View.applySystemWindowMargins() {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val initial = InitialMargin(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(initial.left + bars.left, initial.top + bars.top, initial.right + bars.right, initial.bottom + bars.bottom)
            view.layoutParams = it
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
