package app.injection;

import app.hilt.lifecycle.LifecycleHolder;
import app.hilt.provider.DoubleCheck;
import app.hilt.provider.Provider;
import app.hilt.viewmodel.LifecycleHolderImpl;

public final class FragmentComponentImpl extends ActivityRetainedComponentBuilderBase {
    public final Provider<LifecycleHolder> fragmentProvider;
    public final FragmentComponentImpl self = this;
    public final SingletonComponentImpl singletonCImpl;

    public static final class LifecycleHolderSupplier<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new LifecycleHolderImpl();
        }
    }

    public FragmentComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
        // DoubleCheck caches the first LifecycleHolderImpl, so every getLifecycleHolder call on
        // this component returns that one instance.
        this.fragmentProvider = DoubleCheck.provider(new LifecycleHolderSupplier<>());
    }

    @Override
    public final ActivityRetainedBuilder getActivityComponent() {
        // A new builder on every call, sharing this component as its parent.
        return new ActivityRetainedBuilder(this.singletonCImpl, this.self);
    }

    @Override
    public final LifecycleHolder getLifecycleHolder() {
        return this.fragmentProvider.get();
    }
}
