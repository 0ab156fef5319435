package com.bratebex.android.features.household;

import A.f0_2;

import I3.a_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import householdinjection.HouseholdReadMoreInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for HouseholdReadMoreFragment, generic in its binding V. It injects the concrete fragment
 * once, on its first attach.
 */
public abstract class Hilt_HouseholdReadMoreFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // Double-checked creation: volatile gives safe publication of f_2, and the lock stops
        // concurrent callers from creating two.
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
        // Runs its body once. This class never resets componentContext or contextInitialized after
        // this point.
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
        // This check compares against the earlier wrapper, so it must come before
        // initContextWrapper creates one for this activity.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before injecting, because super.onAttach(Context) re-enters
        // onAttach(Activity) when an activity hosts the fragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdReadMoreInjector) r()).injectHouseholdReadMoreFragment((HouseholdReadMoreFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast fails unless the concrete class is HouseholdReadMoreFragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdReadMoreInjector) r()).injectHouseholdReadMoreFragment((HouseholdReadMoreFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and never wrapped. Once wrapped, the same wrapper is
        // returned thereafter.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
