/*
 * Returns the ordinal of DIFFERENCE in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeDifference {
    public static int difference() {
        return android.graphics.BlendMode.DIFFERENCE.ordinal();
    }
}
