/*
 * A TabLayout that moves focus between tabs one step at a time for left and right keys. It keeps
 * its own index of the focused tab, separate from the selected tab. focusSearch keeps focus inside
 * the layout while another tab exists in the pressed direction. requestFocus then moves focus to
 * the neighbouring tab view inside the first child, the tab strip.
 */
package com.bratebex.android.core.view

import com.google.android.material.tabs.TabLayout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class FocusableTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : TabLayout(context, attributeSet) {
    /**
     * Index of the tab last focused here; it is copied from selectedTabPosition only for FOCUS_UP
     * or FOCUS_BACKWARD, so it can differ from the selected tab.
     */
    private var selectedTabIndex = 0
    override fun focusSearch(focused: View?, direction: Int): View? {
        val focusSearch = super.focusSearch(focused, direction)

        // Example with three tabs: at index 1, pressing right returns this view, so focus stays
        // here; at index 2, the bound check fails and the parent's result is returned, so focus
        // may leave.
        if (hasFocus() &&
            if (direction == FOCUS_LEFT) selectedTabIndex > 0
            else direction == FOCUS_RIGHT && selectedTabIndex < tabCount - 1
        ) return this

        return focusSearch
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val tabStrip = getChildAt(0) as? LinearLayout

        when (direction) {
            FOCUS_UP, FOCUS_BACKWARD -> {
                tabStrip?.getChildAt(selectedTabPosition)?.requestFocus()
                selectedTabIndex = selectedTabPosition
                return true
            }

            FOCUS_DOWN -> {
                // Moving down into the tabs focuses the tab last focused here, not necessarily the
                // selected one.
                tabStrip?.getChildAt(selectedTabIndex)?.requestFocus()
                return true
            }

            FOCUS_RIGHT -> {
                // Returning false at either edge lets the framework look for another focus target.
                if (selectedTabIndex >= tabCount - 1) return false
                selectedTabIndex++
                tabStrip?.getChildAt(selectedTabIndex)?.requestFocus()
                return true
            }

            FOCUS_LEFT -> {
                if (selectedTabIndex <= 0) return false
                selectedTabIndex--
                tabStrip?.getChildAt(selectedTabIndex)?.requestFocus()
                return true
            }
            else -> return false
        }
    }
}
