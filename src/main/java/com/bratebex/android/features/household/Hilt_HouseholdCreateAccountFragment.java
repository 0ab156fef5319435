/*
 * Equips the fragment with Hilt: on attach it wraps the host context, rejects a reused wrapper
 * tied to a different activity, and on the first pass injects the HouseholdCreateAccountFragment
 * subclass through HouseholdCreateAccountInjector. The component manager is created lazily, and
 * getContext, onGetLayoutInflater and the default view-model factory all return component-aware
 * versions. The type parameter V is handed unchanged to BaseFragmentWithBinding.
 */
package com.bratebex.android.features.household;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import householdinjection.HouseholdCreateAccountInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_HouseholdCreateAccountFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Built once and never reset, even after detach. Its non-null state blocks re-creation and
     * feeds the activity check in onAttach(Activity).
     */
    public ContextWrapper componentContext;
    /**
     * Value of the FragmentGetContextFix flag. A true value keeps getContext returning the wrapper
     * after super.getContext() has become null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Raised before injection, so the second of two attach callbacks for one attach does nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile lets the fast path see a complete FragmentComponentManager, and the lock
        // keeps a racing thread from building a second.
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
     * Returns early once the wrapper exists, so a new host cannot replace it; onAttach(Activity)
     * detects a different activity instead.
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
        // Clones the framework inflater around a component-aware wrapper so inflated views resolve
        // against this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With componentContext still null, as on the first attach, this passes. If the wrapper's
        // activity differs from the attaching one, it throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Runs for the first attach only. If the component is not a
        // HouseholdCreateAccountInjector, the cast throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdCreateAccountInjector) generatedComponent()).injectHouseholdCreateAccountFragment((HouseholdCreateAccountFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdCreateAccountInjector) generatedComponent()).injectHouseholdCreateAccountFragment((HouseholdCreateAccountFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: an unattached fragment with the flag false gets null. A detached fragment with
        // the flag true gets the wrapper from its earlier attach.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Covers getContext calls made within super.onAttach, before the wrapper has been built.
        initContextWrapper();
        return this.componentContext;
    }
}
