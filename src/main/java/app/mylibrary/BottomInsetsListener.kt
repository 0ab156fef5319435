/*
 * Sets a view's bottom padding to the system window bottom inset plus a fixed extra amount,
 * keeping its left, top and right padding.
 */
package app.mylibrary

import android.view.View
import android.view.WindowInsets

class BottomInsetsListener(val extraBottomPadding: Int) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // For example, a bottom inset of 48 and an extra padding of 16 give a bottom padding of
        // 64.
        val bottom = insets.systemWindowInsetBottom + extraBottomPadding
        v.setPadding( v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        return insets;

    }

}
