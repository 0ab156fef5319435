/*
 * Restart lambda that repeats one sendEmailContent call with the saved title, value callback,
 * Boolean value, hint, input type and modifier, passing the given Composer.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ValueInputScreen implements Function2 {
    public final String title;
    public final Function1 onValue;
    public final Boolean value;
    public final String hint;
    /**
     * An int passed fifth to sendEmailContent, separate from both masks.
     */
    public final int inputType;
    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public ValueInputScreen(String title, Function1 onValue, Boolean value, String hint, int inputType, Modifier modifier, int i, int i2) {
        this.title = title;
        this.onValue = onValue;
        this.value = value;
        this.hint = hint;
        this.inputType = inputType;
        this.modifier = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Only flags gets bit 0 set, so 0 becomes 1. extraFlags goes last, unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Boolean bool = this.value;
        Modifier modifier = this.modifier;
        int i = this.extraFlags;
        String str = this.hint;
        int i2 = this.inputType;
        String str2 = this.title;
        Function1 function1 = this.onValue;
        // The three ints inputType, adjusted flags and extraFlags sit apart in the call. Their
        // positions matter, because swapping any two would still compile.
        TemporaryCodeSendEmailScreenKt.sendEmailContent(str2, function1, bool, str, i2, modifier, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
