/*
 * Returns one of three values chosen by kind. Each kind needs owner to be a different type, and a
 * mismatched owner throws ClassCastException.
 */
package product.ui;

import com.bratebex.android.userprofile.view.VPAddProfileFragment;

import app.profile.select.AddProfileFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileLambdaSupplier implements Function0 {

    public final int kind;
    public final Object owner;

    public ProfileLambdaSupplier(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object captured = owner;
        switch (kind) {
            // In kind 0, owner is a Function1 that receives the start-from-beginning action, and
            // Unit is returned.
            case 0:
                SportsProductAction.StartFromBeginningAction action = SportsProductAction.StartFromBeginningAction.INSTANCE;
                ((Function1) captured).invoke(action);
                return Unit.INSTANCE;
            // In kind 1, owner is cast twice and getClass is called on its field d, which throws
            // NullPointerException when d is null. A static value from fn.b_2 is then returned.
            case 1:
                ((ri.e_2) (qi.e_2) captured).d.getClass();
                fn.c_2 scheduler = ym.z0_2.a;
                return fn.b_2.a;
            // Every other kind treats owner as a VPAddProfileFragment, reads its args value, and
            // returns its remember-choice flag boxed as a Boolean.
            default:
                captured = ((VPAddProfileFragment) captured).args.getValue();
                return ((AddProfileFragmentArgs) captured).isRememberChoiceSelected;
        }
    }
}
