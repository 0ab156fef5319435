/*
 * Draws an already laid-out header view onto the RecyclerView canvas at a given offset. When the
 * layout manager clips to padding, it clips to the padded area and also trims the header's margin
 * on the side across the scroll axis. The save/restore pair keeps the clip and translation from
 * affecting later drawing.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderDrawer(private val orientation: StickyOrientation) {
    private val clipBounds = Rect()

    fun drawHeader(
        recyclerView: RecyclerView,
        canvas: Canvas,
        header: View,
        offset: Rect
    ) {

        canvas.save()

        if (recyclerView.layoutManager?.clipToPadding == true) {
            MarginUtils.readMargins(clipBounds, header)

            if (orientation.getOrientation(recyclerView) == RecyclerView.VERTICAL) {
                // Arguments are read before set runs, so clipBounds.right still holds the header's
                // right margin here; e.g. width 1080, right padding 16 and margin 8 give a right
                // edge of 1056.
                clipBounds.set(
                    recyclerView.paddingLeft,
                    recyclerView.paddingTop,
                    recyclerView.width - recyclerView.paddingRight - clipBounds.right,
                    recyclerView.height - recyclerView.paddingBottom
                )
            } else {
                clipBounds.set(
                    recyclerView.paddingLeft,
                    recyclerView.paddingTop,
                    recyclerView.width - recyclerView.paddingRight,
                    recyclerView.height - recyclerView.paddingBottom - clipBounds.bottom
                )
            }

            canvas.clipRect(clipBounds)
        }

        // The header is laid out at 0,0, so translating by the offset's left and top is what
        // places it on the list.
        canvas.translate(offset.left.toFloat(), offset.top.toFloat())

        header.draw(canvas)

        canvas.restore()
    }
}
