package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition callback for ManageDeviceFooter.
 */
public final class DeviceSectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final int flags;

    public DeviceSectionContent(final boolean visible, final int flags) {
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // The flags get bit 0x1 set before updateChangedFlags.
        ManageDeviceFooterKt.ManageDeviceFooter(this.visible, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
