/*
 * Returns the ordinal of SRC_OUT in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeSrcOut {
    public static int srcOut() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }
}
