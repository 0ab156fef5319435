/*
 * Gives a plain androidx Fragment, which must be AvatarPickerFragment, its dependencies from an
 * AvatarPickerComponent. The component comes from a FragmentComponentManager made lazily under a
 * lock. Injection runs once, in whichever onAttach overload reaches it first, and the host context
 * is wrapped once and cached. getContext, layout inflation and the default view-model factory all
 * route through that fragment-bound setup.
 */
package com.bratebex.android.features.profiles.avatarpicker.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import avatarcomponent.AvatarPickerComponent;





import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AvatarPickerFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays true for the life of this instance, so a fragment that is detached and attached again
     * is not injected a second time.
     */
    public boolean injected = false;

    /**
     * No-argument constructor for the fragment framework. Nothing is set up here because all
     * wiring waits for onAttach.
     */
    public Hilt_AvatarPickerFragment() {
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // When a cached wrapper exists, its activity must be the one now attaching. A first attach
        // always passes because the wrapper is still null.
        Preconditions.checkArgument(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AvatarPickerComponent) generatedComponent()).inject((AvatarPickerFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context rather than the cached wrapper, so this works even if
        // getContext has not yet been called.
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

    /**
     * Passes the layout resource id to the Fragment superclass, which uses it as this fragment's
     * content view.
     */
    public Hilt_AvatarPickerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AvatarPickerComponent) generatedComponent()).inject((AvatarPickerFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: with no host and contextFixDisabled false, the method returns null before
        // initContextWrapper can run.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory and this fragment go to DefaultViewModelFactories,
        // whose result becomes the default for view models requested here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
