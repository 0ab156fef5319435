/*
 * Returns the ordinal of DST_IN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeDstIn {
    public static int dstIn() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }
}
