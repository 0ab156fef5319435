/*
 * Kind 0 runs the target Function0 and returns Unit. Any other kind returns the data of a
 * ScreenState.Content target.
 */
package household;

import kotlin.jvm.functions.Function0;
import state.ScreenState;
import kotlin.Unit;

public final class RunOrResultAction implements Function0 {
    public final int kind;
    public final Object target;

    public RunOrResultAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // A target of a different type than kind expects throws ClassCastException.
                return ((ScreenState.Content) (ScreenState) this.target).getData();
        }
    }
}
