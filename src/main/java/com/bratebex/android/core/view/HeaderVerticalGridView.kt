/*
 * A leanback VerticalGridView that keeps newly focusable children from being reported up the
 * hierarchy and ignores any request to hide its children.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.leanback.widget.VerticalGridView

class HeaderVerticalGridView(context: Context, attributeSet: AttributeSet?) :
    VerticalGridView(context, attributeSet, 0) {
    // Focusable children becoming available are not reported up the hierarchy
    override fun focusableViewAvailable(v: View?) {
    }

    /**
     * Only VISIBLE is passed on, so INVISIBLE or GONE requests leave the children as they are.
     */
    override fun setChildrenVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setChildrenVisibility(visibility)
        }
    }
}
