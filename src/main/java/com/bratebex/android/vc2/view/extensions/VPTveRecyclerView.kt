package com.bratebex.android.vc2.view.extensions

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The program row of a channel in the TVE grid (TveRecyclerBinding.recyclerView); ChannelRowAdapter
 * drives it through the RecyclerView API (adapter, scroll listeners, shared view pool).
 */
class VPTveRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
