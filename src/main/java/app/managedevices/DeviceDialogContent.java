/*
 * Replays a ManageDeviceListItem call for one device row, as a two-argument function that takes
 * the Composer first. The seven captured values go out in the order the constructor takes them.
 * They are followed by the Composer, the flags with bit 0x1 set and run through
 * updateChangedFlags, and a literal 0.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.constants.DeviceUIModel;

public final class DeviceDialogContent implements kotlin.jvm.functions.Function2 {
    public final DeviceUIModel device;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function2 onCopy;
    public final String label;
    /**
     * The field type is Modifier.Companion, so only the empty Modifier object can be captured
     * here.
     */
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final int flags;

    public DeviceDialogContent(
            final DeviceUIModel device,
            final boolean selected,
            final kotlin.jvm.functions.Function0 onClick,
            final kotlin.jvm.functions.Function2 onCopy,
            final String label,
            final Modifier.Companion modifier,
            final boolean enabled,
            final int flags
    ) {
        this.device = device;
        this.selected = selected;
        this.onClick = onClick;
        this.onCopy = onCopy;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The second argument must be a Number because it is cast and unboxed, but its value is
     * dropped. A non-numeric argument throws ClassCastException before any UI call is made.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        ManageDeviceListItemKt.ManageDeviceListItem(
                this.device,
                this.selected,
                this.onClick,
                this.onCopy,
                this.label,
                this.modifier,
                this.enabled,
                (Composer)o,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1),
                0);
        return kotlin.Unit.INSTANCE;
    }
}
