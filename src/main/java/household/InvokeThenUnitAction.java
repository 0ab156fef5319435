package household;

import mm.a_2;
import xl.d0_2;

public final class InvokeThenUnitAction implements a_2 {
    public final a_2 delegate;

    public InvokeThenUnitAction(a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // The delegate's result is discarded, so callers always get the unit value.
        this.delegate.invoke();
        return d0_2.a;
    }
}
