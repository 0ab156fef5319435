/*
 * Two-argument function that renders SettingsScreen with the stored state holder, change callback
 * and modifier when it is invoked with a Composer and an Integer.
 */
package settings;

import kotlin.Unit;

public final class ComposableContent implements functions.Function2 {
    public final SettingsViewState holder;
    public final functions.Function1 onChange;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final int flags;

    public ComposableContent(final SettingsViewState holder, final functions.Function1 onChange, final androidx.compose.ui.Modifier.Companion modifier, final int flags) {
        this.holder = holder;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();

        // The changed argument is only checked: a null throws on getClass and a non-Integer fails
        // the cast, and its value is otherwise unused.
        int rawFlags = this.flags;
        // The stored flags always get their lowest bit set before updateChangedFlags; stored flags
        // of 6 become 7.
        int flags1 = rawFlags | 1;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1);

        functions.Function1 changeCallback = this.onChange;
        androidx.compose.ui.Modifier.Companion screenModifier = this.modifier;

        SettingsScreenKt.SettingsScreen(this.holder, changeCallback, screenModifier, composer2, flags);

        return Unit.INSTANCE;
    }
}
