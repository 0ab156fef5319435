/*
 * Pops the draw canvas's saved state and then sets the draw context's size.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.drawscope.DrawContext;

public final class DrawContextRestorer {
    public static void restoreAndSetSize(DrawContext drawContext, long size) {
        // Expects an earlier save on this same canvas.
        drawContext.getCanvas().restore();
        drawContext.setSize_uvyYCjk(size);
    }
}
