/*
 * Returns the ordinal of XOR in android.graphics.BlendMode.
 */
package androidx.compose.ui.graphics;

public final class BlendModeXor {
    public static int xor() {
        return android.graphics.BlendMode.XOR.ordinal();
    }
}
