/*
 * Sets up Hilt for the my-library fragment, which extends BaseContentFragment. The first attach
 * wraps the host context, lazily creates the fragment component and injects MyLibraryFragment
 * through MyLibraryFragmentEntryPoint. Shared fields hold the component manager, its lock, the
 * wrapped context and whether injection has happened, and both onAttach overloads go through the
 * same steps.
 */
package com.bratebex.android.features.mylibrary;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;




import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import libraryentry.MyLibraryFragmentEntryPoint;

import com.bratebex.android.features.base.BaseContentFragment;


public abstract class Hilt_MyLibraryFragment extends BaseContentFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Compares the Activity behind the saved wrapper with the new one. A null componentContext
        // means this is the first attach, so the check passes.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            this.injected = true;
            ((MyLibraryFragmentEntryPoint) generatedComponent()).inject((MyLibraryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call makes a fresh wrapper around the inflater rather than reusing
        // componentContext.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the base context when the wrapper is created and is not
            // refreshed on later attaches.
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
        // Returns the component held by the manager. The cast in onAttach needs it to implement
        // MyLibraryFragmentEntryPoint.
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
        // Whichever onAttach overload runs first injects; the other sees the flag and skips.
        if (!this.injected) {
            this.injected = true;
            ((MyLibraryFragmentEntryPoint) generatedComponent()).inject((MyLibraryFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and contextReady is false.
        // Otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
