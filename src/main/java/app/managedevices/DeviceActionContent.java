/*
 * Replays a LogOutButton call with the enabled and visible flags, text resource, click handler and
 * modifier captured at construction. invoke takes the Composer as its first argument. The second
 * argument is only cast and unboxed as a Number, so a non-numeric value throws ClassCastException,
 * and its value is never used.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DeviceActionContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final int textRes;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final int flagsA;
    public final int flagsB;

    public DeviceActionContent(final boolean enabled, final boolean visible, final int textRes, final kotlin.jvm.functions.Function0 onClick, final Modifier modifier, final int flagsA, final int flagsB) {
        this.enabled = enabled;
        this.visible = visible;
        this.textRes = textRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        // flagsA gets bit 0x1 set and passes through updateChangedFlags, while flagsB is passed
        // exactly as stored.
        ManageDevicesScreenKt.LogOutButton(this.enabled, this.visible, this.textRes, this.onClick, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 0x1), this.flagsB);
        return kotlin.Unit.INSTANCE;
    }
}
