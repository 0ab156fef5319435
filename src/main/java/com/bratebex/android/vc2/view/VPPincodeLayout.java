/*
 * The hidden EditText is the only view that takes keystrokes. The layout listens to it and, after
 * every change, redraws all four boxes from the text's length, so the boxes keep no state of their
 * own. Showing the layout or tapping the row moves focus to that input.
 */
package com.bratebex.android.vc2.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Four-digit PIN entry: a row of four digit boxes over one hidden numeric input. A box is selected
 * while it holds a digit; the callback gets the PIN once the fourth digit is typed.
 */
public class VPPincodeLayout extends LinearLayout implements TextWatcher {

    /** Receives the complete PIN. */
    public interface PincodeCallback {
        void onPincodeEntered(String pincode);
    }

    private static final int PIN_LENGTH = 4;
    /**
     * Shown in each filled box instead of the digit, so the boxes never display the PIN itself.
     */
    private static final String MASK = "\u2022";

    public final TextView digit1;
    public final TextView digit2;
    public final TextView digit3;
    public final TextView digit4;
    public final EditText pinInput;

    @Nullable
    private PincodeCallback pincodeCallback;

    public VPPincodeLayout(Context context) {
        this(context, null);
    }

    public VPPincodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        digit1 = addDigit(context);
        digit2 = addDigit(context);
        digit3 = addDigit(context);
        digit4 = addDigit(context);
        pinInput = new EditText(context);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(PIN_LENGTH)});
        // A 1x1 size and zero alpha hide the input while it stays VISIBLE, so it can still take
        // focus and keyboard input.
        pinInput.setLayoutParams(new LayoutParams(1, 1));
        pinInput.setAlpha(0f);
        pinInput.addTextChangedListener(this);
        addView(pinInput);
        // Tapping the row focuses the hidden input, which brings up the keyboard.
        setOnClickListener(view -> pinInput.requestFocus());
    }

    private TextView addDigit(Context context) {
        TextView digit = new TextView(context);
        digit.setGravity(Gravity.CENTER);
        // Keeps an empty box at least one em wide, so the row keeps its width before anything is
        // typed.
        digit.setMinEms(1);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        addView(digit, params);
        return digit;
    }

    public void setPincodeCallback(@Nullable PincodeCallback callback) {
        this.pincodeCallback = callback;
    }

    /** Empties the input and every digit box. */
    public void reset() {
        // Setting empty text runs afterTextChanged, and that call is what blanks and deselects the
        // boxes.
        pinInput.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@NonNull Editable s) {
        TextView[] digits = {digit1, digit2, digit3, digit4};
        for (int i = 0; i < digits.length; i++) {
            // Box i is filled when the text has more than i characters: with "12", boxes 0 and 1
            // show the mask and are selected, and boxes 2 and 3 are cleared.
            boolean filled = i < s.length();
            digits[i].setText(filled ? MASK : "");
            digits[i].setSelected(filled);
        }
        // Fires on every change that leaves four characters; the length filter stops the text from
        // growing past four.
        if (s.length() == PIN_LENGTH && pincodeCallback != null) {
            pincodeCallback.onPincodeEntered(s.toString());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            pinInput.requestFocus();
        }
    }
}
