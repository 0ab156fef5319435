package com.bratebex.android.features.tv.view

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.R

/**
 * Spaces the channel logos of the TV guide's channel list apart, so each lines up with its
 * program row.
 */
class TvSpacingDecoration(fragment: Fragment) : RecyclerView.ItemDecoration() {

    private val spacing = fragment.resources.getDimensionPixelSize(R.dimen.tv_channel_poster_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, spacing / 2, 0, spacing / 2)
    }
}
