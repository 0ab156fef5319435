/*
 * Replays a ManageDeviceErrorScreen call with the retry and dismiss handlers, modifier and
 * visibility captured at construction, as a two-argument function that takes the Composer first.
 * The handlers are passed on unchanged, so what happens on retry or dismiss is set by whoever
 * builds this object.
 */
package app.managedevices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DeviceListContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Typed as Modifier.Companion, so only the empty Modifier object can be stored.
     */
    public final Modifier.Companion modifier;
    public final boolean visible;
    public final int flags;

    public DeviceListContent(kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onDismiss, Modifier.Companion modifier, boolean visible, int flags) {
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object additionalFlags) {
        // The flags get bit 0x1 set before updateChangedFlags; the second argument is unused.
        ManageDeviceErrorScreenKt.ManageDeviceErrorScreen(onRetry, onDismiss, modifier, visible, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 0x1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
