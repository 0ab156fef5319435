/*
 * Plugs the fragment into Hilt: attaching builds a context wrapper, checks that any existing
 * wrapper matches the attaching activity, and on the first pass injects the
 * HouseholdReadMoreFragment subclass via HouseholdReadMoreInjector. The component manager is
 * created on first demand. getContext, onGetLayoutInflater and the default view-model factory hand
 * back component-aware versions, and the type parameter V flows unchanged into
 * BaseFragmentWithBinding.
 */
package com.bratebex.android.features.household;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import householdinjection.HouseholdReadMoreInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_HouseholdReadMoreFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Set once by initContextWrapper and never cleared, even on detach. Its non-null state stops
     * re-creation and anchors the activity check.
     */
    public ContextWrapper componentContext;
    /**
     * Result of the FragmentGetContextFix flag. A true value makes getContext keep returning the
     * wrapper after super.getContext() becomes null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Raised ahead of injection so a second attach callback, or a reentrant one, leaves the
     * instance alone.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile gives safe publication of FragmentComponentManager, and the lock stops
        // concurrent callers from creating two.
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
     * Only the first call creates the wrapper, so a reattach to another host would keep the old
     * one; onAttach(Activity) catches this.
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
        // Cloning with a component-aware wrapper lets views inflated by this fragment resolve
        // against its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when componentContext is null, as on the first attach. It throws
        // IllegalStateException when the wrapper's activity is not the one attaching.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Runs on the first attach only. The cast throws ClassCastException if the component does
        // not implement HouseholdReadMoreInjector.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdReadMoreInjector) generatedComponent()).injectHouseholdReadMoreFragment((HouseholdReadMoreFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdReadMoreInjector) generatedComponent()).injectHouseholdReadMoreFragment((HouseholdReadMoreFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: before attach with the flag false, the result is null. After detach with the
        // flag true, the earlier wrapper is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Creates the wrapper on demand, such as for a getContext call made inside super.onAttach.
        initContextWrapper();
        return this.componentContext;
    }
}
