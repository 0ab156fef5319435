/*
 * Replays a ManageDeviceHeader call with the visibility, click handler, enabled flag, modifier and
 * selection captured at construction, as a two-argument function that takes the Composer first.
 * The second argument must be a Number, but its value is not used.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DeviceScreenSwitchContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final int flagsA;
    public final int flagsB;

    public DeviceScreenSwitchContent(final boolean visible, final kotlin.jvm.functions.Function0 onClick, final boolean enabled, final Modifier modifier, final boolean selected, final int flagsA, final int flagsB) {
        this.visible = visible;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // flagsA gets bit 0x1 set and passes through updateChangedFlags; flagsB is passed exactly
        // as stored.
        ManageDeviceHeaderKt.ManageDeviceHeader(this.visible, this.onClick, this.enabled, this.modifier, this.selected, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 0x1), this.flagsB);
        return kotlin.Unit.INSTANCE;
    }
}
