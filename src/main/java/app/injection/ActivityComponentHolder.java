/*
 * Pairs the app-wide SingletonComponentImpl with a FragmentComponentImpl held in activityHolder;
 * both references are final and set once in the constructor.
 */
package app.injection;

public final class ActivityComponentHolder {
    public final SingletonComponentImpl singletonCImpl;
    public final FragmentComponentImpl activityHolder;
    public ActivityComponentHolder(SingletonComponentImpl singletonCImpl, FragmentComponentImpl activityHolder) {
        this.singletonCImpl = singletonCImpl;
        this.activityHolder = activityHolder;
    }
}
