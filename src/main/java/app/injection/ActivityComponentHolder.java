package app.injection;

/**
 * Keeps the app-wide component together with a FragmentComponentImpl.
 */
public final class ActivityComponentHolder {
    public final BratebexComponentImpl singletonCImpl;
    public final FragmentComponentImpl activityHolder;
    public ActivityComponentHolder(BratebexComponentImpl singletonCImpl, FragmentComponentImpl activityHolder) {
        this.singletonCImpl = singletonCImpl;
        this.activityHolder = activityHolder;
    }
}
