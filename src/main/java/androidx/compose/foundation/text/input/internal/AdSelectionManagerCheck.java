package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionManager;

/**
 * A null argument passes the cast without any error.
 */
public final class AdSelectionManagerCheck {
    // Only casts; fails when the object is not an AdSelectionManager.
    public static void checkAdSelectionManager(Object candidate) {
        AdSelectionManager adSelectionManager = (AdSelectionManager) candidate;
    }
}
