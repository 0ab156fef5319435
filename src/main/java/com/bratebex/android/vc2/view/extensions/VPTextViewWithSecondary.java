/*
 * Shows a primary text followed by a colon and a secondary text drawn in its own color. Every path
 * that changes the primary text, the secondary text or the text color ends in updateText.
 * updateText rebuilds a SpannableString and hands it to the superclass setText, bypassing the
 * overridden setText.
 */
package com.bratebex.android.vc2.view.extensions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StyleableRes;

public class VPTextViewWithSecondary extends AppCompatTextView {
    public CharSequence primaryText;
    public CharSequence secondaryText = "";

    public int secondaryTextColor;

    public SpannableString spannableText;

    public VPTextViewWithSecondary(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Ok, lets inflate the fields we need from the AttributeSet
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.VPTextView, 0, 0);
            secondaryTextColor = a.getColor(StyleableRes.VPTextView_secondaryTextColor, 0);
            secondaryText = a.getText(StyleableRes.VPTextView_secondaryText);

            if (isInEditMode()) {
                // In edit mode the current text is used as the secondary text
                secondaryText = getText();
            }

            // We must recycle TypedArray instance before returning
            a.recycle();

            // Lets update the text
            updateText();
        }
    }

    private void setPrimaryText(CharSequence primaryText) {
        this.primaryText = primaryText;
        updateText();
    }

    public void setSecondaryText(CharSequence secondaryText) {
        this.secondaryText = secondaryText;
        updateText();
    }

    public final void updateText() {
        StringBuilder textBuilder = new StringBuilder().append(primaryText.toString());
        // A null secondary text adds nothing, but an empty one still adds the two-character
        // separator.
        textBuilder.append(secondaryText == null ? "" : ": " + secondaryText);
        spannableText = new SpannableString(textBuilder.toString());
        // The whole string first takes the current text color, so the separator keeps the primary
        // color.
        spannableText.setSpan(new ForegroundColorSpan(getCurrentTextColor()), 0,
                Math.max(0, spannableText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (spannableText.length() > primaryText.length()) {
            // The offset 2 skips the separator: primary Live with secondary BBC gives Live: BBC,
            // and only BBC, indices 6 to 9, gets secondaryTextColor.
            spannableText.setSpan(new ForegroundColorSpan(secondaryTextColor),
                    primaryText.length() + 2, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        super.setText(spannableText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // The buffer type is ignored, and any text set on the view becomes the primary part.
        setPrimaryText(text);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Color changes re-run updateText so the first span picks up the new current color; before
        // any primary text exists there is nothing to rebuild.
        if (primaryText != null) {
            updateText();
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (primaryText != null) {
            updateText();
        }
    }
}
