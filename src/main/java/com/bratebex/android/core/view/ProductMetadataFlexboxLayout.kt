/*
 * A FlexboxLayout that, after each layout pass, hides children that run past the allowed width and
 * shows them again once they fit. Children are added left to right, margins included, and checked
 * against measuredWidth times the line limit. overflowHidden records which children this class
 * hid, so children hidden by other code are never made visible here.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

class ProductMetadataFlexboxLayout(context: Context, attrs: AttributeSet?) :
        FlexboxLayout(context, attrs) {
    private val overflowHidden = mutableSetOf<View>()

    init {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.FLEX_START
        // Wrapping is used unless maxLine is exactly 1.
        flexWrap = if (maxLine != 1) FlexWrap.WRAP else FlexWrap.NOWRAP
        alignItems = AlignItems.CENTER
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A maxLine of zero or below is treated as one line.
        val maxLine = if (maxLine > 0) maxLine else 1
        val maxWidth = measuredWidth * maxLine

        val childCount = childCount
        var x = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as LayoutParams

            // Example: with a width of 300 and one line, the budget is 300. Children 120 and 150
            // wide without margins reach 270. A third child 40 wide would reach 310, so it is
            // hidden and x stays at 270, which lets a later, narrower child still fit.
            val width = child.measuredWidth + params.marginStart + params.marginEnd + x

            if (width > maxWidth) {
                if (child.visibility != View.GONE) overflowHidden.add(child)
                child.visibility = View.GONE
            } else {
                if (overflowHidden.remove(child)) child.visibility = View.VISIBLE
                x = width
            }
        }
    }
}
