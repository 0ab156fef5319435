/*
 * Holds the app-wide SingletonComponentImpl together with an ActivityRetainedComponentImpl in
 * serviceHolder; both references are final and set in the constructor.
 */
package app.injection;

public final class ServiceComponentHolder {
    public final SingletonComponentImpl singletonCImpl;
    public final ActivityRetainedComponentImpl serviceHolder;
    public ServiceComponentHolder(SingletonComponentImpl singletonCImpl, FragmentComponentImpl fragmentComponent, ActivityRetainedComponentImpl serviceHolder) {
        this.singletonCImpl = singletonCImpl;
        this.serviceHolder = serviceHolder;
    }
}
