package household;

import mm.a_2;
import state.ScreenState;
import xl.d0_2;

/**
 * Kind 0 runs target and returns unit. Any other kind expects target to be a ScreenState.Content
 * and returns its data, else the cast throws.
 */
public final class RunOrResultAction implements a_2 {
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
                ((a_2) this.target).invoke();
                return d0_2.a;
            default:
                return ((ScreenState.Content) (ScreenState) this.target).getData();
        }
    }
}
