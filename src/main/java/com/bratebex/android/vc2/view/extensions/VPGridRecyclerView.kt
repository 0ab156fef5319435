package com.bratebex.android.vc2.view.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView for grids: with a [GridLayoutManager] its layout animation runs per row and column
 * (a grid layout animation), so scheduleLayoutAnimation reveals the grid cell by cell.
 */
class VPGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun attachLayoutAnimationParameters(
        child: View?,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int,
    ) {
        val manager = layoutManager
        if (adapter == null || manager !is GridLayoutManager) {
            super.attachLayoutAnimationParameters(child, params, index, count)
            return
        }
        val animationParams = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        val columns = manager.spanCount
        animationParams.count = count
        animationParams.index = index
        animationParams.columnsCount = columns
        animationParams.rowsCount = (count + columns - 1) / columns
        // Counted from the first child, so a partly filled last row stays aligned to the left.
        animationParams.column = index % columns
        animationParams.row = index / columns
    }
}
