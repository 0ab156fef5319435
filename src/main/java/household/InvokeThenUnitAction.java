/*
 * Runs the delegate and returns Unit, discarding whatever the delegate returned.
 */
package household;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InvokeThenUnitAction implements Function0 {
    public final Function0 delegate;

    public InvokeThenUnitAction(Function0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return Unit.INSTANCE;
    }
}
