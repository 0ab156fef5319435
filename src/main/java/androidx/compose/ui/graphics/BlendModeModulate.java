/*
 * Returns the ordinal of MODULATE in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeModulate {
    public static int modulate() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }
}
