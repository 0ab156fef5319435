package com.bratebex.android.features.household;

import A.f0_2;

import I3.a_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import householdinjection.HouseholdSevereErrorInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Base for HouseholdSevereErrorFragment, generic in its binding V. It injects the concrete
 * fragment only on its first attach.
 */
public abstract class Hilt_HouseholdSevereErrorFragment<V extends a_2> extends BaseFragmentWithBinding<V> implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // The volatile read with a locked recheck creates f_2 once and publishes it fully built to
        // every thread.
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
        // Body runs once. The wrapper and contextInitialized are set together and this class never
        // clears them.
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
        // This check has to run before initContextWrapper. Otherwise componentContext would
        // already come from this activity and always match.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Setting the flag first stops double injection, since super.onAttach(Context) also calls
        // onAttach(Activity).
        if (!this.injected) {
            this.injected = true;
            ((HouseholdSevereErrorInjector) r()).injectHouseholdSevereErrorFragment((HouseholdSevereErrorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast requires the runtime class to be HouseholdSevereErrorFragment.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdSevereErrorInjector) r()).injectHouseholdSevereErrorFragment((HouseholdSevereErrorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before the first wrap when detached. After that, the stored wrapper is
        // returned even after detach.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
