/*
 * Restart lambda that repeats one ownerScoped call with the saved lifecycle owner and content, the
 * given Composer, and the saved flags with bit 0 set.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OwnerScopedContent implements Function2 {
    public final LifecycleOwner owner;
    public final Function0 content;
    public final int flags;

    public OwnerScopedContent(LifecycleOwner owner, Function0 content, int i) {
        this.owner = owner;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Setting bit 0 turns, for example, flags 0 into 1 before updateChangedFlags. The invoke
        // int is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LifecycleOwner lifecycleOwner = this.owner;
        Function0 function0 = this.content;
        HouseholdVerificationHelpersKt.ownerScoped(lifecycleOwner, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
