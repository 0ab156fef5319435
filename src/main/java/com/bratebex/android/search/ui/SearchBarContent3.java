/*
 * Function2 used as a Compose restart lambda. invoke receives a Composer and an Integer that is
 * unboxed and ignored. It passes the captured modifier, tint, interaction source and callbacks
 * through unchanged, and derives fresh changed flags from the stored ones.
 */
package com.bratebex.android.search.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;

/**
 * Recompose entry: re-invokes BratebexSearchBar with the arguments captured here each time its
 * scope restarts.
 */
public final class SearchBarContent3 implements Function2 {

    public final Modifier.Companion modifier;
    /**
     * Changed bits recorded at the original call; every restart starts again from this same value.
     */
    public final int changedFlags;
    public final long tint;
    public final MutableInteractionSource interactionSource;
    public final Function1 onValueChange;
    public final Function0 onClear;

    public SearchBarContent3(Modifier.Companion modifier, long tint,
                             MutableInteractionSource interactionSource,
                             Function1 onValueChange, Function0 onClear, int changedFlags) {
        this.modifier = modifier;
        this.tint = tint;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer_ = (Composer) obj1;
        ((Integer) obj2).intValue();

        // ORing in 1 sets the force bit so the restarted call recomposes. updateChangedFlags then
        // adapts the bits for the restart.
        int changedFlags_ = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 onValueChange = this.onValueChange;
        Function0 onClear = this.onClear;
        // Uses the Composer passed to invoke rather than a stored one, because each restart
        // supplies its own.
        BratebexSearchBarKt.BratebexSearchBar(modifier, tint, interactionSource,
                onValueChange, onClear, composer_, changedFlags_);
        return Unit.INSTANCE;
    }
}
