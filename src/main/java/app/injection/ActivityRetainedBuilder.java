package app.injection;

/**
 * Carries the singleton component and the FragmentComponentImpl that created this builder.
 */
public final class ActivityRetainedBuilder {
    public final SingletonComponentImpl singletonCImpl;
    public final FragmentComponentImpl activityRetainedCImpl;

    public ActivityRetainedBuilder(SingletonComponentImpl singletonImpl, FragmentComponentImpl activityImpl) {
        this.singletonCImpl = singletonImpl;
        this.activityRetainedCImpl = activityImpl;
    }
}
