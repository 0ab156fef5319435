/*
 * Returns the ordinal of DST_OUT in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeDstOut {
    public static int dstOut() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }
}
