/*
 * A FrameLayout that inflates the page title layout into itself and gives leanback a TitleAdapter
 * built around this view as its TitleViewAdapter.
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

class PageTitleView(context: Context, attributeSet: AttributeSet) :
        FrameLayout(context, attributeSet), TitleViewAdapter.Provider {
    private val titleViewAdapter: TitleAdapter
    private val searchOrbView: SearchOrbView

    init {
        // Inflating with this view as root attaches the layout here and returns this view, so the
        // lookups below search its new children.
        val titleView =
            LayoutInflater.from(getContext()).inflate(R.layout.page_title_layout, this)

        titleView.findViewById<ImageView>(R.id.title_orb)

        searchOrbView = titleView.findViewById<SearchOrbView>(R.id.title_orb_search)

        titleViewAdapter = TitleAdapter(this)
    }

    /**
     * The same adapter instance, created once in init, is returned on every call.
     */
    override fun getTitleViewAdapter(): TitleViewAdapter = titleViewAdapter
}
