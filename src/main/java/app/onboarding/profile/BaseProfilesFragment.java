/*
 * Adds Hilt injection to the profiles fragment on top of EmptyStateFragment. A single
 * FragmentComponentManager is built lazily and shared, getContext returns a FragmentContextWrapper
 * made once from the base context, and each inflater is cloned over a fresh wrapper. Either
 * onAttach overload builds the wrapper and then, on the first attach only, casts the component to
 * ProfilesInjector and injects. That cast requires the concrete class to be ProfilesFragment.
 */
package app.onboarding.profile;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

import app.emptystate.EmptyStateFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Hilt injection mixin, the Hilt-generated bridge for this fragment to resolve dependencies. */
public abstract class BaseProfilesFragment extends EmptyStateFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Read outside componentLock, so volatile is needed for other threads to see the manager only
     * after it is fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection; it is flipped to true before inject runs, so a repeated attach does
     * nothing.
     */
    public boolean injected = false;

    /**
     * Copied from FragmentGetContextFix when the wrapper is made. True lets getContext keep
     * answering after the base context is gone.
     */
    public boolean contextInjected;
    public FragmentContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // Checked both outside and inside componentLock, so the common path takes no lock and
        // racing first calls build just one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContextWrapper() {
        // Only the first call builds anything; the wrapper and the flag keep their first values
        // afterward.
        if (contextWrapper == null) {
            contextWrapper  = new FragmentContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no base context and the flag is false. In every
        // other case the wrapper is returned, built first if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();

        // The component must implement ProfilesInjector and this must be a ProfilesFragment, or
        // the casts below throw.
        if (!injected) {
            injected = true;
            ((ProfilesInjector) generatedComponent())
                    .inject((ProfilesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper over the base inflater is made per call, independent of contextWrapper.
        return base.cloneInContext(new FragmentContextWrapper(base, this));
    }

    @MainThread
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper wrapper = contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach to an activity
        // different from the wrapped one fails this check.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.unwrapContext(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeContextWrapper();

        if (!injected) {
            injected = true;
            ((ProfilesInjector) generatedComponent())
                    .inject((ProfilesFragment) this);
        }
    }
}
