/*
 * Hilt base for SearchFragment. It creates its component manager lazily and wraps the fragment's
 * context and layout inflater in FragmentContextWrapper. It injects the fragment once, on the
 * first attach, and both onAttach overloads run the same initialize-then-inject sequence. View
 * models are created through Hilt's fragment factory, which wraps the default factory.
 */
package com.bratebex.android.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import app.tvgrid.BaseAuthFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SearchBaseFragment extends BaseAuthFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked lock in generatedComponent gives other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;
    /**
     * Set to true before inject runs, so a second onAttach through either overload does not inject
     * again.
     */
    public boolean injected;
    public FragmentContextWrapper componentContext;
    /**
     * Once true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextInitialized;

    public SearchBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned instead of building a
        // wrapper around null.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    public final void initializeContext() {
        // The wrapper is built only once and later calls keep the first one. The Activity onAttach
        // check compares against that first wrapper.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(
                    super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Requires that this instance is a SearchFragment and that the component implements
        // FragmentInjector, or the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((SearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper built around the original inflater.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // Rejects re-attachment to a different activity. If a wrapper already exists, its
        // unwrapped context must be this activity, or checkState throws with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapContext(wrapper)
                        == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((SearchFragment) this);
        }
    }
}
