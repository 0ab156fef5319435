package com.bratebex.android.features.tv.view;

import A.f0_2;

import Pc.f_2;
import Pc.g_2;

import injection.TvSectionFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Attach casts this to TvSectionFragment and r() to TvSectionFragmentInjector; either mismatch
 * throws ClassCastException.
 */
public abstract class Hilt_TvSectionFragment<V extends I3.a_2> extends BaseFragmentWithBinding<V> implements Sc.b_2 {
    public g_2 contextWrapper;
    public boolean contextWrapperReady;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        g_2 contextWrapper = this.contextWrapper;
        // Holds on first attach, before any wrapper exists, or when f_2.b of the existing wrapper
        // is this same activity.
        f0_2.x(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag guards both overloads, so the casts run once per instance even though
        // super.onAttach(context) may also reach onAttach(Activity).
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component type and the fragment are checked.
            TvSectionFragmentInjector injector = (TvSectionFragmentInjector) r();
            TvSectionFragment fragment = (TvSectionFragment) this;
            // getClass() throws NullPointerException if r() returned null, so a missing component
            // still fails at attach.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new g_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object r() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.r();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component type and the fragment are checked.
            TvSectionFragmentInjector injector = (TvSectionFragmentInjector) r();
            TvSectionFragment fragment = (TvSectionFragment) this;
            injector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new g_2(super.getContext(), this);
            // contextWrapperReady is read once, from the base context when the wrapper is first
            // built, and is never refreshed.
            this.contextWrapperReady = Lc.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Oc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

}
