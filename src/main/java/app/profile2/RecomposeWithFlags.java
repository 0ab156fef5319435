package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls ProfileToolbarItem with the values captured at construction, passed in the same order
 * as the constructor takes them.
 */
public final class RecomposeWithFlags implements Function2 {
    public final String enabled;
    public final boolean content;
    public final Function0 modifier;
    public final Modifier flags;
    public final int changedFlags;

    public RecomposeWithFlags(String enabled, boolean content, Function0 modifier, Modifier flags, int changedFlags) {
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The composer's changed argument is unboxed and ignored; the captured flags get bit 0 set
        // and pass through updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProfileToolbarItemKt.ProfileToolbarItem(enabled, content, modifier, flags, composer, $changed);
        return Unit.INSTANCE;
    }
}
