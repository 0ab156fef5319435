/*
 * A runnable whose kind selects its work. Kind 0 sets up a search fragment's results grid: it
 * attaches the adapter, a smooth-scroll grid layout with a span count fitted to the view's width,
 * a span lookup and a keyboard-hiding touch listener. Any other kind runs a wrapped runnable and
 * reports a failure to the enclosing handler.
 */
package com.bratebex.android.search.ui

import com.bratebex.android.vc2.view.extensions.VPGridRecyclerView
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager
import concurrent.RunnableExceptionHandler
import com.bratebex.android.R

class SearchGridRunnable(
    private val kind: Int,
    private val target: Any,
    private val holder: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = holder as SearchFragment
                val recyclerView = target as VPGridRecyclerView
                recyclerView.setAdapter(fragment.recyclerAdapter)
                val minImageWidth = fragment.binding.root.context.resources.getDimensionPixelSize(R.dimen.grid_sortings_landscape_image_min_width)
                val context = fragment.binding.root.context
                // For example, a width of 1080 px with a 300 px minimum gives 3 columns, and a
                // width of 0 before layout still gives 1.
                val width = fragment.binding.recyclerView.width
                // As many columns as minimum-width images fit, but at least one.
                val layoutManager = VPSmoothScrollLayoutManager(
                    context,
                    0,
                    Math.max(1, width / minImageWidth),
                )
                layoutManager.scrollSpeed = 2.5f
                // The lookup reads the span count from this same manager, so full-width rows match
                // the computed column count.
                layoutManager.setSpanSizeLookup(SearchSpanSizeLookup(fragment, layoutManager))
                recyclerView.setLayoutManager(layoutManager)
                recyclerView.setHasFixedSize(true)
                recyclerView.setOnTouchListener(HideKeyboardOnTouchListener(fragment))
            }
            else -> try {
                target as Runnable
                target.run()
            } catch (exception: Exception) {
                // The failure is reported to the enclosing handler before it is rethrown.
                (holder as RunnableExceptionHandler).outer.setException(exception)
                throw exception
            }
        }
    }
}
