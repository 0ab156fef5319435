/*
 * Returns the position of CLEAR in BlendMode's declaration order.
 */
package androidx.compose.ui.graphics;

public final class BlendModeClear {
    public static int clear() {
        return android.graphics.BlendMode.CLEAR.ordinal();
    }
}
