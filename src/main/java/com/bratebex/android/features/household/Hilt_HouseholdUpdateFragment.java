/*
 * Makes the fragment Hilt-injectable. Attaching creates a wrapper around the host context, checks
 * that a reused wrapper belongs to the same activity, and on the first pass injects the
 * HouseholdUpdateFragment subclass through HouseholdUpdateInjector. getContext,
 * onGetLayoutInflater and the default view-model factory are routed through Hilt helpers, and the
 * component manager is created lazily. The type parameter V passes directly to
 * BaseFragmentWithBinding.
 */
package com.bratebex.android.features.household;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import householdinjection.HouseholdUpdateInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_HouseholdUpdateFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Built a single time by initContextWrapper and retained after detach. Being non-null blocks
     * re-creation and supplies the activity for the check in onAttach(Activity).
     */
    public ContextWrapper componentContext;
    /**
     * Stores the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
     * once super.getContext() is null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before injecting, so a second attach overload for the same attach skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile and the lock yield one fully built FragmentComponentManager, even when generatedComponent()
        // is called from several threads.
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
     * Returns early once a wrapper exists, so a reattach to another host keeps the first one;
     * onAttach(Activity) rejects that case.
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
        // Clones the framework inflater with a component-aware wrapper so views it inflates
        // resolve against this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when componentContext is null. It throws
        // IllegalStateException if a later attach comes from an activity other than the wrapper's.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // First attach only. The cast throws ClassCastException if the component does not
        // implement HouseholdUpdateInjector.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdUpdateInjector) generatedComponent()).injectHouseholdUpdateFragment((HouseholdUpdateFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdUpdateInjector) generatedComponent()).injectHouseholdUpdateFragment((HouseholdUpdateFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: before attach with the flag false, null is returned. After detach with the flag
        // true, the earlier wrapper is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Builds the wrapper on demand if getContext runs inside super.onAttach, before the
        // wrapper exists.
        initContextWrapper();
        return this.componentContext;
    }
}
