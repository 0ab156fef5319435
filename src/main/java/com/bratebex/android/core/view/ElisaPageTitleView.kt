/*
 * Inflates the title layout into this frame and exposes its search orb. It supplies a TitleAdapter
 * built on itself, so Leanback fragments can drive the title through getTitleViewAdapter.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

import com.bratebex.android.R

import title.TitleAdapter

/**
 * Page title view with an Orb style search icon.
 */
class ElisaPageTitleView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    TitleViewAdapter.Provider {

    val searchOrb: SearchOrbView

    private val titleAdapter: TitleViewAdapter

    init {
        // Passing this as the root attaches the inflated layout to the frame and returns the frame
        // itself, so the lookups below search inside it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.page_title_view_elisa, this)
        val brandView: ImageView = rootView.findViewById(R.id.page_brand)
        searchOrb = rootView.findViewById(R.id.page_search_orb)
        titleAdapter = TitleAdapter(this)
    }

    override fun getTitleViewAdapter(): TitleViewAdapter = titleAdapter

}
