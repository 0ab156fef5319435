/*
 * Leanback vertical grid fragment that inflates under a fixed category theme and catches
 * NullPointerException from several superclass lifecycle calls. In onStart it hands an optional
 * focus-search listener to the grid frame. onDestroy clears that listener again.
 */
package com.bratebex.android.core.platform

import extensions.withTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.BrowseFrameLayout

import com.bratebex.android.R

open class BasicVerticalGridSupportFragment : VerticalGridSupportFragment {
    /**
     * Null means no listener is installed in onStart; set only through the constructors.
     */
    var focusSearchListener: BrowseFrameLayout.OnFocusSearchListener?

    constructor(listener: BrowseFrameLayout.OnFocusSearchListener?) : super() {
        focusSearchListener = listener
    }

    constructor() : this(null) {}

    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // If the superclass throws NullPointerException, the fragment gets no view, and onStart's
        // lookup then finds nothing.
        return try {
            super.onCreateView(
                layoutInflater.withTheme(R.style.AppTheme_MainTheme_CategoryTheme),
                viewGroup, bundle
            )
        } catch (e: NullPointerException) {
            null
        }
    }

    final override fun onStart() {
        try {
            // The listener step below still runs when super.onStart() throws NullPointerException.
            super.onStart()
        } catch (e: NullPointerException) {
        }
        // Copied to a local so the null check holds. The listener is only applied when grid_frame
        // exists and is a BrowseFrameLayout; otherwise nothing changes.
        val listener = focusSearchListener
        if (listener != null) {
            val gridFrame =
                view?.findViewById<View>(R.id.grid_frame)
            if (gridFrame is BrowseFrameLayout) {
                gridFrame.setOnFocusSearchListener(listener)
            }
        }
    }

    final override fun onDestroyView() {
        try {
            super.onDestroyView()
        } catch (e: NullPointerException) {
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the destroyed fragment no longer references the listener.
        focusSearchListener = null
    }
}
