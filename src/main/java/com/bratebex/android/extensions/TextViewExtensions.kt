package com.bratebex.android.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Draws the text's links without underline. The link spans stay as they are (taps keep working);
 * a style span over each link switches the underline off.
 */
fun TextView.removeLinksUnderline() {
    val spannable = SpannableString(text)
    for (link in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        spannable.setSpan(NoUnderlineSpan(), spannable.getSpanStart(link), spannable.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}

private class NoUnderlineSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
