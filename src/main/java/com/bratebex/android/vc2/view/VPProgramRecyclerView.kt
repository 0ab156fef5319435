package com.bratebex.android.vc2.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The program row of a channel in the TV guide (ChannelProgramBinding.programRecycler); the guide
 * adapters drive it through the RecyclerView API (layout manager, scrolling, shared view pool).
 */
class VPProgramRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
