package com.bratebex.android.features.category.ui;

import A.f0_2;

import Pc.f_2;
import Pc.g_2;

import Sc.b_2;

import categoryinjection.CategoryFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.features.base.BaseContentFragment;

/**
 * Base for CategoryFragment. It holds one componentManager and one context wrapper, and injects
 * the concrete fragment on its first attach only.
 */
public abstract class Hilt_CategoryFragment extends BaseContentFragment implements b_2 {

    public g_2 componentContext;
    public boolean contextInitialized;

    public volatile f_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object r() {
        // The volatile read plus the locked recheck build f_2 at most once, even when r() races
        // across threads.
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
        // This check must run before initContextWrapper sets componentContext, or it would only
        // ever compare against the current activity.
        f0_2.x(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // This cast holds only when the runtime class is CategoryFragment. Any other subclass
        // fails here on attach.
        if (!this.injected) {
            this.injected = true;
            ((CategoryFragmentInjector) r()).injectCategoryFragment((CategoryFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // super.onAttach(context) also calls onAttach(Activity) under an activity host. The flag,
        // set before injecting, stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((CategoryFragmentInjector) r()).injectCategoryFragment((CategoryFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before the first wrap while detached. After that, the wrapper built on
        // first use is always returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
