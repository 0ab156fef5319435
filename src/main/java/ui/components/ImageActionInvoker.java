/*
 * Restart lambda that calls SectionPicker again with the stored text, icon, action and modifier.
 * It uses the stored flags with the lowest bit set and 0 as the trailing argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageActionInvoker implements Function2 {
    public final String text;
    public final ImageVector icon;
    public final Function0 action;
    public final Modifier modifier;
    public final int flags;

    public ImageActionInvoker(String text, ImageVector icon, Function0 action, Modifier modifier, int flags) {
        this.text = text;
        this.icon = icon;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // The changed mask comes only from the stored flags; the second invoke argument plays no
        // part.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SectionPickerKt.SectionPicker(text, icon, action, modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
