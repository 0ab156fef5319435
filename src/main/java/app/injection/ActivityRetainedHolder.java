package app.injection;

/**
 * Holds only the singleton component reference and no other state.
 */
public final class ActivityRetainedHolder {
    public final SingletonComponentImpl singletonCImpl;

    public ActivityRetainedHolder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }
}
