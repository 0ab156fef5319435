package com.bratebex.android.features.household;

import A.f0_2;

import I3.a_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import householdinjection.HouseholdCreateAccountInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for HouseholdCreateAccountFragment, generic in its binding V. It injects the concrete
 * fragment once, on its first attach.
 */
public abstract class Hilt_HouseholdCreateAccountFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // Double-checked creation: volatile lets the fast path see a complete f_2, and the lock
        // keeps a racing thread from building a second.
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
        // Body runs only once. componentContext and contextInitialized are written together and
        // this class never clears them.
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
        // This check reads componentContext before initContextWrapper sets it. Swapping the order
        // would make it always pass.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Setting the flag first stops a second injection when super.onAttach(Context) calls
        // onAttach(Activity).
        if (!this.injected) {
            this.injected = true;
            ((HouseholdCreateAccountInjector) r()).injectHouseholdCreateAccountFragment((HouseholdCreateAccountFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast throws for any concrete subclass other than HouseholdCreateAccountFragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdCreateAccountInjector) r()).injectHouseholdCreateAccountFragment((HouseholdCreateAccountFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when detached and never wrapped. Otherwise the first wrapper is
        // returned, created here if absent.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
