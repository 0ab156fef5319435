/*
 * Returns the ordinal of PLUS in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModePlus {
    public static int plus() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }
}
