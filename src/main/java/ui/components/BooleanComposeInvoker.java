/*
 * Captures the arguments of a BratebexTab call and replays them when the Compose runtime invokes
 * it with a composer. The second invoke argument is ignored. The changed mask is the captured
 * flags with the lowest bit set, run through updateChangedFlags, and the default mask passed is
 * always 0.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs BratebexTabKt.BratebexTab with the captured arguments when its scope recomposes.
 */
public final class BooleanComposeInvoker implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    /**
     * The changed-flags mask from the original call, reused on every replay.
     */
    public final int flags;

    public BooleanComposeInvoker(String text, boolean enabled, Function0 onClick, Modifier.Companion modifier, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BratebexTabKt.BratebexTab(this.text, this.enabled, this.onClick, this.modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
