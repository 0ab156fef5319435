/*
 * Hooks the player fragment, built on BasePlayerFragment, into Hilt. On attach, it creates or
 * reuses a wrapped host context, gets the fragment component from a lazily made
 * FragmentComponentManager and injects PlayerFragment through PlayerFragmentEntryPoint. Injection
 * is guarded by one shared flag, and getContext returns the wrapper rather than the raw host
 * context.
 */
package com.bratebex.android.features.player;

import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import playerentry.PlayerFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PlayerFragment extends BasePlayerFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    /**
     * Initialised with the field, so every constructor of this class gets a lock without setting
     * it.
     */
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A retained instance reattached to a new Activity would still point at the old one
        // through componentContext. This check turns that case into an IllegalStateException.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentEntryPoint) generatedComponent()).inject((PlayerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both assignments happen together and only here, so componentContext and contextReady
            // are always set as a pair.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // After the first call, this path reads the volatile field without taking the lock.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super first so the base context exists before _initializeComponentContext wraps
        // it.
        super.onAttach(context);
        _initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentEntryPoint) generatedComponent()).inject((PlayerFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With the fix on, a detached fragment reports null just as Fragment.getContext does.
        // Otherwise the wrapper is created if still missing and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
