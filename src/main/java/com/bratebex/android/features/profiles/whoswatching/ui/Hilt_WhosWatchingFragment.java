/*
 * Adds injection to a leanback branded fragment: each onAttach overload sets up a context wrapper,
 * then on the first attach casts the lazily built component to FragmentInjector and injects the
 * concrete WhosWatchingFragment. getContext and the layout inflater hand out wrappers tied to this
 * fragment, and view models get a factory built over the superclass default.
 */
package com.bratebex.android.features.profiles.whoswatching.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import checks.Preconditions;

import profilesinjection.FragmentInjector;

import contextchecks.ContextChecker;

import components.FragmentComponentManager;
import components.ComponentContextWrapper;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.BrandedSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HiltViewModelFactory;

public abstract class Hilt_WhosWatchingFragment extends BrandedSupportFragment implements GeneratedComponentManager<Object> {

    public ComponentContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for one attach; setting this before injecting keeps inject
     * to one call per instance.
     */
    public          boolean                  injected             = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the init call, so the check compares against the wrapper from an earlier
        // attach; on a first attach it is null and passes.
        ComponentContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initWhosWatchingContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((WhosWatchingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so two threads that both saw null do not build two
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initWhosWatchingContext() {
        if (componentContext == null) {
            // super.getContext is used because the overridden getContext calls this method and
            // would recurse while componentContext is null.
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            contextAvailable = ContextChecker.isAvailable(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initWhosWatchingContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((WhosWatchingFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        // With a null host context this point is reached only when contextAvailable is true, which
        // is set alongside componentContext, so the earlier wrapper is returned.
        initWhosWatchingContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }
}
