/*
 * Swaps the link spans in styled text for a span that opens its URL in a Custom Tab with the
 * primary color as toolbar color and the page title shown. replaceUrlSpans copies the text and
 * replaces every URLSpan over the same range. When clicked, the new span builds the Custom Tabs
 * intent and starts it, logging instead of crashing if no activity can handle it.
 */
package com.bratebex.android.vc2.networkV2.config

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.logging2.AppLog
import app.resources.ColorResources

open class VPCustomTabsUrlSpan(url: String?) : URLSpan(url) {

    final override fun onClick(widget: View) {
        val context = widget.context
        val uri = url

        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(context, ColorResources.colorPrimary))
        builder.setShowTitle(true)

        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = Uri.parse(uri)
        try {
            context.startActivity(customTabsIntent.intent)
        } catch (ex: ActivityNotFoundException) {
            AppLog.logThrowable(Throwable("No activity found to handle intent URI: $uri"))
        }
    }

    companion object {
        @JvmStatic
        fun replaceUrlSpans(spanned: Spanned): SpannableString {
            val builder = SpannableString(spanned)

            // Span lookup by URLSpan also matches this subclass, so spans that were already
            // converted are found and rebuilt as well.
            val urlSpans = builder.getSpans(0, spanned.length, URLSpan::class.java)

            for (urlSpan in urlSpans) {
                // Ranges are read from the original text, which the copy mirrors, so each new span
                // covers the same characters; its flags become exclusive-exclusive whatever they
                // were before.
                val spanStart = spanned.getSpanStart(urlSpan)
                val spanEnd = spanned.getSpanEnd(urlSpan)
                val url = urlSpan.url
                builder.removeSpan(urlSpan)
                builder.setSpan(VPCustomTabsUrlSpan(url), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return builder
        }
    }
}
