/*
 * Adds injection support to a leanback guided-step fragment without field injection: on the first
 * attach the lazily built component is cast to ConfirmLanguageChangeInjector and the fragment to
 * its concrete subclass, with no inject call. The context wrapper is built once by
 * initConfirmLanguageChangeContext and shared by getContext and the attach check, while the layout
 * inflater gets a fresh wrapper per call. View models use a factory made from this fragment and
 * the superclass default.
 */
package com.bratebex.android.features.settings;

import dagger.hilt.internal.GeneratedComponentManager;
import checks.Preconditions;

import components.FragmentComponentManager;
import components.ComponentContextWrapper;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import settingsinjection.ConfirmLanguageChangeInjector;
import viewmodels.HiltViewModelFactory;
import contextchecks.ContextChecker;

public abstract class Hilt_ConfirmLanguageChangeFragment extends GuidedStepSupportFragment implements GeneratedComponentManager<Object> {

    /**
     * Built on the first init and never cleared here, so later attaches and getContext calls reuse
     * the same wrapper.
     */
    public ComponentContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    public          boolean                  injected             = false;

    public final void initConfirmLanguageChangeContext() {
        // Guarded so the wrapper and contextAvailable are set once, together, from the first host
        // context seen.
        if (componentContext == null) {
            // super.getContext is needed; the overridden getContext calls this method and would
            // recurse while the wrapper is null.
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            contextAvailable = ContextChecker.isAvailable(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the init call, so it holds the wrapper from an earlier attach and is null on
        // the first one.
        ComponentContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initConfirmLanguageChangeContext();
        // Both onAttach overloads can run for a single attach; the flag lets only the first reach
        // the component.
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            ConfirmLanguageChangeInjector injector = (ConfirmLanguageChangeInjector) generatedComponent();
            ConfirmLanguageChangeFragment fragment = (ConfirmLanguageChangeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // Unlike componentContext, a new wrapper is made around the inflater on each call.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so two threads that both saw null create one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initConfirmLanguageChangeContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            ConfirmLanguageChangeInjector injector = (ConfirmLanguageChangeInjector) generatedComponent();
            ConfirmLanguageChangeFragment fragment = (ConfirmLanguageChangeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initConfirmLanguageChangeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }
}
