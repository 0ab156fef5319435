package household;

import mm.a_2;
import xl.d0_2;

/**
 * Placeholder callback that does nothing and always returns the unit value.
 */
public final class NoOpAction implements a_2 {
    @Override
    public final Object invoke() {
        return d0_2.a;
    }
}
