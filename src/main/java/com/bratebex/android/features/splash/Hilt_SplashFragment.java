/*
 * Gives a plain androidx fragment a Hilt fragment component without field injection: on the first
 * attach the component is built and cast to SplashFragmentInjector and the fragment to
 * SplashFragment, with no inject call. FragmentComponentManager supplies the context wrappers
 * returned by getContext and used by the layout inflater, and view models get Hilt's fragment
 * factory over the superclass default.
 */
package com.bratebex.android.features.splash;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import splashinjection.SplashFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SplashFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile for the double-checked creation in generatedComponent, so no thread sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    /**
     * Stops the first-attach block from running twice when both onAttach overloads fire for one
     * attach.
     */
    public          boolean                  injected             = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initSplashContext, so it is null on the first attach and the check passes
        // trivially.
        ContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initSplashContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            SplashFragmentInjector injector = (SplashFragmentInjector) generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // A new wrapper is made around the inflater on each call, so views it inflates get a
        // context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Rechecked under the lock so two threads that both saw null make one manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initSplashContext() {
        if (componentContext == null) {
            // Uses super.getContext because this class's getContext calls back here and would
            // recurse while the wrapper is null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only here, with the wrapper, and never reset, so getContext's check uses the
            // value from the first attach.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_SplashFragment() {
    }

    public Hilt_SplashFragment(int contentLayoutId) {
        // Forwards the layout resource id to Fragment's content layout constructor.
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initSplashContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            SplashFragmentInjector injector = (SplashFragmentInjector) generatedComponent();
            SplashFragment fragment = (SplashFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            // For example, before any attach the wrapper is null and contextAvailable is false, so
            // this returns null rather than wrapping a null context.
            return null;
        }
        initSplashContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
