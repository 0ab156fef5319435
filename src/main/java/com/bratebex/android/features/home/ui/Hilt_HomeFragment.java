/*
 * Connects the fragment to Hilt. Attaching builds a wrapper around the host context, validates
 * that any existing wrapper belongs to the same activity, and injects the HomeFragment subclass
 * through HomeFragmentInjector on the first pass only. getContext, the layout inflater and the
 * default view-model factory are overridden to return Hilt-aware variants. The component manager
 * is created lazily and reused afterwards.
 */
package com.bratebex.android.features.home.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import homeuiinjection.HomeFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.features.home.base.BaseHomeFragment;

public abstract class Hilt_HomeFragment extends BaseHomeFragment implements GeneratedComponentManager<Object> {

    /**
     * Assigned a single time by initContextWrapper. As long as it is non-null, further
     * initialization is skipped and the activity check has something to compare against.
     */
    public ContextWrapper componentContext;
    /**
     * Copy of the FragmentGetContextFix flag. When true, getContext returns the wrapper even when
     * super.getContext() is null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set ahead of injection so that running both attach overloads injects only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile and the lock together yield exactly one fully built
        // FragmentComponentManager across threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Keeps the first wrapper for good; a reattach to another host is instead caught in
     * onAttach(Activity).
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone uses a component-aware wrapper, so inflated views resolve against
        // this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach because componentContext is null. It throws
        // IllegalStateException if a later attach brings another activity than the wrapper's.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injects once per instance. The cast throws ClassCastException if the component lacks
        // HomeFragmentInjector.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, with the flag false, the result is null. After detach, with the flag
        // true, the stale wrapper comes back.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Lets getContext work inside super.onAttach by creating the wrapper on demand.
        initContextWrapper();
        return this.componentContext;
    }
}
