/*
 * Adds Hilt injection to the genre fragment on top of NavigationFragment. One
 * FragmentComponentManager is built lazily and shared, getContext returns a FragmentContextWrapper
 * made once from the base context, and each layout inflater is cloned over its own new wrapper.
 * Both onAttach overloads build the wrapper first and then inject only on the first attach.
 * Injection casts the component to FragmentInjector and this to SingleGenreFragment, so only that
 * subclass can use this base. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package app.genre;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.content.Page;
import app.tvgrid.NavigationFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/** Hilt injection mixin, the Hilt-generated bridge for this fragment to resolve dependencies. */
public abstract class BaseHiltFragment<T extends Page> extends NavigationFragment<T>
        implements GeneratedComponentManager<Object> {

    /**
     * Read outside the lock, so volatile is needed for other threads to see the manager only once
     * it is fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true before inject runs, so any later onAttach call skips injection.
     */
    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix when the wrapper is first made. When true, getContext
     * keeps returning the wrapper even after the base context is gone.
     */
    public boolean hasInjectedContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing first calls from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back only while there is no base context and the fix flag is false. In every
        // other case the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContextWrapper() {
        // Only the first call builds anything; afterward the wrapper and the flag keep their first
        // values even if the base context changes.
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper  = new FragmentContextWrapper(ctx, this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();

        // Both casts must hold: the component must implement FragmentInjector, and this must be a
        // SingleGenreFragment, or a ClassCastException is thrown here.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((SingleGenreFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper over the base inflater is made on every call, separate from
        // contextWrapper, so inflated views get a wrapped context.
        return base.cloneInContext(
                new FragmentContextWrapper(base, this));
    }

    @MainThread
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper wrapper = contextWrapper;
        // A first attach passes because no wrapper exists yet. A later attach with an activity
        // different from the one the saved wrapper unwraps to fails this check.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.unwrapContext(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeContextWrapper();

        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((SingleGenreFragment) this);
        }
    }
}
