package app.managedevices;

/**
 * The target must be an action for variant 0 and a vi.b_2.a_2 task otherwise, or the cast throws.
 */
public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;

    public DeferredAction(final Object target, final int variant) {
        this.variant = variant;
        this.target = target;
    }

    // Variant 0 runs the wrapped action; any other variant starts the coroutine for the wrapped task.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final vi.b_2.a_2 task = (vi.b_2.a_2) target;
                // This branch returns the call's result, not kotlin.Unit.INSTANCE.
                return io.ktor.utils.io.a0_2.e(ym.n1_2.a, ym.z0_2.b, new vi.a_2(task.this$0, task, null), 2);
            }
        }
    }
}
