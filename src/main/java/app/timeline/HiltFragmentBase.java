/*
 * Base fragment that connects a WatchedFragment to Hilt: it builds its component on demand,
 * injects on first attach and wraps the Context it exposes. Both onAttach overloads create the
 * wrapper before injecting, and the injected flag stops a second injection if both fire. Each
 * onAttach casts this to WatchedFragment, so any other subclass throws ClassCastException at
 * attach.
 */
package app.timeline;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.content.Page;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.tvgrid.NavigationFragment;

public abstract class HiltFragmentBase<T extends Page> extends NavigationFragment<T> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids the lock once the manager exists. The locked recheck keeps
        // racing threads from building two managers, and volatile makes the built manager visible
        // to readers without the lock.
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
        // Before attach, both conditions hold and null is returned. After the wrapper is made,
        // contextInitialized decides whether it is still returned once the host context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory
        getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // Runs only while no wrapper exists, so later calls keep the first wrapper and the
            // flag computed with it.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                .inject((WatchedFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must unwrap to this same Activity; attaching to a
        // different one fails checkState with the message below.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.unwrapContext(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                .inject((WatchedFragment) this);
        }
    }
}
