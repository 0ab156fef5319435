/*
 * Supplies MyProfileFragment, a BaseFragmentWithBinding subclass with view-binding type V, with
 * its dependencies from a MyProfileComponent. On the first attach the host context is wrapped and
 * cached, a FragmentComponentManager is created if none exists, and the fragment is injected
 * through it. Subsequent attaches only re-check the host activity. getContext, layout inflation
 * and the default view-model factory all reuse the fragment-bound context and
 * DefaultViewModelFactories.
 */
package com.bratebex.android.features.profiles.myprofile.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import profilecomponent.MyProfileComponent;





import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_MyProfileFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Public and mutable, but written only in initContextWrapper, where it changes from null to a
     * wrapper once.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decides whether getContext may keep returning the cached wrapper after the host
            // context becomes null.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Compares the activity found behind the previous wrapper with the new one; any mismatch
        // fails instead of silently reusing a stale context.
        Preconditions.checkArgument(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            // Flag flips before inject, so a second onAttach call in the same attach never
            // re-enters injection.
            this.injected = true;
            ((MyProfileComponent) generatedComponent()).inject((MyProfileFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first caller builds the manager, and racing callers wait on the lock and then find
        // it already set.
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
            ((MyProfileComponent) generatedComponent()).inject((MyProfileFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        // Returned wrapper is the one cached from the first host context, not a fresh one per
        // call.
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
