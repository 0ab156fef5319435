/*
 * Shows or hides the search overlay message, where -1 means no message and any other value is a
 * string resource id.
 */
package com.bratebex.android.search.ui

import android.view.View

internal class SearchErrorMessageListener(private val fragment: SearchFragment) : (Int?) -> Unit {
    override fun invoke(resId: Int?) {
        if (resId == -1) {
            fragment.binding.overlayText.visibility = View.GONE
            return
        }
        // A null resId fails the non-null assertion and throws, while a detached fragment without
        // context sets null text.
        fragment.binding.overlayText.text = fragment.context?.resources?.getText(resId!!)
        fragment.binding.overlayText.visibility = View.VISIBLE
        fragment.binding.sortingButton.visibility = View.GONE
    }
}
