/*
 * Connects a household verify-account fragment to Hilt. When the fragment is first attached, it
 * wraps its host context, builds the fragment component through FragmentComponentManager and
 * injects the concrete HouseholdVerifyAccountFragment via
 * HouseholdVerifyAccountFragmentEntryPoint. The component manager is created lazily under
 * componentLock. The wrapped context is created once, then served by getContext and used for
 * layout inflation. Both onAttach overloads share the injected flag, so injection runs at most
 * once per instance.
 */
package com.bratebex.android.features.household;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;




import householdentry.HouseholdVerifyAccountFragmentEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;


public abstract class Hilt_HouseholdVerifyAccountFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Once componentContext exists, its unwrapped Activity must equal the one passed in.
        // Attaching the same instance to another Activity makes checkState throw
        // IllegalStateException.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            // The flag is set before inject runs, so if injection throws it is not retried on a
            // later attach.
            this.injected = true;
            ((HouseholdVerifyAccountFragmentEntryPoint) generatedComponent()).inject((HouseholdVerifyAccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        // Only the first call wraps the base context. contextReady is fixed at that moment and is
        // true when the getContext fix is disabled.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        _initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdVerifyAccountFragmentEntryPoint) generatedComponent()).inject((HouseholdVerifyAccountFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no base context and contextReady is false.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
