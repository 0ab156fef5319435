/*
 * Keeps the text, modifier and change flags of a ContactSupportContent call so Compose can redraw
 * the same content when this restart lambda is invoked with a Composer.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextRecomposer implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final AnnotatedString $text;

    public AnnotatedTextRecomposer(AnnotatedString annotatedString, Modifier modifier, int i10) {
        this.$text = annotatedString;
        this.$modifier = modifier;
        this.$$changed = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The boxed second argument is only unboxed, so a null or non-Integer throws here. The
        // saved flags get their lowest bit set before updateChangedFlags normalises them for the
        // new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TemporaryCodeContactSupportKt.ContactSupportContent(this.$text, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
