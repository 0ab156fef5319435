package app.managedevices;

/**
 * Does nothing; invoke only returns kotlin.Unit.INSTANCE.
 */
public final class EmptyAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
