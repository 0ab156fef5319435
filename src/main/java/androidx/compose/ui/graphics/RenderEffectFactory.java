/*
 * Builds a RenderEffect that offsets by zero in both x and y, so content is not moved.
 */
package androidx.compose.ui.graphics;

public final class RenderEffectFactory {
    public static android.graphics.RenderEffect zeroOffsetEffect() {
        return android.graphics.RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }
}
