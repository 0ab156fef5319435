/*
 * Adds Hilt injection to the offline dialog, a DialogFragment. On attach, it wraps the host
 * context, lazily creates the fragment component and injects OfflineDialogFragment through
 * OfflineDialogFragmentEntryPoint, at most once per instance. The lock and the injected flag are
 * set in the two constructors rather than by field initializers. The wrapped context is then
 * reused by getContext.
 */
package com.bratebex.android.features.offline.ui;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import offlineentry.OfflineDialogFragmentEntryPoint;


public abstract class Hilt_OfflineDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    /**
     * Guards the one-time creation of componentManager. Because it is final, it must be assigned
     * in every constructor.
     */
    public final Object componentLock;
    public boolean contextReady;
    public boolean injected;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            // Setting the flag first means a failed inject call is not repeated by the other
            // onAttach overload or by a later attach.
            this.injected = true;
            ((OfflineDialogFragmentEntryPoint) generatedComponent()).inject((OfflineDialogFragment) this);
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
            // contextReady only matters to getContext. It is true when the getContext fix is
            // disabled, which keeps the wrapper available after detach.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_OfflineDialogFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public Hilt_OfflineDialogFragment(int contentLayoutId) {
        // contentLayoutId goes to DialogFragment(int), which inflates that layout as the
        // fragment's view. The fields are then set as in the no-argument constructor.
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        _initializeComponentContext();
        // The cast to OfflineDialogFragment throws ClassCastException if the concrete subclass is
        // anything else.
        if (!this.injected) {
            this.injected = true;
            ((OfflineDialogFragmentEntryPoint) generatedComponent()).inject((OfflineDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Here null means there is no base context and the getContext fix is active. In every
        // other case the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
