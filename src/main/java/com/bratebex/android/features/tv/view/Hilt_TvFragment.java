/*
 * Hilt base class for TvFragment. It attaches a Hilt context wrapper, injects the fragment through
 * TvFragmentInjector, and routes inflation, getContext() and view-model factories through Hilt. On
 * attach, ensureContextWrapper() builds the wrapper from the base context. Then
 * generatedComponent() creates one FragmentComponentManager under componentLock, and its component
 * injects the fragment. The injected flag and the null check on contextWrapper make each step
 * happen at most once per instance, so a later attach reuses both. For that reason
 * onAttach(Activity) rejects any activity other than the one the wrapper was built on.
 */
package com.bratebex.android.features.tv.view;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import injection.TvFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Casting generatedComponent() to TvFragmentInjector and this to TvFragment at attach throws
 * ClassCastException if either does not match.
 */
public abstract class Hilt_TvFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
     * getContext() keeps returning the wrapper even after the base context has become null.
     */
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on first attach, before any wrapper exists, or when FragmentComponentManager.b of the existing wrapper
        // is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TvFragmentInjector) generatedComponent()).injectTvFragment((TvFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context that FragmentComponentManager wraps for
        // this fragment, rather than the plain inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: componentManager stays volatile so that the single FragmentComponentManager is
            // seen fully built.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both overloads inject behind the same flag, so if both run for one attach, injection
        // still happens only once.
        if (!injected) {
            injected = true;
            ((TvFragmentInjector) generatedComponent()).injectTvFragment((TvFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because getContext() here calls ensureContextWrapper(),
            // which would otherwise recurse without end.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach the flag is still false and the base context is null,
        // so null is returned instead of building a wrapper over a null context.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
