/*
 * A link span that opens its URL in a Custom Tab instead of the default link handler.
 * replaceUrlSpans copies a Spanned and swaps every URLSpan in it for one of these at the same
 * range. The click handler reports, instead of throwing, when no activity can open the URL.
 */
package com.bratebex.android.vc2.network_v2.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import yd.CustomTabsIntentFactory;

import vf.CrashReporter;

public class VPCustomTabsUrlSpan extends URLSpan {

    public VPCustomTabsUrlSpan(String url) {
        super(url);
    }

    /**
     * Replaces the URLSpans of the original spanned,
     * and adds custom url spans that open the url using custom tabs.
     *
     * @param spannedText Spanned text object
     * @return New Spanned with replaced span
     */
    public static Spannable replaceUrlSpans(Spanned spannedText) {
        // Copies the text and its spans into a new SpannableString, so the caller's Spanned is
        // left unchanged.
        SpannableString spannableString = new SpannableString(spannedText);

        URLSpan[] urlSpans = spannableString.getSpans(0,
                spannedText.length(),
                URLSpan.class);

        for (int i = 0; i < urlSpans.length; i++) {
            URLSpan urlSpan = urlSpans[i];
            // Offsets are read from the original text. The copy holds the same spans at the same
            // positions, so they match the ranges in spannableString.
            int spanStart = spannedText.getSpanStart(urlSpan);
            int spanEnd = spannedText.getSpanEnd(urlSpan);
            String url = urlSpan.getURL();

            // Removing the old span first leaves only the custom span on the range. The new span
            // always gets exclusive-exclusive flags, whatever flags the original had.
            spannableString.removeSpan(urlSpan);
            spannableString.setSpan(new VPCustomTabsUrlSpan(url),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        String url = getURL();

        CustomTabsIntent customTabsIntent = CustomTabsIntentFactory.create(context, false);
        customTabsIntent.intent.setData(Uri.parse(url));
        try {
            // When no app can handle the intent, the exception is reported with the URL and the
            // click does nothing visible.
            context.startActivity(customTabsIntent.intent);
        } catch (ActivityNotFoundException e) {
            CrashReporter.report(new Throwable(String.format("No activity found to handle intent URI: %s", url)));
        }
    }
}
