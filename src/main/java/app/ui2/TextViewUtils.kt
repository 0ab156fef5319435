/*
 * Sets text and collapses the view (GONE) when the text is null or empty.
 */
package app.ui2

import android.view.View
import android.widget.TextView

fun setTextOrHide(view: TextView, text: String?) {
    view.visibility = if (text.isNullOrEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }
    view.text = text
}
