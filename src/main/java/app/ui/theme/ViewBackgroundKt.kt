/*
 * Sets a view's background from a color string, leaving the background unchanged when the string
 * is null or empty.
 */
package app.ui.theme

import android.graphics.Color
import android.view.View

fun View.setBackgroundColorFromString(backgroundColor: String?) {
    if (backgroundColor != null) {
        if (!backgroundColor.isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for any text it cannot parse.
            setBackgroundColor(Color.parseColor(backgroundColor))
        }
    }
}
