package app.di.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import common.Unit;
import functions.Function1;
import functions.Function2;

/**
 * Recomposes the StreamingQualityScreen with the stored owner, modifier, callback and changed flags.
 */
public final class ComposableRecomposer implements Function2 {
    /**
     * The stored values are replayed unchanged on each restart, so the screen recomposes with the
     * arguments of its first call.
     */
    public final StreamingQualityOwner owner;
    public final Modifier.Companion modifier;
    public final Function1 content;
    public final int changedFlags;

    /**
     * Constructor to initialize the ComposableRecomposer with the given composableOwner, modifier, function1, and i.
     *
     * @param composableOwner The owner of the composable.
     * @param companion The modifier companion.
     * @param function1 The function to be invoked.
     * @param i The changed flags.
     */
    public ComposableRecomposer(StreamingQualityOwner composableOwner, Modifier.Companion companion, Function1 function1, int i) {
        this.owner = composableOwner;
        this.modifier = companion;
        this.content = function1;
        this.changedFlags = i;
    }

    /**
     * Invokes the StreamingQualityScreen with the stored values and updated changed flags.
     *
     * @param obj1 The current composer.
     * @param obj2 Not used.
     * @return Unit value.
     */
    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer currentComposer = (Composer) obj1;
        // Sets bit 0 of the stored flags before updateChangedFlags adjusts them; for example,
        // stored flags 6 become 7.
        int changed = changedFlags | 1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        Modifier.Companion awesomePlayerModifier = this.modifier;
        Function1 aboutSubtitleRow = this.content;
        // Argument order must match the StreamingQualityScreen signature; obj2 is not read.
        StreamingQualityScreenKt.StreamingQualityScreen(owner, awesomePlayerModifier, aboutSubtitleRow, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
