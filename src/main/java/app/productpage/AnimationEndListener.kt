/*
 * Tracks a list block's visibility in the holder's recycler view once a view animation ends.
 * Starting or cancelling the animation triggers no tracking.
 */
package app.productpage

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import com.bratebex.android.vc2.model.block.VPListBlock
import app.tracking2.BlockVisibilityHelper
import app.productpage.ProductPageAdapter.BlockViewHolder

class AnimationEndListener(private val holder: BlockViewHolder, private val listBlock: VPListBlock) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
    }

    override fun onAnimationEnd(view: View) {
        BlockVisibilityHelper.trackBlockVisibility(holder.recyclerView, listBlock)
    }

    override fun onAnimationCancel(view: View) {
    }
}
