/*
 * Replays a ManageDeviceFooter call with the visibility captured at construction. It takes the
 * Composer from the first argument and ignores the second. The stored flags get bit 0x1 set before
 * updateChangedFlags.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeviceSectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final int flags;

    public DeviceSectionContent(final boolean visible, final int flags) {
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        ManageDeviceFooterKt.ManageDeviceFooter(this.visible, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
