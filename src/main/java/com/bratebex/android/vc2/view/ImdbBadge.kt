package com.bratebex.android.vc2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds

/**
 * Badge view showing an IMDb rating.
 */
class ImdbBadge(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * @return the TextView showing the rating number.
     */
    val ratingTextView: TextView?
    private var rating: String? = null

    /**
     * Sets the rating string.
     * Look at the XML file for the parameters to be passed from XML.
     */
    fun setRating(rating: String?) {
        this.rating = rating
        ratingTextView?.text = rating
        invalidate()
        requestLayout()
    }

    init {
        // The layout has to be inflated into this view before findViewById can find the rating
        // TextView.
        inflate(context, LayoutIds.layout_imdb_badge, this)
        ratingTextView = findViewById<TextView>(ViewIds.imdb_rating_tv)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableRes.ImdbBadge)
            try {
                rating = a.getString(StyleableRes.ImdbBadge_rating)
            } finally {
                // Recycling in finally releases the TypedArray even when reading the attribute
                // throws.
                a.recycle()
            }
            // The XML rating is applied only when attributes are supplied; otherwise the label
            // keeps the layout's text.
            ratingTextView?.text = rating
        }
    }
}
