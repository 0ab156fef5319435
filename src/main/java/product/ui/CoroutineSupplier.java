/*
 * Returns one of two values chosen by kind. Kind 0 sends a share action to a callback, and every
 * other kind builds a combined value from the owner.
 */
package product.ui;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ym.p2_2;

public final class CoroutineSupplier implements Function0 {

    public final int kind;

    public final Object owner;

    public CoroutineSupplier(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 needs owner to be a Function1. It receives the share action singleton,
                // and Unit is returned.
                SportsProductAction.ShareAction action = SportsProductAction.ShareAction.INSTANCE;
                ((Function1) owner).invoke(action);
                return Unit.INSTANCE;
            default:
                // Every other kind needs owner to be a qi.e_2. The result of getValue on it, and
                // then an element built from the string "ktor-okhttp-context", are added with
                // plus.
                return bm.h_2.a_2.a_3
                    .d(new p2_2(null), new kj.j_2(CoroutineExceptionHandler.a_2.a))
                    .plus((ym.g0_2) ((qi.e_2) owner).a.getValue())
                    .plus(new ym.h0_2("ktor-okhttp-context"));
        }

    }
}
