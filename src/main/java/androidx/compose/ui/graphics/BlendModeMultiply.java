/*
 * Returns the ordinal of MULTIPLY in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeMultiply {
    public static int multiply() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }
}
