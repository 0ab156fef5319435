/*
 * Data binding adapters for product info screens: one turns a string into text with a bold label
 * and hides the TextView when that text is empty, another picks the icon for the up and down
 * rating buttons from the user's current rating.
 */
package app.databinding

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.resources.DrawableIds
import com.google.android.material.button.MaterialButton

@Suppress("unused")
object ProductInfoBindings {

    /**
     * Adds " | " only to a non-empty string that doesn't already end with it, so "A" becomes "A |
     * " while "" and "A | " are returned unchanged; calling it twice adds one separator.
     */
    @JvmStatic
    fun String.appendSeparator(): String =
        if (length > 0 && !endsWith(" | ")) plus(" | ") else this

    // Makes the part before the first ':' bold
    @JvmStatic
    fun String?.styleLabel(): SpannableStringBuilder {
        // A null value becomes an empty builder with no span.
        val text = this.orEmpty()
        val builder = SpannableStringBuilder(text)
        // Example: "Size: XL" gives index 4, so "Size" is bold and the colon stays plain because
        // the span end is exclusive; ":x" gives index 0 and an empty span.
        val separatorIndex = text.indexOf(':')
        if (separatorIndex > -1) {
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                separatorIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

    @BindingAdapter("productInfo")
    @JvmStatic
    fun bindProductInfo(view: TextView, value: String?) {
        view.text = value.styleLabel()
        // Checked after the text is set, so a null or empty value leaves the view GONE and takes
        // no space.
        view.visibility = if (view.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * With requireAll the adapter only applies when a layout sets all three attributes.
     */
    @BindingAdapter(
        "userRated",
        "rateButton",
        "iconDrawable",
        requireAll = true
    )
    @JvmStatic
    fun bindRatingIcon(
        button: MaterialButton,
        userRated: String?,
        rateButton: String,
        iconDrawable: Drawable?
    ) {
        // A button shows its filled icon only when userRated matches its own direction, otherwise
        // the outlined one; any rateButton other than "up" or "down" shows iconDrawable as given.
        if (rateButton == "up") {
            button.icon =
                ContextCompat.getDrawable(
                    button.context,
                    if (userRated == "up") DrawableIds.icon_ratebar_up else DrawableIds.icon_ratebar_up_outlined
                )
        } else if (rateButton == "down") {
            button.icon =
                ContextCompat.getDrawable(
                    button.context,
                    if (userRated == "down") DrawableIds.icon_ratebar_down else DrawableIds.icon_ratebar_down_outlined
                )
        } else {
            button.icon = iconDrawable
        }
    }
}
