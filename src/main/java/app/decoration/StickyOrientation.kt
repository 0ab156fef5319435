/*
 * Reads the scroll orientation and the reverse flag from the list's LinearLayoutManager, including
 * subclasses such as GridLayoutManager. With no layout manager it answers vertical and not
 * reversed. Any other layout manager type throws IllegalStateException, so the sticky header
 * classes fail on first use with one.
 */
package app.decoration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object StickyOrientation {
    fun getOrientation(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager

        if (layoutManager == null) {
            return RecyclerView.VERTICAL
        }

        if (layoutManager is LinearLayoutManager) {
            return layoutManager.orientation
        }

        throw IllegalStateException("StickyListHeaderDecoration can only be used with a LinearLayoutManager.")
    }

    fun isReverseLayout(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager ?: return false

        if (layoutManager is LinearLayoutManager) {
            return layoutManager.reverseLayout
        }

        throw IllegalStateException("StickyListHeaderDecoration can only be used with a LinearLayoutManager.")
    }
}
