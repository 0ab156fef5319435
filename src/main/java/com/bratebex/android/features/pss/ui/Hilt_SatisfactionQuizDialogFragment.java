/*
 * Gives a dialog fragment a Hilt fragment component without field injection: on the first attach
 * the component is built and cast to SatisfactionQuizInjector, and the fragment is cast to its
 * concrete subclass, but no inject call follows. Contexts from getContext and the layout inflater
 * are wrappers made by FragmentComponentManager for this fragment, and the default view model
 * factory is Hilt's fragment factory over the superclass one.
 */
package com.bratebex.android.features.pss.ui;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import quizinjection.SatisfactionQuizInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SatisfactionQuizDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean                 contextAvailable;
    /**
     * Volatile for the double-checked creation in generatedComponent; without it another thread
     * could see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object                   componentManagerLock = new Object();
    /**
     * Guards the first-attach block; both onAttach overloads may run for one attach, and only the
     * first passes.
     */
    public          boolean                  injected             = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initSatisfactionQuizContext runs, so it is null on a first attach and
        // the state check passes.
        ContextWrapper componentContextWrapper = componentContext;
        
        // a fragment that is re-attached must stay with the activity it was first attached to
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initSatisfactionQuizContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            SatisfactionQuizInjector injector = (SatisfactionQuizInjector) generatedComponent();
            SatisfactionQuizDialogFragment fragment = (SatisfactionQuizDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // A fresh wrapper around the inflater is made on every call, so views inflated by the
        // clone get a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The inner check keeps creation to one manager when two threads pass the
                    // outer null check together.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initSatisfactionQuizContext() {
        if (componentContext == null) {
            // Calls super.getContext, since this class's getContext calls back here and would loop
            // while the wrapper is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once with the wrapper and never reset here, so it keeps its first value for
            // the life of the instance.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_SatisfactionQuizDialogFragment() {
    }

    public Hilt_SatisfactionQuizDialogFragment(int i) {
        // Forwards the layout resource id to DialogFragment's layout constructor.
        super(i);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initSatisfactionQuizContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and the fragment type are checked
            SatisfactionQuizInjector injector = (SatisfactionQuizInjector) generatedComponent();
            SatisfactionQuizDialogFragment fragment = (SatisfactionQuizDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // no wrapped context while detached, unless the checker reports one as available
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        // Example: after detach the host context is null; if contextAvailable was recorded true,
        // init skips because the wrapper exists, and that earlier wrapper is returned.
        initSatisfactionQuizContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
