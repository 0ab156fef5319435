/*
 * Acts as the activity-retained component. It owns one cached retained lifecycle and hands out
 * ActivityRetainedBuilder instances that pass itself and the singleton on to per-activity
 * components. getActivityRetainedLifecycle delegates to getLifecycleHolder, and
 * activityComponentBuilder delegates to getActivityComponent.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class FragmentComponentImpl extends ActivityRetainedComponentBuilderBase {
    public final Provider<ActivityRetainedLifecycle> fragmentProvider;
    public final FragmentComponentImpl self = this;
    public final SingletonComponentImpl singletonCImpl;

    /**
     * Returns a new RetainedLifecycleImpl on each get. Caching comes only from the DoubleCheck
     * wrapper in the constructor.
     */
    public static final class LifecycleHolderSupplier<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public FragmentComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
        // DoubleCheck caches the first RetainedLifecycleImpl, so every getLifecycleHolder call on
        // this component returns that one instance.
        this.fragmentProvider = DoubleCheck.provider(new LifecycleHolderSupplier<>());
    }

    @Override
    public final ActivityRetainedBuilder getActivityComponent() {
        // Returns a new builder on each call. Every builder shares this component as its retained
        // parent.
        return new ActivityRetainedBuilder(this.singletonCImpl, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getLifecycleHolder() {
        return this.fragmentProvider.get();
    }

    @Override
    public final ActivityRetainedBuilder activityComponentBuilder() {
        return getActivityComponent();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return getLifecycleHolder();
    }
}
