/*
 * Wires the fragment into Hilt: on attach it wraps the host context, checks that a reused wrapper
 * belongs to the same activity, and injects the CwActionsFragment subclass through
 * CwActionsFragmentInjector once. The component manager is created on first demand, and
 * getContext, the layout inflater and the default view-model factory all return Hilt-aware
 * versions. The type parameter V passes straight through to BaseFragmentWithBinding.
 */
package com.bratebex.android.features.home;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import homeinjection.CwActionsFragmentInjector;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_CwActionsFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, assigned once by initContextWrapper and never cleared. The
     * activity check in onAttach(Activity) reads it.
     */
    public ContextWrapper componentContext;
    /**
     * Stores the FragmentGetContextFix result. A true value keeps getContext returning the wrapper
     * after super.getContext() becomes null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Raised before injection, so a second onAttach call for the same attach does not repeat it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile makes a published FragmentComponentManager fully visible, and the lock
        // prevents two instances.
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
     * No-op once the wrapper exists, so reattaching elsewhere would keep the old one;
     * onAttach(Activity) guards against that case.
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
        // The clone carries a component-aware context, so inflated views resolve against this
        // fragment's component rather than the bare activity.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is null on the first attach, so this passes. A later attach from a
        // different activity than the wrapper's throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Runs once per instance. A component that does not implement CwActionsFragmentInjector
        // makes the cast throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((CwActionsFragmentInjector) generatedComponent()).injectCwActionsFragment((CwActionsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CwActionsFragmentInjector) generatedComponent()).injectCwActionsFragment((CwActionsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt as the delegate its fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before the first attach, when super.getContext() is null and the flag is
        // false. After detach with the flag true, the earlier wrapper is still returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Creates the wrapper on demand if getContext is reached inside super.onAttach before the
        // wrapper exists.
        initContextWrapper();
        return this.componentContext;
    }
}
