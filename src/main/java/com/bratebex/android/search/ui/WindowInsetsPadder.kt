/*
 * Pads a view's bottom by the system window inset plus a fixed extra amount.
 */
package com.bratebex.android.search.ui

import android.view.View
import android.view.WindowInsets

internal class WindowInsetsPadder(private val extra: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // The bottom padding is replaced rather than added to, so repeated inset dispatches do not
        // accumulate. Example: inset 48 and extra 16 give 64.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            insets.systemWindowInsetBottom + extra,
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
