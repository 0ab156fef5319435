/*
 * Returns the ordinal of COLOR_DODGE in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeColorDodge {
    public static int colorDodge() {
        return android.graphics.BlendMode.COLOR_DODGE.ordinal();
    }
}
