/*
 * Restart lambda for temporaryCodeErrorScreenContent that replays the saved enabled flag, label,
 * click callback, description and modifier with the given Composer.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OptionalActionContent implements Function2 {
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final String description;
    public final Modifier modifier;
    public final int flags;
    /**
     * Second mask, passed last and unchanged, unlike flags.
     */
    public final int extraFlags;

    public OptionalActionContent(boolean enabled, String label, Function0 onClick, String description, Modifier modifier, int i, int i2) {
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.description = description;
        this.modifier = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Only flags gets bit 0 set before updateChangedFlags, so 2 becomes 3. extraFlags is not
        // altered.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.label;
        Modifier modifier = this.modifier;
        int i = this.extraFlags;
        boolean z = this.enabled;
        String str2 = this.description;
        Function0 function0 = this.onClick;
        // The two ints go in this order: adjusted flags, then extraFlags. Swapping them would
        // still compile.
        TemporaryCodeErrorScreenKt.temporaryCodeErrorScreenContent(z, str, function0, str2, modifier, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
