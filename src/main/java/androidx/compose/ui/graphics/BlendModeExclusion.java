/*
 * Returns the ordinal of EXCLUSION in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeExclusion {
    public static int exclusion() {
        return android.graphics.BlendMode.EXCLUSION.ordinal();
    }
}
