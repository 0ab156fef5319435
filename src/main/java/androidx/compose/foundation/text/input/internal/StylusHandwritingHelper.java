/*
 * Asks the input method manager to accept stylus handwriting that is delegated to the given view.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

public final class StylusHandwritingHelper {
    public static void acceptStylusHandwritingDelegation(android.view.inputmethod.InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }
}
