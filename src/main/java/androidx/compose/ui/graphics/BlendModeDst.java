/*
 * Returns the ordinal of DST in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeDst {
    public static int dst() {
        return android.graphics.BlendMode.DST.ordinal();
    }
}
