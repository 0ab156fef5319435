/*
 * Creates a new RenderNode on each call, and the string is the node's debug name.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class EdgeEffectRenderNodeFactory {
    public static RenderNode create() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
