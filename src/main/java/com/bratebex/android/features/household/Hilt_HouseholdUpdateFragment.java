package com.bratebex.android.features.household;

import A.f0_2;

import I3.a_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import householdinjection.HouseholdUpdateInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for HouseholdUpdateFragment, generic in its binding V. The concrete fragment is injected
 * once, on its first attach.
 */
public abstract class Hilt_HouseholdUpdateFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // Double-checked creation: volatile and the lock yield one fully built f_2, even when r()
        // is called from several threads.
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
        // Runs once. Both fields are written together here and this class never resets them.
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
        // This check must precede initContextWrapper, which would set componentContext from this
        // activity and make the check pass trivially.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before injecting, because super.onAttach(Context) also invokes
        // onAttach(Activity) under an activity host.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdUpdateInjector) r()).injectHouseholdUpdateFragment((HouseholdUpdateFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast fails for any concrete subclass other than HouseholdUpdateFragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdUpdateInjector) r()).injectHouseholdUpdateFragment((HouseholdUpdateFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and never wrapped. Otherwise the wrapper from the first
        // call is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
