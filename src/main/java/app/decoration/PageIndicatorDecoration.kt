/*
 * Draws a row of page dots over a horizontally scrolling RecyclerView, one dot per adapter item,
 * centred across the width and raised above the bottom edge by half the given margin. Every dot is
 * first drawn in translucent white. The first visible item's scroll offset, eased by an
 * accelerate-decelerate curve, then shrinks a white dot at that position while growing the next
 * one, so the highlight slides between dots. Sizes are in dp converted with the system density.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class PageIndicatorDecoration(marginDp: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * DENSITY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val interpolator = AccelerateDecelerateInterpolator()

    private val bottomOffset: Int = (marginDp * DENSITY).toInt()

    private val dotSize = 8 * DENSITY
    private val dotSpacing = 6 * DENSITY

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no bottom offset, the dots overlay the item content instead of sitting in reserved
        // space.
        outRect.bottom = 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        val childCount = itemCount.toFloat()

        // Example: 3 items with 8 dp dots and 6 dp gaps span 24 + 12 = 36 dp. At density 1 on a
        // 360-pixel parent, the row therefore starts at (360 - 36) / 2 = 162.
        val startX = (parent.width - (dotSize * childCount + dotSpacing * Math.max(0, itemCount - 1))) / 2f
        val indicatorY = parent.height - bottomOffset/2f

        // Unselected dots
        paint.color = DotColor
        var dotX = startX
        for (i in 0 until itemCount) {
            c.drawCircle(dotX + (dotSize + dotSpacing) / 2f, indicatorY, dotSize / 2f, paint)
            dotX += dotSize + dotSpacing
        }

        // Selected dot
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val firstVisibleView = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

        if(firstVisibleView == RecyclerView.NO_POSITION || layoutManager == null) {
            return
        }

        val view  = layoutManager.findViewByPosition(firstVisibleView) ?: return
        val left = view.left
        val width = view.width
        // Progress is how far the first visible item has scrolled off the left, as a fraction of
        // its width. For example, left -150 on a 300-pixel item gives 0.5, which the curve leaves
        // at 0.5.
        val currentPageProgress = interpolator.getInterpolation((left * -1f)/width)

        // The currently selected dots x position tweening from left to right
        paint.color = Color.WHITE
        if(currentPageProgress == 0F) {
            val x = startX + firstVisibleView * (dotSize + dotSpacing)
            c.drawCircle(x + (dotSize + dotSpacing) / 2f, indicatorY, dotSize/2f, paint)
        } else {
            val x = startX + firstVisibleView * (dotSize + dotSpacing)
            c.drawCircle(x + (dotSize + dotSpacing) / 2f,
                indicatorY, dotSize / 2f * (1 - currentPageProgress), paint)
            if(firstVisibleView < itemCount-1) {
                c.drawCircle(x + (dotSize + dotSpacing) + (dotSize + dotSpacing) / 2f,
                    indicatorY, dotSize / 2f * (currentPageProgress), paint)
            }
        }
    }

    companion object {
        /**
         * This is the system density rather than the parent's, read once when the class loads.
         */
        private val DENSITY = Resources.getSystem().displayMetrics.density
        private const val DotColor = 0x66FFFFFFL.toInt() //White With Transparency

    }
}
