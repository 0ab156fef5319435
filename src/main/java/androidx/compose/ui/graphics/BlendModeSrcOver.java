/*
 * Returns the ordinal of SRC_OVER in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSrcOver {
    public static int srcOver() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }
}
