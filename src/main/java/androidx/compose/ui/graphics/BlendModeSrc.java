/*
 * Returns the ordinal of SRC in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSrc {
    public static int src() {
        return android.graphics.BlendMode.SRC.ordinal();
    }
}
