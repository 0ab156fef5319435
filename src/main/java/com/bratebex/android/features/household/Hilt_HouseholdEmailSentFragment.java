package com.bratebex.android.features.household;

import A.f0_2;

import I3.a_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import householdinjection.HouseholdEmailSentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for HouseholdEmailSentFragment, generic in its binding V. The concrete fragment is injected
 * once, on its first attach.
 */
public abstract class Hilt_HouseholdEmailSentFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // The volatile field plus the locked recheck build f_2 once, and only a fully constructed
        // one is seen.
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
        // The wrapper comes from the context seen at the first call and is kept thereafter. The
        // two fields are set together.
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
        // This must run before initContextWrapper. Once componentContext is filled from this
        // activity, the check cannot fail.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag precedes injection because super.onAttach(Context) also runs onAttach(Activity)
        // under an activity host.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdEmailSentInjector) r()).injectHouseholdEmailSentFragment((HouseholdEmailSentFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast holds only when the runtime class is HouseholdEmailSentFragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdEmailSentInjector) r()).injectHouseholdEmailSentFragment((HouseholdEmailSentFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before any wrap while detached. After that, the saved wrapper is returned
        // even when detached.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
