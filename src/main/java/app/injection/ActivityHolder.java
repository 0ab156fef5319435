/*
 * Holds the singleton component reference and nothing else.
 */
package app.injection;

public final class ActivityHolder {
    public final SingletonComponentImpl singletonCImpl;

    public ActivityHolder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }
}
