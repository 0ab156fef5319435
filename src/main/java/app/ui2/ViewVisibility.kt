@file:JvmName("ViewVisibility")

package app.ui2

import android.view.View

/** Shows the view. */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps its space in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Hides the view and gives up its space in the layout. */
fun View.setGone() {
    visibility = View.GONE
}

/** Call form of [View.setVisible] for a view that may be null; a null view is left alone. */
@JvmName("setVisibleOf")
fun setVisible(view: View?) {
    view?.setVisible()
}

/** Call form of [View.setInvisible] for a view that may be null; a null view is left alone. */
@JvmName("setInvisibleOf")
fun setInvisible(view: View?) {
    view?.setInvisible()
}

/** Call form of [View.setGone] for a view that may be null; a null view is left alone. */
@JvmName("setGoneOf")
fun setGone(view: View?) {
    view?.setGone()
}
