package com.bratebex.android.features.home;

import A.f0_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import homeinjection.CwActionsFragmentInjector;

import I3.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for CwActionsFragment, typed by its binding V. It injects the concrete fragment once, on
 * first attach.
 */
public abstract class Hilt_CwActionsFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // Double-checked creation: volatile makes a published f_2 fully visible, and the lock
        // prevents two instances.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.r();
    }

    public final void initContextWrapper() {
        // Runs once. componentContext and contextInitialized are set together and this class never
        // resets them.
        if (this.componentContext == null) {
            this.componentContext = new g_2(super.getContext(), this);
            this.contextInitialized = Lc.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new g_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check compares against the first wrapper, so it has to run before
        // initContextWrapper could create one for this activity.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Setting the flag before injecting means the nested onAttach(Activity) call made by
        // super.onAttach(Context) skips injection.
        if (!this.injected) {
            this.injected = true;
            ((CwActionsFragmentInjector) r()).injectCwActionsFragment((CwActionsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast to CwActionsFragment fails for any other concrete subclass.
        if (!this.injected) {
            this.injected = true;
            ((CwActionsFragmentInjector) r()).injectCwActionsFragment((CwActionsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only if never attached and never wrapped. A detached fragment keeps
        // returning its old wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
