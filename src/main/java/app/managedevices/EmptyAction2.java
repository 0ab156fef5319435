package app.managedevices;

/**
 * Does nothing; invoke only returns xl.d0_2.a.
 */
public final class EmptyAction2 implements mm.a_2 {
    @Override
    public final Object invoke() {
        return xl.d0_2.a;
    }
}
