/*
 * Replays a WatchedTodaySection call with the count and visibility captured at construction.
 * invoke passes visible before count, the reverse of the constructor's order. The second argument
 * is unboxed as a Number, but its value is not used.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeviceCountContent implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final boolean visible;
    public final int flags;

    public DeviceCountContent(final int count, final boolean visible, final int flags) {
        this.count = count;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // The flags get bit 0x1 set first.
        ManageDevicesScreenKt.WatchedTodaySection(this.visible, this.count, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
