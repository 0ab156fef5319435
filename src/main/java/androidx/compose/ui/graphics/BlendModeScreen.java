/*
 * Returns the ordinal of SCREEN in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeScreen {
    public static int screen() {
        return android.graphics.BlendMode.SCREEN.ordinal();
    }
}
