/*
 * Two-argument function that draws the settings Divider with the given Composer, passing the
 * stored flags with the lowest bit set and run through updateChangedFlags.
 */
package settings;

import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

public final class ComposableRecomposeFactory implements functions.Function2 {
    public final int changedFlags;

    public ComposableRecomposeFactory(final int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer target = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int t = this.changedFlags;
        // Stored flags of 4 become 5; the changed argument is only unboxed, not used.
        int flags = t | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);

        SettingsScreenKt.Divider(target, updatedFlags);

        return Unit.INSTANCE;
    }
}
