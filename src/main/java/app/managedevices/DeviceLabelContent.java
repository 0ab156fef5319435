/*
 * Replays an OtherDevicesSection call with the count and enabled flag captured at construction,
 * passing enabled first, the reverse of the constructor's order. The Composer comes from the first
 * argument. The second is unboxed as a Number, but its value is not used.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeviceLabelContent implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final boolean enabled;
    public final int flags;

    public DeviceLabelContent(final int count, final boolean enabled, final int flags) {
        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // The flags get bit 0x1 set.
        ManageDevicesScreenKt.OtherDevicesSection(this.enabled, this.count, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
