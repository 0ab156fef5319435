/*
 * Returns the ordinal of SRC_ATOP in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSrcAtop {
    public static int srcAtop() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }
}
