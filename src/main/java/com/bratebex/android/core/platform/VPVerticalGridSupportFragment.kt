package com.bratebex.android.core.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.BrowseFrameLayout

import com.bratebex.android.R

import theme.ThemeUtils

/**
 * Swallows occasional NullPointerExceptions thrown by the lifecycle calls.
 * Also adds the option to set a focusSearchListener that will be attached on fragment start.
 */
open class VPVerticalGridSupportFragment : VerticalGridSupportFragment {

    private var focusSearchListener : BrowseFrameLayout.OnFocusSearchListener? = null

    constructor() {
        this.focusSearchListener = null
    }

    /**
     * The listener is kept until onDestroy and is attached again on every onStart.
     */
    constructor(focusSearchListener: BrowseFrameLayout.OnFocusSearchListener?) {
        this.focusSearchListener = focusSearchListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return try {
            // The inflater is wrapped so the grid's views are inflated with the category theme.
            val wrappedInflater = ThemeUtils.themedInflater(
                inflater,
                R.style.AppTheme_MainTheme_CategoryTheme
            )
            super.onCreateView(wrappedInflater, container, savedInstanceState)
        } catch (e: NullPointerException) {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the fragment's reference to the listener once it is destroyed.
        focusSearchListener = null
    }

    /**
     * Ignores a NullPointerException thrown while destroying the view.
     */
    override fun onDestroyView() {
        try {
            super.onDestroyView()
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Ignores a NullPointerException thrown on start and attaches the focus search listener.
     */
    override fun onStart() {
        try {
            super.onStart()
        } catch (e: NullPointerException) {
        }

        // This runs even when super.onStart threw; the as? cast skips a missing or differently
        // typed grid_frame.
        focusSearchListener?.run {
            (view?.findViewById<View>(R.id.grid_frame) as? BrowseFrameLayout)?.run {
                this.onFocusSearchListener = focusSearchListener
            }
        }
    }

}
