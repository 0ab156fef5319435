/*
 * Adds dependency injection to a leanback RowsSupportFragment subclass, which must be
 * SportRightPageRowsFragment for the casts to succeed. Attaching creates the cached context
 * wrapper. The first attach also injects the fragment through a SportRightPageRowsComponent
 * obtained from a lazily made FragmentComponentManager. Later getContext calls and inflated views
 * use that fragment-bound context, and view models get their default factory from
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

import androidx.leanback.app.RowsSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import productcomponent.SportRightPageRowsComponent;

public abstract class Hilt_SportRightPageRowsFragment extends RowsSupportFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until initContextWrapper runs and never replaced afterwards, so every later getContext
     * returns this same wrapper.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the same host context at the same moment, so the flag describes the
            // context the wrapper was built around.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SportRightPageRowsComponent) generatedComponent()).inject((SportRightPageRowsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The superclass inflater is cloned with a new wrapper around its own context, so views
        // inflated here resolve through this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the single manager. The manager was created with this fragment, so the
        // component it returns belongs to this instance.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SportRightPageRowsComponent) generatedComponent()).inject((SportRightPageRowsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // When contextFixDisabled is true the null check is skipped, so a wrapper made during an
        // earlier attach keeps being returned after the host is gone.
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
