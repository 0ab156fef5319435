/*
 * Creates injectors for TveGridFragment. Each create call checks its seed and returns a fresh
 * BaseFragmentSubcomponentImpl bound to the shared singleton component.
 */
package app.injection;

import app.tvgrid.TveGridFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class BaseFragmentFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public BaseFragmentFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // A null seed, or a seed of another type, throws here. The seed is only checked and is not
        // kept.
        Objects.requireNonNull((TveGridFragment) seedInstance);
        return new BaseFragmentSubcomponentImpl(singletonCImpl);
    }
}
