/*
 * Wires dependency injection into a leanback DetailsSupportFragment whose concrete class must be
 * ProductFragment. On the first onAttach it lazily builds a FragmentComponentManager, casts that
 * manager's component to ProductFragmentComponent and injects the fragment through it. The host
 * context is wrapped once and cached. getContext and the layout inflater then hand out wrappers
 * tied to this fragment, and the default view-model factory is routed through
 * DefaultViewModelFactories.
 */
package com.bratebex.android.features.product.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import productcomponent.ProductFragmentComponent;

public abstract class Hilt_ProductFragment extends DetailsSupportFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Read from the host context when the wrapper is made. Until then it is false, which lets
     * getContext return null before attachment.
     */
    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Fails when this instance is attached again to an activity other than the one behind the
        // cached wrapper, because initContextWrapper would keep the old wrapper.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads can run for one attach, so this flag limits injection to at most
        // once. It is set before injecting, so an inject that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((ProductFragmentComponent) generatedComponent()).inject((ProductFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the outer read skips the lock once a
        // manager exists, and the inner read stops two racing threads from each making one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ProductFragmentComponent) generatedComponent()).inject((ProductFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and contextFixDisabled is still false, so null
        // is returned without building a wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
