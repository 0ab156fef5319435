/*
 * Replays a CustomSnackbarHost call with the host state, modifier, dismiss handler and snackbar
 * content captured at construction, as a two-argument function. The second argument is never read.
 * The content is held as a ComposableLambda and is cast to a plain Function2 when passed on.
 */
package app.managedevices;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class DeviceBannerContent implements kotlin.jvm.functions.Function2 {
    public final SnackbarHostState snackbarHostState;
    /**
     * The field type is Modifier.Companion, so only the empty Modifier object can be stored here,
     * not a chained modifier.
     */
    public final Modifier.Companion modifier;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final ComposableLambda content;
    public final int flags;

    public DeviceBannerContent(
            final SnackbarHostState snackbarHostState,
            final Modifier.Companion modifier,
            final kotlin.jvm.functions.Function0 onDismiss,
            final ComposableLambda content,
            final int flags
    ) {
        this.snackbarHostState = snackbarHostState;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.content = content;
        // invoke never changes these flags, so every replay passes the same value with bit 0x1
        // added.
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The Composer comes from the first argument, and the flags get bit 0x1 set before
        // updateChangedFlags.
        CustomSnackbarHostKt.CustomSnackbarHost(
                this.snackbarHostState,
                this.modifier,
                this.onDismiss,
                (kotlin.jvm.functions.Function2) this.content,
                (Composer)composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1),
                0
        );

        return kotlin.Unit.INSTANCE;
    }
}
