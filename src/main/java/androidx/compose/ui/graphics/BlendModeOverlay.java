/*
 * Returns the ordinal of OVERLAY in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeOverlay {
    public static int overlay() {
        return android.graphics.BlendMode.OVERLAY.ordinal();
    }
}
