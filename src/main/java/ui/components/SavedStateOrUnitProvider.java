/*
 * Provider whose result depends on kind. Kind 0 returns Unit, and any other kind returns whatever
 * SavedStateRegistryImpl.b() returns.
 */
package ui.components;

import androidx.savedstate.internal.SavedStateRegistryImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavedStateOrUnitProvider implements Function0 {
    public final int kind;

    public SavedStateOrUnitProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return SavedStateRegistryImpl.b();
        }
    }
}
