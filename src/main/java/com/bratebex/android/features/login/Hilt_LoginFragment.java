/*
 * Gives the login fragment its Hilt setup. onAttach wraps the host context, obtains the fragment
 * component and injects LoginFragment through LoginFragmentEntryPoint, once per instance. The same
 * wrapped context is returned from getContext, and view models are created through a factory that
 * falls back to the superclass one.
 */
package com.bratebex.android.features.login;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;




import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import loginentry.LoginFragmentEntryPoint;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;


/**
 * Any concrete subclass must be LoginFragment or extend it, because both injection paths cast this
 * to LoginFragment. V is only passed on to BaseFragmentWithBinding.
 */
public abstract class Hilt_LoginFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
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
        // Clones the inflater with a context tied to this fragment, so views inflated in it can
        // reach the fragment's Hilt bindings.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt-provided view models can be built for this
        // fragment, leaving other view models to the wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(Context) can itself call onAttach(Activity) on this instance, which may
        // already have injected. The injected check keeps the second pass from injecting again.
        _initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((LoginFragmentEntryPoint) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. With the getContext fix enabled, contextReady
        // is false and null is returned; otherwise the wrapper from the first attach is still
        // handed out.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
