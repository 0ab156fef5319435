/*
 * Returns the ordinal of SRC_IN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSrcIn {
    public static int srcIn() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }
}
