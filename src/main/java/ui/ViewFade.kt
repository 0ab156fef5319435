package ui

import android.view.View

/**
 * Makes the view visible and fades its alpha up to 1 over 250 ms, as BaseFadeView.fadeIn does.
 */
fun View.fadeIn() {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(250L).start()
}
