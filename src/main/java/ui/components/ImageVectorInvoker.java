/*
 * Restart lambda that calls MetadataIconWithText again with the stored icon, content description,
 * modifier and size. Unlike most invokers here, it passes no trailing int after the changed mask.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageVectorInvoker implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final Modifier.Companion modifier;
    public final float size;
    public final int flags;

    public ImageVectorInvoker(ImageVector icon, String contentDescription, Modifier.Companion modifier, float size, int flags) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = flags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask is derived from the stored flags with the lowest bit set, not from obj2.
        int invoke = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        ImageVector imageVector = icon;
        Modifier.Companion companion = modifier;
        float f = size;
        MetadataIconWithTextKt.MetadataIconWithText(imageVector, contentDescription, companion, f, composer, invoke);
        return Unit.INSTANCE;
    }
}
