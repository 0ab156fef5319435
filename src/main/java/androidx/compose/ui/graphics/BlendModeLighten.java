/*
 * Returns the ordinal of LIGHTEN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeLighten {
    public static int lighten() {
        return android.graphics.BlendMode.LIGHTEN.ordinal();
    }
}
