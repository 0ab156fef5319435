/*
 * Stores the constructor's eight values so that a call to ComposeFunctions.Content can be repeated
 * later through the Function2 interface. invoke casts its first argument to Composer, which throws
 * ClassCastException for any other type. It then passes that Composer to Content along with the
 * stored title, rating, data, appearance, subtitle, enabled flag and modifier, and returns
 * Unit.INSTANCE. All fields are final, so every repeat uses the same stored values.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final AddProfileContentLambda data;
    public final BadgeType appearance;
    public final boolean enabled;
    public final int changedFlags;
    public final Modifier modifier;
    public final Float rating;
    public final String subtitle;
    public final String title;

    public ComposeInvoker(String title, Float rating, AddProfileContentLambda data, BadgeType appearance, String subtitle, boolean enabled, Modifier modifier, int changedFlags) {
        this.title = title;
        this.rating = rating;
        this.data = data;
        this.appearance = appearance;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed flags get their lowest bit set and then pass through
        // updateChangedFlags, and the result becomes Content's last argument.
        ComposeFunctions.Content(this.title, rating, this.data, this.appearance, this.subtitle, this.enabled, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
