/*
 * Adds dependency injection on top of BaseFragmentWithBinding for EditProfileFragment, keeping the
 * binding type V generic. A FragmentComponentManager is made on first request under a lock, and
 * its EditProfileComponent injects the fragment on the first onAttach. The host context is wrapped
 * once at attach time. That wrapper serves getContext and layout inflation, while the default
 * view-model factory comes from DefaultViewModelFactories.
 */
package com.bratebex.android.features.profiles.myprofile.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import profilecomponent.EditProfileComponent;





import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_EditProfileFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    /**
     * Volatile so a manager assigned under the lock is seen fully built by threads that read the
     * field without locking.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only alongside the wrapper, so it keeps the value from the first host
            // context for the life of this instance.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Guards against reuse across activities: a wrapper from activity A plus an attach to
        // activity B fails with the given message.
        Preconditions.checkArgument(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((EditProfileComponent) generatedComponent()).inject((EditProfileFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built per call, so inflaters handed out here never share state with the
        // cached getContext wrapper.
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
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The injected flag is shared with the Activity overload, so whichever runs first injects
        // and the other does nothing.
        if (!this.injected) {
            this.injected = true;
            ((EditProfileComponent) generatedComponent()).inject((EditProfileFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Built from the superclass default so DefaultViewModelFactories can combine it with this
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
