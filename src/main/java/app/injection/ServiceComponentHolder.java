package app.injection;

/**
 * Keeps the app-wide component and an ActivityRetainedComponentImpl. The fragmentComponent
 * argument is not stored.
 */
public final class ServiceComponentHolder {
    public final BratebexComponentImpl singletonCImpl;
    public final ActivityRetainedComponentImpl serviceHolder;
    public ServiceComponentHolder(BratebexComponentImpl singletonCImpl, FragmentComponentImpl fragmentComponent, ActivityRetainedComponentImpl serviceHolder) {
        this.singletonCImpl = singletonCImpl;
        this.serviceHolder = serviceHolder;
    }
}
