/*
 * Adds Hilt injection to a debug settings step fragment built on DebugBaseStepFragment. Either
 * onAttach overload makes the fragment context wrapper once, then on the first attach casts the
 * lazily created component to DebugSettingsInitialStepInjector and injects the concrete
 * DebugSettingsInitialStepFragment. getContext and the inflater return wrappers tied to this
 * fragment, and view models get Hilt's fragment factory over the superclass default.
 */
package com.bratebex.android.features.settings.debug;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;




import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import debuginjection.DebugSettingsInitialStepInjector;

public abstract class Hilt_DebugSettingsInitialStepFragment extends DebugBaseStepFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile so the unlocked check in generatedComponent sees either null or a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    public          boolean                  injected             = false;

    public final void initDebugSettingsInitialStepContext() {
        if (componentContext == null) {
            // Reads super.getContext; the overridden getContext calls back here and would recurse
            // while the wrapper is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initDebugSettingsInitialStepContext, so a first attach sees null and
        // passes the check.
        ContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initDebugSettingsInitialStepContext();
        if (!this.injected) {
            // Set before injecting; when both onAttach overloads run for one attach, the second
            // sees true and skips.
            this.injected = true;
            ((DebugSettingsInitialStepInjector) generatedComponent()).inject((DebugSettingsInitialStepFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The inner check under the lock keeps a race to one manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Hilt's manager requires the fragment to be attached, so onAttach asks for the component
        // only after super.onAttach.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initDebugSettingsInitialStepContext();
        if (!this.injected) {
            this.injected = true;
            ((DebugSettingsInitialStepInjector) generatedComponent()).inject((DebugSettingsInitialStepFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        // Reached with a null host context only when contextAvailable is true, and that flag is
        // set with the wrapper, so the wrapper from the earlier attach comes back.
        initDebugSettingsInitialStepContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
