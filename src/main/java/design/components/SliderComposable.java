/*
 * Stores one Slider call's arguments so the call can be repeated: invoke casts its first argument
 * to a Composer, ignores the second, and calls SliderKt.Slider with the stored values and that
 * composer.
 */
package design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import mm.p_2;

import xl.d0_2;

/**
 * Recomposes the slider with the captured arguments.
 */
public final class SliderComposable implements p_2 {
    public final float value;

    public final Modifier modifier;

    public final float secondValue;

    public final SliderStyle style;

    public final int changed;

    public final int defaults;

    public SliderComposable(float value, Modifier modifier, float secondValue, SliderStyle style, int changed, int defaults) {
        this.value = value;
        this.modifier = modifier;
        this.secondValue = secondValue;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        Composer composer = (Composer) composerArg;
        // Sets the lowest bit of the saved changed flags before updateChangedFlags normalizes
        // them, the pattern Compose restart lambdas use so the repeated call is not skipped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SliderKt.Slider(this.value, this.modifier, this.secondValue, this.style, composer, updatedFlags, this.defaults);
        return d0_2.a;
    }
}
