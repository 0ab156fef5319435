/*
 * Copies a view's margins into a Rect that serves only as four numbers (left, top, right, bottom),
 * and writes zeros when the view's layout params carry no margins.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object MarginUtils {
    fun readMargins(outRect: Rect, view: View) {
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = lp
            outRect.set(
                marginLayoutParams.leftMargin,
                marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin
            )
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
