/*
 * Injects ManageProfileFragment, a BaseFragmentWithBinding subclass with binding type V, from a
 * ManageProfileComponent. The component is reached through a FragmentComponentManager created
 * lazily with double-checked locking, and injection happens once, during the first onAttach. That
 * attach also wraps and caches the host context. getContext, inflated views and the default
 * view-model factory then all draw on this fragment-bound setup.
 */
package com.bratebex.android.features.profiles.myprofile.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import profilecomponent.ManageProfileComponent;





import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_ManageProfileFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    /**
     * Final, so every thread synchronizes on the same monitor when creating componentManager.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        // Only the first call with a null wrapper does any work. Later calls leave both the
        // wrapper and the flag unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // The check uses the wrapper cached by a previous attach. On a first attach the wrapper is
        // null, so any activity passes.
        Preconditions.checkArgument(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ManageProfileComponent) generatedComponent()).inject((ManageProfileFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the superclass inflater's settings but swaps in a context wrapper bound to
        // this fragment.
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
        // The manager creates and holds the component. This method only ensures the manager exists
        // before asking for it.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ManageProfileComponent) generatedComponent()).inject((ManageProfileFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            // With contextFixDisabled false, a missing host context gives null rather than the
            // cached wrapper.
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
