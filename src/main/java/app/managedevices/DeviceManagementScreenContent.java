/*
 * Replays the full ManageDevicesScreen call with fourteen values captured at construction, as a
 * two-argument function that takes the Composer first. The captured values go out in the same
 * order the constructor takes them, followed by the Composer and three flag words. Any change to
 * ManageDevicesScreen's parameter list needs matching changes to the fields, the constructor and
 * this call.
 */
package app.managedevices;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.constants.ManageDeviceUIModel;

public final class DeviceManagementScreenContent implements kotlin.jvm.functions.Function2 {
    public final ManageDeviceUIModel uiModel;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final SnackbarHostState snackbarHostState;
    /**
     * Unlike the other handlers here, which take no arguments, onDismiss takes one argument.
     */
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onLogOutAll;
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public final boolean enabled;
    public final String message;
    public final boolean visible;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public DeviceManagementScreenContent(
        final ManageDeviceUIModel uiModel,
        final kotlin.jvm.functions.Function0 onBack,
        final kotlin.jvm.functions.Function0 onRefresh,
        final SnackbarHostState snackbarHostState,
        final kotlin.jvm.functions.Function1 onDismiss,
        final Modifier modifier,
        final kotlin.jvm.functions.Function2 content,
        final kotlin.jvm.functions.Function0 onLogOutAll,
        final String title,
        final String subtitle,
        final String buttonText,
        final boolean enabled,
        final String message,
        final boolean visible,
        final int flagsA,
        final int flagsB,
        final int flagsC) {
        this.uiModel = uiModel;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.snackbarHostState = snackbarHostState;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.content = content;
        this.onLogOutAll = onLogOutAll;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.enabled = enabled;
        this.message = message;
        this.visible = visible;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    /**
     * The second argument must be a Number. It is unboxed and discarded, so only the flags stored
     * at construction reach the screen.
     */
    @Override
    public final Object invoke(final Object o1, final Object o2) {
        ((Number) o2).intValue();
        // Only flagsA gets bit 0x1 set. flagsA and flagsB both pass through updateChangedFlags,
        // while flagsC goes through exactly as stored.
        ManageDevicesScreenKt.ManageDevicesScreen(
            uiModel,
            onBack,
            onRefresh,
            snackbarHostState,
            onDismiss,
            modifier,
            content,
            onLogOutAll,
            title,
            subtitle,
            buttonText,
            enabled,
            message,
            visible,
            (Composer) o1,
            RecomposeScopeImplKt.updateChangedFlags(flagsA | 0x1),
            RecomposeScopeImplKt.updateChangedFlags(flagsB),
            flagsC);

        return kotlin.Unit.INSTANCE;
    }
}
