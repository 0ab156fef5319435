/*
 * Adds Hilt injection to a view-binding fragment base, passing the binding type V through to
 * BaseFragmentWithBinding. Each onAttach overload builds the fragment context wrapper once, then
 * on the first attach casts the lazily created component to SearchFragmentInjector and injects the
 * concrete SearchFragment. getContext and the layout inflater return wrappers tied to this
 * fragment, and view models get Hilt's fragment factory over the superclass default.
 */
package com.bratebex.android.features.search;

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

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

import searchinjection.SearchFragmentInjector;

public abstract class Hilt_SearchFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile so the unlocked null check in generatedComponent never observes a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    public          boolean                  injected             = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initSearchContext, so on a first attach it is null and the activity
        // comparison is skipped.
        ContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initSearchContext();
        // The flag blocks a second inject when both onAttach overloads run for the same attach.
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so racing threads create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initSearchContext() {
        if (componentContext == null) {
            // super.getContext avoids the overridden getContext, which calls this method and would
            // recurse while the wrapper is null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initSearchContext();
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).inject((SearchFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            // Returning here also means no wrapper is ever built around a null host context, since
            // before the first init contextAvailable is still false.
            return null;
        }
        initSearchContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
