package com.bratebex.android.features.login;

import dagger.hilt.internal.GeneratedComponentManager;
import checks.Preconditions;

import binding.FragmentBinding;

import components.ComponentContextWrapper;
import components.FragmentComponentManager;

import contexts.ContextChecker;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import loginentry.LoginFragmentEntryPoint;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

import viewmodels.ViewModelFactories;

/**
 * Gives this fragment its own dependency component. LoginFragment fields are injected on first
 * attach, and views and getContext see a wrapper that carries this fragment.
 */
public abstract class Hilt_LoginFragment<V extends FragmentBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ComponentContextWrapper componentContext;

    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper context = this.componentContext;
        // A non-null wrapper means an earlier attach happened, and that attach must have been to
        // this same activity or the check throws.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            this.injected = true;
            ((LoginFragmentEntryPoint) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get the wrapper as their context, so they can reach
        // this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = ContextChecker.isReady(super.getContext());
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
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        _initializeComponentContext();
        if (!this.injected) {
            // The cast needs the concrete class to be LoginFragment. Any other subclass fails here
            // with ClassCastException.
            this.injected = true;
            ((LoginFragmentEntryPoint) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null only until a ready context has been seen. After that the wrapper is returned even
        // once detached.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
