/*
 * Replays a ManageDeviceFooterContent call with the text and visibility captured at construction.
 * invoke takes the Composer from its first argument and never reads the second. The stored flags
 * get bit 0x1 set before updateChangedFlags.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

public final class AnnotatedTextContent implements kotlin.jvm.functions.Function2 {
    public final AnnotatedString text;
    public final boolean visible;
    public final int flags;

    public AnnotatedTextContent(final AnnotatedString text, final boolean visible, final int flags) {
        this.text = text;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        ManageDeviceFooterKt.ManageDeviceFooterContent(this.text, this.visible, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
